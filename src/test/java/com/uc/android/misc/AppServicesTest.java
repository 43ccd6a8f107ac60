/*
 * Drives whole app screens under Robolectric against a StubServer and checks what each flow leaves
 * behind: the analytics event names a replacement Firebase class records, the consent answers and
 * rating responses found in the log, the intents a screen starts, and the URL the sports widget
 * loads. Most tests first sign in, run the start screen and the preload, and only then open the
 * screen under test, so the app holds a session and its loaded data. The app state these flows
 * build up is shared by all tests and is reset after each one. Waits use StubServer.runUntil with
 * a condition and a time limit in milliseconds.
 */
package com.uc.android.misc;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.uc.android.StubServer;
import com.uc.android.activity.BenefitScreenActivity;
import com.uc.android.activity.LanguageAndSPActivity;
import com.uc.android.activity.NetTvMigrationActivity;
import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.activity.StartActivity;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.homescreen.HomeScreenActivity;
import com.uc.android.vod.OnDemandTest;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import nettvplus.androidplayer.contentProvider.MigrationContentProvider;
import unnamed.AppState;
import unnamed.AuthSession;
import unnamed.ChannelListFragment;
import unnamed.EonDataController;
import unnamed.LanguageCache;
import unnamed.RatingAppDialog;
import unnamed.UcApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Analytics, vendor consent, the rating dialog and the sports widget, each from the screen or call that starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

    /** Firebase Analytics as the app calls it; the events it is given are kept. */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowFirebaseAnalytics {
        /**
         * Static, so it is shared by every test run in the same class loader; only the event name
         * is kept and the parameters are dropped.
         */
        static final List<String> events = new ArrayList<>();

        /**
         * Robolectric calls this in place of the library's logEvent, so nothing leaves the test
         * and the test can read the event names afterwards.
         */
        @Implementation
        protected void logEvent(String name, Bundle params) {
            events.add(name);
        }
    }

    /**
     * Runs after every test, including failed ones, so the next test does not start with the
     * session, cached data or stored settings that this one left.
     */
    @After
    public void tearDown() throws Exception {
        StubServer.resetApp();
    }

    /** The list row holding the view. */
    private static View row(View view) {
        // Walks up the parent chain until the parent is the RecyclerView itself, so the result is
        // the list item that owns the row's click handler. The view must sit somewhere under a
        // RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean logged(String tag, String text) {
        // Matches on a substring of any message logged under the tag, so a message only has to
        // contain the text and may carry more.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    @Config(shadows = ShadowFirebaseAnalytics.class)
    public void anEventReachesFirebase() throws Exception {
        ActivityController<BenefitScreenActivity> benefit = Robolectric.buildActivity(BenefitScreenActivity.class).setup();
        // The assertion follows with no looper run in between, so the event has to be logged
        // during the click itself.
        benefit.get().findViewById(R.id.profileCreateButton).performClick();
        assertTrue(ShadowFirebaseAnalytics.events.contains("benefit_screen_create"));
        benefit.pause().stop().destroy();
    }

    @Test
    public void theStartAsksForConsentAndTheAnswersReachTheServerAndTheVendors() throws Exception {
        // try-with-resources closes the server when the test ends, even if an assertion fails.
        try (StubServer server = new StubServer()) {
            StubServer.signIn("user@example.com", "secret");
            ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
            // The sheet's buttons are found by tags of the form vendor/answer, plus a plain
            // confirm tag, and confirm is clicked only after every answer is set.
            View sheet = StubServer.consentSheet();
            sheet.findViewWithTag("google/accept").performClick();
            sheet.findViewWithTag("contentwise/accept").performClick();
            sheet.findViewWithTag("facebook/refuse").performClick();
            sheet.findViewWithTag("confirm").performClick();
            // ContentWise's answer is POSTed to v1/consent and the stand-in takes it.
            assertTrue(StubServer.runUntil(() -> logged("UC_LOG", "Content wise update success"), 10000));
            // The two accepted vendors are logged true and the refused one false; a fourth vendor
            // that has no click on the sheet is also logged false.
            assertTrue(logged("UC_LOG", "UpdateContentWise: true"));
            assertTrue(logged("UC_LOG", "UpdateFirebase: true"));
            assertTrue(logged("UC_LOG", "UpdateFacebook: false"));
            assertTrue(logged("UC_LOG", "UpdateFlurry: false"));
            // Then the start goes on to the profiles.
            assertTrue(StubServer.runUntil(() -> shadowOf(start.get()).peekNextStartedActivity() != null, 30000));
            start.pause().stop().destroy();
        }
    }

    @Test
    public void theRatingDialogOpensTheStoreOnYesAndClosesOnNo() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("user@example.com", "secret");
            // The start screen runs once and is torn down at once; this is only so that the later
            // screens find a signed-in app.
            Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
            // Four launches before this one.
            EonDataController.getDefaultStore().putInt("rating_launch_count", 4);
            ActivityController<SplashScreenActivity> splash = StubServer.preload();
            // With its media items cleared, the splash's video player has nothing to play before
            // the splash moves on.
            splash.get().videoPlayer.player.clearMediaItems();
            assertTrue(StubServer.runUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null, 5000));
            // getNextStartedActivity takes the intent off the queue, and the same intent starts
            // the home screen so that it gets the splash's extras.
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            splash.pause().stop().destroy();
            ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup();
            HomeScreenActivity activity = home.get();
            // The dialog has to exist already when setup returns, with the stored launch count of
            // four set before the splash ran.
            RatingAppDialog dialog = (RatingAppDialog) activity.getSupportFragmentManager().findFragmentByTag(RatingAppDialog.TAG);
            assertNotNull(dialog);
            dialog.getView().findViewById(R.id.ratingAppYesButton).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            // The Yes button must start an intent whose data is the app's store listing, built
            // from its package id.
            assertEquals("market://details?id=com.ug.eon.android", store.getDataString());
            assertTrue(logged("Analytics", "response=YES"));

            // The dialog is shown again directly to test the No path. runUntil with a condition
            // that never holds just lets 100 ms pass before the fragment is looked up.
            RatingAppDialog.show(activity.getSupportFragmentManager(), activity.getConfig());
            StubServer.runUntil(() -> false, 100);
            dialog = (RatingAppDialog) activity.getSupportFragmentManager().findFragmentByTag(RatingAppDialog.TAG);
            dialog.getView().findViewById(R.id.ratingAppNoButton).performClick();
            StubServer.runUntil(() -> false, 100);
            // No has to remove the dialog's fragment and start no activity, which the next line
            // checks by finding no intent queued.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(RatingAppDialog.TAG));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(logged("Analytics", "response=NO"));
            home.pause().stop().destroy();
        }
    }

    /** The old app hands over its sign-in data through its content provider; the migration screen opens. */
    private static ActivityController<NetTvMigrationActivity> migrate(String cdnIdentifier) {
        // The authority must match the one the provider is set up under here, and the insert URI
        // is built from it.
        String authority = "nettvplus.androidplayer.contentProvider.MigrationContentProvider";
        ContentValues row = new ContentValues();
        // These columns are the sign-in data, device serial, language and CDN that the migration
        // screen reads from the provider.
        row.put("SERIAL_NUMBER", "AB-12-34");
        row.put("USERNAME", "user@example.com");
        row.put("PASSWORD", "secret");
        row.put("LANGUAGE", "eng");
        row.put("CDN_IDENTIFIER", cdnIdentifier);
        // The row is inserted before the migration activity is built, so the activity finds the
        // data as soon as it starts.
        Robolectric.setupContentProvider(MigrationContentProvider.class, authority)
                .insert(Uri.parse("content://" + authority + "/migrationData"), row);
        return Robolectric.buildActivity(NetTvMigrationActivity.class).setup();
    }

    @Test(timeout = 60000)
    public void theOldAppsSignInMovesOverAndTheSplashFollows() throws Exception {
        try (StubServer server = new StubServer()) {
            // "local" is a CDN identifier the server knows; the checks below expect both the
            // selected CDN and the selected brand to carry it.
            ActivityController<NetTvMigrationActivity> migration = migrate("local");
            assertTrue(StubServer.runUntil(() -> shadowOf(migration.get()).peekNextStartedActivity() != null, 20000));
            assertEquals(SplashScreenActivity.class.getName(),
                    shadowOf(migration.get()).getNextStartedActivity().getComponent().getClassName());
            // A session has to exist afterwards, created from the handed-over credentials without
            // any sign-in screen.
            assertTrue(AppState.hasSession());
            assertEquals("local", AuthSession.getSelectedCdn().getIdentifier());
            assertEquals("local", AuthSession.getSelectedBrand().getIdentifier());
            assertEquals("eng", LanguageCache.getLanguageCode());
            migration.pause().stop().destroy();
        }
    }

    /** A provider this app does not serve, found before any language is chosen: the error dialog reads in words,
     * and OK leads to the language and provider choice. */
    @Test(timeout = 60000)
    public void aMigrationFromAnUnknownProviderExplainsInWordsAndLeadsToTheLanguageChoice() throws Exception {
        try (StubServer server = new StubServer()) {
            // A new install: no language chosen or loaded.
            LanguageCache.clearLanguage();
            UcApplication.getInstance().setUserSession(null);
            // "elsewhere" is an identifier the server does not serve, which leads to the error
            // dialog.
            ActivityController<NetTvMigrationActivity> migration = migrate("elsewhere");
            assertTrue(StubServer.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
            List<TextView> texts = new ArrayList<>();
            // Only visible TextViews are collected, so hidden labels cannot satisfy the text
            // checks.
            collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
            // Each text is prefixed with "|". For example, texts Information, body and OK give
            // "|Information|body|OK", so "|Information|" only matches a whole text equal to
            // Information that has another text after it.
            String shown = texts.stream().map(t -> t.getText().toString()).reduce("", (a, b) -> a + "|" + b);
            assertTrue(shown, shown.contains("|Information|") && shown.contains("could not be moved over"));
            // findFirst().get() throws if no visible text reads OK, ignoring case, and this fails
            // the test.
            texts.stream().filter(t -> "OK".equalsIgnoreCase(t.getText().toString())).findFirst().get().performClick();
            assertTrue(StubServer.runUntil(() -> shadowOf(migration.get()).peekNextStartedActivity() != null, 5000));
            assertEquals(LanguageAndSPActivity.class.getName(),
                    shadowOf(migration.get()).getNextStartedActivity().getComponent().getClassName());
            migration.pause().stop().destroy();
        }
    }

    /**
     * Searches depth first. A visible TextView, buttons included, is added and its own children
     * are not searched. A ViewGroup is searched whatever its visibility, and any other view is
     * ignored.
     */
    private static void collectTexts(View view, List<TextView> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test(timeout = 60000)
    public void aSportsEventsDetailsLoadTheStatisticsWidget() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("user@example.com", "secret");
            // The start screen and the preload each run and are torn down, leaving only the
            // signed-in app and its loaded data for the guide.
            Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
            StubServer.preload().pause().stop().destroy();
            ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class,
                    new Intent(ApplicationProvider.getApplicationContext(), GuideActivity.class)).setup();
            GuideActivity guide = controller.get();
            ChannelListFragment list = (ChannelListFragment) guide.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container_channel_list);
            // A one-element array lets the polling lambda hand the found view back out, since the
            // lambda cannot assign to a local variable.
            View[] card = new View[1];
            // Polls the channel list for up to 10 s, because its rows are bound only after the
            // data arrives; the card is the view whose content description starts with channel_13.
            assertTrue(StubServer.runUntil(() -> (card[0] = OnDemandTest.find(list.recyclerView,
                    v -> String.valueOf(v.getContentDescription()).startsWith("channel_13"))) != null, 10000));
            // Clicks the row that owns the card rather than the card itself, which selects the
            // channel and fills in its events.
            row(card[0]).performClick();
            View[] match = new View[1];
            // The event is looked up by the start of its title anywhere in the guide's window, not
            // only inside the channel list.
            assertTrue(StubServer.runUntil(() -> (match[0] = OnDemandTest.find(guide.getWindow().getDecorView(), v -> v instanceof TextView
                    && ((TextView) v).getText().toString().startsWith("Football Live"))) != null, 10000));
            row(match[0]).performClick();
            View[] sports = new View[1];
            assertTrue(StubServer.runUntil(() -> {
                Fragment details = guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container_event_details);
                // The details fragment may be missing, or have no view yet, while it loads; either
                // case counts as not found for this poll.
                sports[0] = details == null || details.getView() == null ? null : details.getView().findViewById(R.id.iconSportsMode);
                return sports[0] != null && sports[0].getVisibility() == View.VISIBLE;
            }, 10000));
            // Only the sports icon being visible is checked first, so the click happens once the
            // details know the event has a widget.
            sports[0].performClick();
            WebView widget = guide.getSupportFragmentManager().findFragmentById(R.id.fragment_container_event_details)
                    .getView().findViewById(R.id.sport_web_view);
            // The loaded URL must carry the event's widget id, the app's language code, and fixed
            // layout, colour and opacity parameters.
            assertEquals("https://widgets.example/widgets/statistics/4711?lang=eng&layout=topdown&red=32&green=32&blue=32&opc=1",
                    shadowOf(widget).getLastLoadedUrl());
            controller.pause().stop().destroy();
        }
    }
}
