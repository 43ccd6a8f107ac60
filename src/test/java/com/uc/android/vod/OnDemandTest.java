/*
 * Exercises the on-demand screens under Robolectric against a StubServer whose catalogue supplies
 * the titles, stripes, banners and ids asserted here. Each test goes through open(), which signs
 * in, lets StartActivity pick the profile, runs the preload and builds OnDemandActivity into the
 * controller field that tearDown destroys. Every lookup goes through find, a depth-first search
 * that lays out each RecyclerView first so that its rows exist. tap, click, seeAll, play and
 * pressPlay build gestures on find, while dialog, enterPin and agreeToMobileData act on the latest
 * dialog. started drains recorded intents up to the first one for a given screen.
 * StubServer.runUntil with a constant false condition just runs queued work for the given time.
 */
package com.uc.android.vod;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.StubServer;
import com.uc.android.activity.StartActivity;
import com.uc.android.activity.ZapBannerActivityOnDemand;
import com.uc.android.model.user.Pin;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.model.vod.VodParam;
import com.uc.android.vod2.VodActivity;
import com.ug.eon.android.R;

import unnamed.GuideViewModel;
import unnamed.VodTitleDetailsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The on-demand screen as a signed-in user opens it from the menu, on the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class OnDemandTest {

    /**
     * Holds the on-demand screen built by open(). The continue-watching test replaces it with a
     * second screen, and tearDown destroys whichever is current at the end.
     */
    private ActivityController<OnDemandActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        StubServer.resetApp();
    }

    /**
     * Order matters: the launcher runs until GuideViewModel reports a current profile before it is
     * destroyed, and only then are the preload and the on-demand screen built. The screen gets the
     * menuItem extra "VOD".
     */
    private OnDemandActivity open() throws Exception {
        StubServer.signIn("user@example.com", "secret");
        // The launcher's start picks the user's only profile.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        StubServer.confirmConsent();
        // The boolean that runUntil returns is ignored here, so a profile that never appears does
        // not fail the test at this point.
        StubServer.runUntil(() -> new GuideViewModel().getCurrentProfile() != null, 10000);
        start.pause().stop().destroy();
        StubServer.preload().pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(OnDemandActivity.class,
                new Intent(app, OnDemandActivity.class).putExtra("menuItem", "VOD")).setup();
        return controller.get();
    }

    /** The view showing this text (a RecyclerView's rows are laid out first), or null. */
    public static View find(View view, String text) {
        // contentEquals compares CharSequence contents, so styled text matches too. An empty
        // string matches any TextView with empty text; the catalogue test uses that only for the
        // layout side effect.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Pre-order depth-first search: the view itself is tested before its children, and children
     * are visited by index, so the first match in that order is returned, or null if there is
     * none.
     */
    public static View find(View view, Predicate<View> wanted) {
        if (view instanceof RecyclerView) {
            // A RecyclerView only creates its row views when laid out, so it is measured and laid
            // out at a fixed 1080 by 1920 pixels before being tested or searched. This repeats on
            // every visit, including each poll.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View root(OnDemandActivity activity) {
        // The decor view covers the activity's own window only; popups and dialogs have windows of
        // their own, which is why the tests reach those through getLatestPopupWindow and dialog().
        return activity.getWindow().getDecorView();
    }

    @Test(timeout = 60000)
    public void theLandingPageShowsTheServersStripesAndBanners() throws Exception {
        try (StubServer server = new StubServer()) {
            OnDemandActivity activity = open();
            ViewGroup stripes = activity.findViewById(R.id.recyclersContainer);
            // Exactly three stripe views are expected once the landing has loaded; a fourth would
            // make this poll time out.
            assertTrue(StubServer.runUntil(() -> stripes.getChildCount() == 3, 10000));
            assertTrue(find(stripes, "New films") != null);
            assertTrue(find(stripes, "Zebra Night") != null);
        }
    }

    /** The landing's external link banner opens the link the server gives for it in the app that handles it. */
    @Test(timeout = 60000)
    public void anExternalLinkBannerOpensItsLink() throws Exception {
        try (StubServer server = new StubServer()) {
            OnDemandActivity activity = open();
            // This URI must equal the link the server gives for the banner, because the resolver
            // below is registered for this exact intent and the final check compares data with it.
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://local.example/webtv"));
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.browser";
            info.activityInfo.name = "Browser";
            // Registers a handler for the link, so that the package manager reports an app able to
            // open it.
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browser, info);
            assertTrue(StubServer.runUntil(() -> find(root(activity), v -> "banners_stripe".equals(String.valueOf(v.getContentDescription()))) != null, 10000));
            // The viewer swipes to the second banner.
            RecyclerView banners = (RecyclerView) find(root(activity), v -> "banners_stripe".equals(String.valueOf(v.getContentDescription())));
            // Scrolls to one past the midpoint of the int range, after which the row described as
            // banner_1 is expected to be laid out and found.
            banners.scrollToPosition(Integer.MAX_VALUE / 2 + 1);
            find(banners, v -> "banner_1".equals(String.valueOf(v.getContentDescription()))).performClick();
            // peekNextStartedActivity leaves the intent queued, so the poll does not consume it.
            // getNextStartedActivity then removes it for the data comparison. Any other intent
            // ahead of it keeps the poll waiting.
            assertTrue(StubServer.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                    && Intent.ACTION_VIEW.equals(shadowOf(activity).peekNextStartedActivity().getAction()), 10000));
            assertEquals(browser.getData(), shadowOf(activity).getNextStartedActivity().getData());
        }
    }

    @Test(timeout = 60000)
    public void seeAllOpensTheCatalogueThatFiltersAndSortsAToZ() throws Exception {
        try (StubServer server = new StubServer()) {
            OnDemandActivity activity = open();
            // Saved before browsing so that the PIN catalogue accepts 1234 later in this test.
            Pin.saveHouseholdPin("1234");
            seeAll(activity);
            assertTrue(StubServer.runUntil(() -> titles(activity).size() == 9, 10000));
            // The catalogue first lists its 9 titles with Zebra Night first; the sort header then
            // brings A Film to index 0.
            assertEquals("Zebra Night", titles(activity).get(0));

            // The grid's first row is its sort header.
            RecyclerView grid = (RecyclerView) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container_on_demand_titles_list).getView();
            // Called only for find's layout side effect, so that the grid's rows exist before
            // getChildAt(0) reads the header.
            find(grid, "");
            grid.getChildAt(0).findViewById(R.id.vodTitlesSort).performClick();
            assertTrue(StubServer.runUntil(() -> titles(activity).indexOf("A Film") == 0, 10000));

            activity.findViewById(R.id.vod_toolbar_catalogues).performClick();
            // The catalogue picker is a popup window, so it is searched through the application's
            // latest popup rather than the activity's views.
            click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Series"));
            assertTrue(StubServer.runUntil(() -> titles(activity).size() == 4, 10000));
            assertEquals(List.of("Hill One", "Hill Series", "Hill Three", "Hill Two"), titles(activity));

            // The PIN catalogue shows its titles only after the right PIN.
            activity.findViewById(R.id.vod_toolbar_catalogues).performClick();
            click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Late night"));
            enterPin("0000");
            // Asserted without polling: after the wrong PIN the list still holds the 4 Series
            // titles, because the PIN catalogue's titles were not loaded.
            assertEquals(4, titles(activity).size());
            activity.findViewById(R.id.vod_toolbar_catalogues).performClick();
            click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Late night"));
            enterPin("1234");
            assertTrue(StubServer.runUntil(() -> List.of("Midnight Film").equals(titles(activity)), 10000));
        }
    }

    /** Taps the view showing this text, once it is there: the nearest clickable view around it. */
    static void tap(Activity activity, String text) throws InterruptedException {
        // On timeout, a predicate that always returns false makes find walk the whole tree,
        // collecting the text of every shown TextView separated by '|' for the error message.
        if (!StubServer.runUntil(() -> find(activity.getWindow().getDecorView(), text) != null, 10000)) {
            StringBuilder seen = new StringBuilder();
            find(activity.getWindow().getDecorView(), v -> { if (v instanceof TextView && v.isShown()) seen.append(((TextView) v).getText()).append('|'); return false; });
            throw new AssertionError(text + " not in " + seen);
        }
        click(find(activity.getWindow().getDecorView(), text));
    }

    /** Clicks the nearest clickable view around this one. */
    static void click(View view) {
        // Climbs to the first ancestor with a click listener, because labels in rows are often not
        // clickable themselves. If none has one, the walk reaches the window root, whose parent is
        // not a View, and the cast throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The next intent that started this screen, those of other screens dropped; null if none. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        // Each getNextStartedActivity call removes the intent it returns. Intents for other
        // screens are therefore discarded, and a later call only sees intents recorded after the
        // match.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    @Test(timeout = 60000)
    public void titleDetailsShowPeopleSeasonsAndEpisodesAndKeepTheFavourite() throws Exception {
        try (StubServer server = new StubServer()) {
            OnDemandActivity activity = open();
            tap(activity, "A Film");
            assertTrue(StubServer.runUntil(() -> find(root(activity), "Ana Director") != null, 10000));
            // Its length, which the server gives in milliseconds.
            assertTrue(find(root(activity), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("90 min")) != null);
            // A Film is among the user's favourites; the tap takes it out, once the server has.
            assertEquals("favorites_button_selected", activity.findViewById(R.id.iconFavorites).getContentDescription());
            activity.findViewById(R.id.iconFavorites).performClick();
            assertTrue(StubServer.runUntil(() -> find(root(activity), v -> v.getId() == R.id.iconFavorites
                    && "favorites_button".equals(String.valueOf(v.getContentDescription()))) != null, 10000));
            // Marked watched, the title comes back watched from the server.
            activity.findViewById(R.id.iconWatched).performClick();
            // A fixed 500 ms rather than a poll, giving the server time to record the watched
            // state before the details are closed.
            StubServer.runUntil(() -> false, 500);
            activity.onBackPressed();
            // Reopening loads the details again, so the watched icon reflects what the server
            // returns rather than the local tap.
            tap(activity, "A Film");
            assertTrue(StubServer.runUntil(() -> find(root(activity), v -> v.getId() == R.id.iconWatched
                    && "eye_button_selected".equals(String.valueOf(v.getContentDescription()))) != null, 10000));

            activity.onBackPressed();
            tap(activity, "Hill Series");
            assertTrue(StubServer.runUntil(() -> find(root(activity), "Hill Two") != null, 10000));
            // The second season, picked from the season picker, shows its episode in place of the first's.
            activity.findViewById(R.id.season_button_view).performClick();
            click(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Season 2"));
            // The stripe is captured once and polled afterwards, so the season switch is expected
            // to update this same view instead of replacing it.
            View seasonStripe = find(root(activity), v -> "season_stripe".equals(String.valueOf(v.getContentDescription())));
            assertTrue(StubServer.runUntil(() -> find(seasonStripe, "Hill Three") != null, 10000));
            assertNull(find(seasonStripe, "Hill Two"));
            tap(activity, "Hill Three");
            assertTrue(StubServer.runUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(
                    f -> f instanceof VodTitleDetailsFragment && ((VodTitleDetailsFragment) f).getVodItemId() == 613), 10000));
        }
    }

    /** Each gate refuses its title (an unsubscribed one, one with no stream, a rated one with a wrong PIN); a rated one plays with the PIN. */
    @Test(timeout = 90000)
    public void playGatesRefuseAndTheRightPinPlays() throws Exception {
        // The configuration gives the user one default KIDS profile with year 2016, so the rated
        // title below needs the household PIN.
        try (StubServer server = new StubServer("{\"users\": {\"user@example.com\": {\"profiles\": [{\"id\": 1, "
                + "\"profileName\": \"Kid\", \"isDefault\": true, \"pinProtected\": false, \"ageGroup\": \"KIDS\", "
                + "\"profileAgeType\": \"KIDS\", \"year\": 2016}]}}}")) {
            OnDemandActivity activity = open();
            // The parent set a PIN earlier; the profile (10 years old) may not watch a title rated 18.
            Pin.saveHouseholdPin("1234");
            // Each pair holds a title and the message its refusal dialog must show.
            for (String[] refused : new String[][] {{"Closed Film", "You are not subscribed to this title."},
                    {"Lost Film", "This movie is not available."}}) {
                seeAll(activity);
                play(activity, refused[0]);
                assertTrue(find(dialog().getWindow().getDecorView(), refused[1]) != null);
                dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Presses back every 200 ms until the landing's "New films" label is found again,
                // so that the next seeAll starts from the landing; only the test timeout bounds
                // this loop.
                while (find(root(activity), "New films") == null) {
                    activity.onBackPressed();
                    StubServer.runUntil(() -> false, 200);
                }
            }

            seeAll(activity);
            play(activity, "Zebra Night");
            enterPin("0000");
            // The wrong PIN leads to this lock message instead of the player.
            assertTrue(find(dialog().getWindow().getDecorView(), "This content is locked. Enter your PIN to watch it.") != null);
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // started drains the queue, so a null here means no player intent was recorded after
            // the wrong PIN.
            assertNull(started(activity, ZapBannerActivityOnDemand.class));
            // The second attempt starts from the details page still on screen, not from the list.
            activity.findViewById(R.id.play_vod_icon).performClick();
            enterPin("1234");
            agreeToMobileData();
            StubServer.runUntil(() -> false, 300);
            assertTrue(started(activity, ZapBannerActivityOnDemand.class) != null);
        }
    }

    /** The player saves the progress; On Demand, opened again, lists the title to continue, whose play continues from it. */
    @Test(timeout = 90000)
    public void thePlayerSavesTheProgressWhichContinueWatchingListsAndTheNextPlayContinuesFrom() throws Exception {
        try (StubServer server = new StubServer()) {
            OnDemandActivity first = open();
            // play returns the intent that would start the player, and the player is built from
            // that intent here.
            ActivityController<ZapBannerActivityOnDemand> player = Robolectric.buildActivity(
                    ZapBannerActivityOnDemand.class, play(first, "A Film")).setup();
            // Playing when the screen pauses, it plays again when it resumes.
            BooleanSupplier isPlaying = () -> {
                // Advances the main looper by 200 ms of Robolectric time on each poll, so that
                // playback can progress between checks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return player.get().player.isPlaying();
            };
            assertTrue(StubServer.runUntil(isPlaying, 20000));
            player.pause().resume();
            assertTrue(StubServer.runUntil(isPlaying, 10000));
            // The viewer drags to 5 s and leaves the player.
            ((SeekBar) player.get().findViewById(R.id.progressSeek)).setProgress(5000);
            player.pause().stop().destroy();
            // Gives the save of the progress time to reach the server before the landing is
            // rebuilt.
            StubServer.runUntil(() -> false, 500);

            // The first screen is destroyed and replaced from its own intent, so tearDown destroys
            // the new one.
            controller.pause().stop().destroy();
            controller = Robolectric.buildActivity(OnDemandActivity.class, first.getIntent()).setup();
            OnDemandActivity activity = controller.get();
            // Continue-watching items are described as cw_asset_ followed by the asset id; 501 is
            // the id that A Film plays with in the vod2 details test.
            assertTrue(StubServer.runUntil(() -> find(root(activity), v -> "cw_asset_501".equals(String.valueOf(v.getContentDescription()))) != null, 10000));
            find(root(activity), v -> "cw_asset_501".equals(String.valueOf(v.getContentDescription()))).performClick();
            pressPlay(activity);
            // The resume choice is a popup window, so it is read from the latest popup and not
            // from the activity.
            View resume = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(find(resume, "00:00:05") != null);
            click(find(resume, "Continue"));
            // Throws NullPointerException if no player intent was recorded after Continue.
            VodAssetDetailed playing = started(activity, ZapBannerActivityOnDemand.class).getParcelableExtra("vod_item");
            assertEquals(5000, playing.getWatchProgress());
        }
    }

    @Test(timeout = 90000)
    public void theEndOfAnEpisodeCountsDownToTheNextOne() throws Exception {
        try (StubServer server = new StubServer()) {
            OnDemandActivity activity = open();
            tap(activity, "Hill Series");
            ActivityController<ZapBannerActivityOnDemand> player = Robolectric.buildActivity(
                    ZapBannerActivityOnDemand.class, play(activity, "Hill One")).setup();
            // Hill One plays to the end of the stand-in's stream (12 s, the length the player reports).
            Intent[] started = new Intent[1];
            assertTrue(StubServer.runUntil(() -> {
                // Each poll idles the looper 500 ms further, up to 40 s in total, so playback can
                // reach the stream's end.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return (started[0] = started(player.get(), EpisodeContinueWatching.class)) != null;
            }, 40000));
            Intent countdown = started[0];
            // The default of 0 makes a missing extra fail against 612.
            assertEquals(612L, countdown.getLongExtra("next_episode_id", 0));

            EpisodeContinueWatching next = Robolectric.buildActivity(EpisodeContinueWatching.class, countdown).setup().get();
            StubServer.runUntil(() -> false, 500);
            // Seven seconds of looper time is expected to cover the whole countdown before it
            // starts the next episode.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            VodAssetDetailed playing = started(next, ZapBannerActivityOnDemand.class).getParcelableExtra("vod_item");
            assertEquals(612L, playing.getId());

            // Turned while it counts down, the screen closes and its countdown starts nothing.
            ActivityController<EpisodeContinueWatching> turned = Robolectric.buildActivity(EpisodeContinueWatching.class, countdown).setup();
            Configuration landscape = new Configuration(turned.get().getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            // Applies the orientation change to the running countdown screen, which must then
            // finish without starting the player.
            turned.configurationChange(landscape);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertTrue(turned.get().isFinishing());
            assertNull(started(turned.get(), ZapBannerActivityOnDemand.class));

            // Left (in portrait) while it counts down, it starts nothing; back on it, it counts down again.
            ActivityController<EpisodeContinueWatching> left = Robolectric.buildActivity(EpisodeContinueWatching.class, countdown).setup();
            StubServer.runUntil(() -> false, 500);
            // Stopped without being destroyed, so the same screen can restart afterwards.
            left.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertNull(started(left.get(), ZapBannerActivityOnDemand.class));
            // After restart and resume, a fresh seven-second wait must again end with the player
            // started.
            left.restart().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertTrue(started(left.get(), ZapBannerActivityOnDemand.class) != null);
        }
    }

    /** With vod2 on, the menu's VOD page opens the new landing: the page's stripes, and a stripe without items filled from the catalogue A-Z. */
    @Test(timeout = 60000)
    public void vod2OpensTheMenusPageWithItsStripes() throws Exception {
        try (StubServer server = new StubServer("{\"appFeatures\": {\"devVod2\": true}}")) {
            open();
            // With devVod2 enabled in the configuration, the page intent targets VodActivity
            // instead of the old screen.
            Intent intent = OnDemandActivity.createIntentForPage(RuntimeEnvironment.getApplication(), new VodParam.PageId(2));
            assertEquals(VodActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<VodActivity> vod = Robolectric.buildActivity(VodActivity.class, intent).setup();
            View root = vod.get().getWindow().getDecorView();
            assertTrue(StubServer.runUntil(() -> find(root, "Hill episodes") != null, 10000));
            // The checks after the first poll are not polled, so all three labels must be on
            // screen together once "Hill episodes" appears.
            assertTrue(find(root, "For kids") != null);
            assertTrue(find(root, "Hill One") != null);
            vod.pause().stop().destroy();
        }
    }

    /** With vod2 on, a title of the landing opens its details (vod2 VodDetailsFragment), which play it through the gates. */
    @Test(timeout = 60000)
    public void vod2DetailsShowTheTitleAndPlayIt() throws Exception {
        try (StubServer server = new StubServer("{\"appFeatures\": {\"devVod2\": true}}")) {
            open();
            Intent intent = OnDemandActivity.createIntentForPage(RuntimeEnvironment.getApplication(), new VodParam.PageId(2));
            ActivityController<VodActivity> vod = Robolectric.buildActivity(VodActivity.class, intent).setup();
            View root = vod.get().getWindow().getDecorView();
            tap(vod.get(), "A Film");
            assertTrue(StubServer.runUntil(() -> find(root, "A quiet drama.") != null, 10000));
            assertTrue(find(root, "Ana Director") != null);
            assertEquals("A Film", ((TextView) vod.get().findViewById(R.id.titleLabel)).getText().toString());
            vod.get().findViewById(R.id.playVodIcon).performClick();
            // The waits around agreeToMobileData let the details react to the play click and then
            // to the consent before the started intents are read.
            StubServer.runUntil(() -> false, 200);
            agreeToMobileData();
            StubServer.runUntil(() -> false, 200);
            VodAssetDetailed playing = started(vod.get(), ZapBannerActivityOnDemand.class).getParcelableExtra("vod_item");
            // 501 is the id of A Film, matching the continue-watching description in the player
            // test.
            assertEquals(501L, playing.getId());
            vod.pause().stop().destroy();
        }
    }

    /** With vod2 on, an episode's stripe loads the tapped episode in place, synopsis included; a series' other season opens the tapped episode. */
    @Test(timeout = 90000)
    public void vod2EpisodeStripesOpenTheTappedEpisode() throws Exception {
        try (StubServer server = new StubServer("{\"appFeatures\": {\"devVod2\": true}}")) {
            open();
            Application app = RuntimeEnvironment.getApplication();
            // Page 2 lists Hill One directly, while page 1 is used below for the series itself.
            ActivityController<VodActivity> kids = Robolectric.buildActivity(VodActivity.class, OnDemandActivity.createIntentForPage(app, new VodParam.PageId(2))).setup();
            View root = kids.get().getWindow().getDecorView();
            tap(kids.get(), "Hill One");
            assertTrue(StubServer.runUntil(() -> find(root, "The first climb.") != null, 10000));
            // Searching inside the season stripe keeps a "Hill Two" label elsewhere on the page
            // from being clicked instead.
            click(find(seasonStripe(root, "Hill Two"), "Hill Two"));
            assertTrue(StubServer.runUntil(() -> find(root, "The second climb.") != null, 10000));
            kids.pause().stop().destroy();

            ActivityController<VodActivity> vod = Robolectric.buildActivity(VodActivity.class, OnDemandActivity.createIntentForPage(app, new VodParam.PageId(1))).setup();
            View page = vod.get().getWindow().getDecorView();
            tap(vod.get(), "Hill Series");
            // Captured while it shows the first season; the season switch is expected to fill this
            // same stripe with Hill Three.
            View seasons = seasonStripe(page, "Hill One");
            vod.get().findViewById(R.id.seasonSelector).performClick();
            click(find(shadowOf(app).getLatestPopupWindow().getContentView(), "Season 2"));
            assertTrue(StubServer.runUntil(() -> find(seasons, "Hill Three") != null, 10000));
            click(find(seasons, "Hill Three"));
            assertTrue(StubServer.runUntil(() -> "Hill Three".equals(((TextView) vod.get().findViewById(R.id.titleLabel)).getText().toString()), 10000));
            vod.pause().stop().destroy();
        }
    }

    /** The details' season stripe, once it shows the episode. */
    private static View seasonStripe(View root, String episode) throws InterruptedException {
        // A one-element array lets the lambda keep the stripe it found. Both conditions must hold
        // in one poll, so a stripe without the episode keeps waiting.
        View[] stripe = new View[1];
        assertTrue(StubServer.runUntil(() -> (stripe[0] = find(root, v -> "season_stripe".equals(String.valueOf(v.getContentDescription())))) != null
                && find(stripe[0], episode) != null, 10000));
        return stripe[0];
    }

    private static void seeAll(OnDemandActivity activity) throws InterruptedException {
        assertTrue(StubServer.runUntil(() -> find(root(activity), "New films") != null, 10000));
        // Climbs from the "New films" label until an ancestor has the see-all button among its
        // descendants; findViewById also checks the view itself.
        View stripe = find(root(activity), "New films");
        while (stripe.findViewById(R.id.stripe_see_all) == null) {
            stripe = (View) stripe.getParent();
        }
        stripe.findViewById(R.id.stripe_see_all).performClick();
    }

    /** Opens the title from the list and presses play; the player screen started, if it was. */
    private static Intent play(OnDemandActivity activity, String title) throws InterruptedException {
        tap(activity, title);
        return pressPlay(activity);
    }

    /** Presses play on the title's details; the player screen started, if it was. */
    private static Intent pressPlay(OnDemandActivity activity) throws InterruptedException {
        // Requires the play icon to be both present and shown, since a details view still loading
        // may hold it hidden.
        assertTrue(StubServer.runUntil(() -> activity.findViewById(R.id.play_vod_icon) != null
                && activity.findViewById(R.id.play_vod_icon).isShown(), 10000));
        activity.findViewById(R.id.play_vod_icon).performClick();
        // A fixed 200 ms lets a mobile-data question or PIN dialog appear before agreeToMobileData
        // looks for it, and another 200 ms lets the player intent be recorded.
        StubServer.runUntil(() -> false, 200);
        agreeToMobileData();
        StubServer.runUntil(() -> false, 200);
        return started(activity, ZapBannerActivityOnDemand.class);
    }

    /** On mobile data (Robolectric's network) the app asks before it plays; the viewer goes on. */
    private static void agreeToMobileData() {
        // Does nothing when the latest dialog is absent, already closed or has no Continue, so it
        // is safe to call whether or not the question appeared.
        if (dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), "Continue") != null) {
            click(find(dialog().getWindow().getDecorView(), "Continue"));
        }
    }

    private static AlertDialog dialog() {
        // Cast to AlertDialog because callers use getButton; any other dialog type would throw
        // here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void enterPin(String pin) throws InterruptedException {
        // Waits for the PIN dialog to appear, then fills its first EditText and confirms, and
        // waits again so the result is applied before callers assert.
        StubServer.runUntil(() -> false, 200);
        ((EditText) find(dialog().getWindow().getDecorView(), v -> v instanceof EditText)).setText(pin);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubServer.runUntil(() -> false, 200);
    }

    private static List<String> titles(OnDemandActivity activity) {
        List<String> titles = new ArrayList<>();
        // Reads the titles from the activity's own list, not from views, so titles that are not
        // laid out still count.
        activity.getTitles().forEach(item -> titles.add(item.getTitle()));
        return titles;
    }
}
