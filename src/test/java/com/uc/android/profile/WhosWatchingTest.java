/*
 * Robolectric tests of the Who's watching picker. The file also holds helpers that the other
 * profile tests import: find looks up a view by content description, chooseOnWhosWatching opens
 * the picker, clicks a tile and returns the intent it started, and firstEditText finds an input
 * field. The tests cover picking a profile, leaving a PIN-protected profile from the Settings
 * avatar popup, and a start from the launcher through consent to the kids' home and their
 * restricted Settings. tearDown destroys the kept controller and resets the app after each test.
 */
package com.uc.android.profile;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import com.uc.android.StubServer;
import com.uc.android.activity.SplashScreenActivity;
import com.uc.android.activity.StartActivity;
import com.uc.android.activity.WhosWatchingActivity;
import com.uc.android.homescreen.HomeScreenActivity;
import com.uc.android.model.user.Pin;
import com.uc.android.settings.SettingsActivity;
import com.ug.eon.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GuideViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WhosWatchingTest {

    /**
     * A wildcard type, since tests keep either a Settings or a Home controller here for tearDown.
     */
    private ActivityController<?> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    /**
     * Android's findViewsWithText lowercases both strings and matches any description that
     * contains the text; the first view in traversal order is returned, or null when none matches.
     */
    static View find(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Who's watching lists the household's profiles; a tap goes to the splash with that profile. */
    static Intent chooseOnWhosWatching(String description) throws Exception {
        ActivityController<WhosWatchingActivity> whos = Robolectric.buildActivity(WhosWatchingActivity.class).setup();
        View root = whos.get().getWindow().getDecorView();
        // Profiles load asynchronously, so the wait is on profile_2; every caller's server data
        // must have profile_1, profile_2 and the create tile.
        assertTrue(StubServer.runUntil(() -> find(root, "profile_2") != null, 10000));
        assertNotNull(find(root, "profile_1"));
        assertNotNull(find(root, "profile_create"));
        find(root, description).performClick();
        // getNextStartedActivity takes the intent off the queue and returns null if the click
        // started nothing.
        Intent next = shadowOf(whos.get()).getNextStartedActivity();
        // The picker is destroyed before returning, so callers build the next activity themselves.
        whos.pause().stop().destroy();
        return next;
    }

    @Test(timeout = 60000)
    public void whosWatchingOpensTheSplashWithTheChosenProfile() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("family@example.com", "secret");
            Intent next = chooseOnWhosWatching("profile_2");
            assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
            // Picking the tile alone makes profile 2 the current profile.
            assertEquals(Long.valueOf(2), new GuideViewModel().getProfileId());
        }
    }

    /**
     * Waits for a showing dialog, types the PIN into its first EditText and presses the positive
     * button.
     */
    private static void typePin(String pin) throws Exception {
        assertTrue(StubServer.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = firstEditText(dialog.getWindow().getDecorView());
        input.setText(pin);
        dialog.findViewById(android.R.id.button1).performClick();
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null if the
     * tree has none.
     */
    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Leaving the protected kids' profile from the toolbar avatar asks for the household's PIN. */
    @Test(timeout = 90000)
    public void leavingAProtectedProfileNeedsTheHouseholdPin() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("family@example.com", "secret");
            chooseOnWhosWatching("profile_2");
            // The preload's controller is torn down at once; only the work it did is needed before
            // Settings opens.
            StubServer.preload().pause().stop().destroy();
            // The device still holds a PIN the household has since changed.
            Pin.saveHouseholdPin("9999");
            // Settings is built without an intent and is kept in controller so tearDown destroys
            // it.
            ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
            controller = settings;
            SettingsActivity activity = settings.get();
            // Settings restarts through the launcher when the app did not come through StartActivity.
            shadowOf(activity).clearNextStartedActivities();
            // The profile picture opens a PopupWindow listing the household's profiles.
            activity.findViewById(R.id.profile_picture).performClick();
            assertTrue(StubServer.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Switching away from the protected profile 2 makes a PIN dialog appear.
            find(popup.getContentView(), "profile_1").performClick();
            typePin("9999");
            // The condition never holds, so this waits 1 s for the rejected PIN to be handled.
            StubServer.runUntil(() -> false, 1000);
            // The stale PIN 9999 is refused, so profile 2 stays current.
            assertEquals(Long.valueOf(2), new GuideViewModel().getProfileId());

            // The same popup is still in use, so profile 1 is clicked again.
            find(popup.getContentView(), "profile_1").performClick();
            typePin("1234");
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
            // HomeScreenActivity is started with IS_PROFILE_CHANGED set to true.
            assertTrue(next.getBooleanExtra("IS_PROFILE_CHANGED", false));
            assertEquals(Long.valueOf(1), new GuideViewModel().getProfileId());
            // After 1234 is accepted, the device's saved PIN is the household's current one rather
            // than 9999.
            assertEquals("1234", Pin.getHouseholdPin());
        }
    }

    /** From the launcher's start the household picks the kids' profile on Who's watching: the home wears the kids'
     * logo, and the menu's Settings opens the kids' restricted view (their own profile page, not the full list). */
    @Test(timeout = 90000)
    public void theKidsProfileGetsTheKidsLookAndTheRestrictedSettings() throws Exception {
        try (StubServer server = new StubServer()) {
            StubServer.signIn("family@example.com", "secret");
            ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
            // Consent is confirmed after setup; only then does StartActivity move on to Who's
            // watching.
            StubServer.confirmConsent();
            assertTrue(StubServer.runUntil(() -> shadowOf(start.get()).peekNextStartedActivity() != null, 30000));
            assertEquals(WhosWatchingActivity.class.getName(), shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
            start.pause().stop().destroy();
            chooseOnWhosWatching("profile_2");
            // The launcher's next start keeps the choice and goes straight to the splash.
            ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class).setup();
            assertTrue(StubServer.runUntil(() -> shadowOf(again.get()).peekNextStartedActivity() != null, 30000));
            assertEquals(SplashScreenActivity.class.getName(), shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
            again.pause().stop().destroy();
            StubServer.preload().pause().stop().destroy();
            ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
            controller = home;
            StubServer.runUntil(() -> false, 300);
            ImageView logo = home.get().findViewById(R.id.icon_header_logo);
            // getCreatedFromResId tells which drawable resource the header logo was loaded from.
            assertEquals(R.drawable.eon_logo_kids, shadowOf(logo.getDrawable()).getCreatedFromResId());

            ((View) find(home.get().getWindow().getDecorView(), "menu_item_settings").getParent()).performClick();
            // Settings is built from the intent Home started, so it gets the extras the kids' menu
            // set.
            controller = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
            home.pause().stop().destroy();
            View page = ((SettingsActivity) controller.get()).getWindow().getDecorView();
            ArrayList<View> kidsAges = new ArrayList<>();
            assertTrue(StubServer.runUntil(() -> {
                // findViewsWithText appends on each poll; only whether the list is empty matters.
                page.findViewsWithText(kidsAges, "7-12", View.FIND_VIEWS_WITH_TEXT);
                return !kidsAges.isEmpty();
            }, 10000));
            // The restricted view has no language entry.
            assertNull(find(page, "settings_language"));
        }
    }
}
