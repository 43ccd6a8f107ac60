/*
 * Robolectric tests that drive the old home screen through sign-in, consent and preload, then
 * check its bottom menu, banners, stripes, tutorials, search and the new home's recommendations
 * against what StubServer serves. Each test opens a StubServer in try-with-resources and begins
 * with openHome or signInAndPreload. After that, the tests advance work with StubServer.runUntil:
 * a real condition waits for a view state, while () -> false is passed where the test only needs
 * the given milliseconds to pass. Helpers find views by text or content description under the
 * window's decor view, so stripes and menu items are located by names such as "live_stripe" or
 * "menu_item_vod".
 */
package com.uc.android.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc.android.StubServer;
import com.uc.android.activity.HeroPageActivity;
import com.uc.android.activity.StartActivity;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.home.HomeActivity;
import com.uc.android.home.fragment.HomeFragment;
import com.uc.android.guide.activity.NowOnTvActivity;
import com.uc.android.library.MyLibraryActivity;
import com.uc.android.model.api.HomeScreenBanner;
import com.uc.android.model.api.ItemInterface;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.landingpage.OldStripe;
import com.uc.android.model.landingpage.Stripe;
import com.uc.android.settings.SettingsActivity;
import com.uc.android.vod.OnDemandActivity;
import com.ug.eon.android.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.EventDetailFragment;
import unnamed.GlobalSearchFragment;
import unnamed.GuideViewModel;
import unnamed.NavigationChecker;
import unnamed.PromoFragment;
import unnamed.TvChannelSearchFragment;
import unnamed.UcApplication;
import unnamed.VodSearchFragment;

/** The old home screen after sign-in and the splash's preload, against the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenActivityTest {

    /**
     * JUnit runs this after every test, even one whose assertion failed, so resetApp always runs
     * before the next test starts.
     */
    @After
    public void tearDown() throws Exception {
        StubServer.resetApp();
    }

    private static HomeScreenActivity openHome() throws Exception {
        // Sign-in and preload come before the activity is built, so the home screen is created on
        // top of what they loaded.
        signInAndPreload();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // setup() takes the activity to resumed, and 1500 ms more lets its first loads settle
        // before callers inspect it.
        StubServer.runUntil(() -> false, 1500);
        return home;
    }

    private static void signInAndPreload() throws Exception {
        StubServer.signIn("user@example.com", "secret");
        // The launcher's start screen picks the household's only profile.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // Consent is confirmed only once the start screen is up.
        StubServer.confirmConsent();
        // Waits at most 5000 ms for a current profile; the result is not checked, so a timeout
        // shows up only in a later assertion.
        StubServer.runUntil(() -> new GuideViewModel().getCurrentProfile() != null, 5000);
        // The start screen's lifecycle is ended before preload runs.
        start.pause().stop().destroy();
        // The controller preload returns is taken down at once; only what preload loaded into the
        // app is kept.
        StubServer.preload().pause().stop().destroy();
    }

    /** The user scrolls the page, which brings the stripes in under the banners. */
    private static void scrollPage(HomeScreenActivity home) throws InterruptedException {
        // Scrolling the page alone does not make the stripes appear; the scroll listeners must
        // hear of it, which the next two steps arrange.
        View page = home.findViewById(R.id.mainContentScrollView);
        // One pixel is enough, because only the scroll event matters and not the distance.
        page.scrollTo(0, 1);
        // dispatchOnScrollChanged is not public on ViewTreeObserver, so ReflectionHelpers calls it
        // to notify the page's scroll listeners as a real scroll would.
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        StubServer.runUntil(() -> false, 1500);
    }

    private static ArrayList<View> find(Activity activity, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by case-insensitive substring on text or content description,
        // as the flags choose; an empty list means nothing matched.
        activity.getWindow().getDecorView().findViewsWithText(found, text, flags);
        return found;
    }

    /** The stripe of the type, as the home screen names it. */
    private static View stripe(Activity activity, OldStripe.StripeType type) {
        // StripeType.LIVE gives "live_stripe", and CUSTOM_CATALOGUE gives
        // "custom_catalogue_stripe".
        String name = type.name().toLowerCase(Locale.ROOT) + "_stripe";
        for (View view : find(activity, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)) {
            // The search matched substrings, so this exact comparison keeps out a view whose
            // description only contains the name.
            if (name.contentEquals(view.getContentDescription())) {
                return view;
            }
        }
        throw new AssertionError("no stripe " + name);
    }

    /** Taps the bottom menu's item of the type and gives the intent it starts. */
    private static Intent tapMenu(Activity activity, String type) {
        ((View) find(activity, "menu_item_" + type, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).get(0).getParent()).performClick();
        // The click goes to the parent of the first view described as "menu_item_" plus the type;
        // the shadow then hands back the next started intent, or null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Only explicit intents work here: an intent without a component throws.
        return intent.getComponent().getClassName();
    }

    @Test
    public void theMenuOpensEachScreenItNames() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            // Each tap uses up one started intent, so each assertion sees only its own tap's
            // target.
            assertEquals(GuideActivity.class.getName(), screen(tapMenu(home, "channels")));
            assertEquals(OnDemandActivity.class.getName(), screen(tapMenu(home, "vod")));
            assertEquals(MyLibraryActivity.class.getName(), screen(tapMenu(home, "library")));
            assertEquals(SettingsActivity.class.getName(), screen(tapMenu(home, "settings")));
            assertEquals(HomeScreenActivity.class.getName(), screen(tapMenu(home, "home")));
            // The menu the app has before the server's: TV opens the guide, radio the guide on its
            // radio stations.
            NavigationChecker.INSTANCE.setOverrideItems(null);
            // A new activity is built so its menu comes up after the override items are cleared.
            home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
            assertEquals(GuideActivity.class.getName(), screen(tapMenu(home, "tv")));
            // The radio item's intent is used to build a real GuideActivity, so the test can check
            // what that screen lists.
            GuideActivity radio = Robolectric.buildActivity(GuideActivity.class, tapMenu(home, "radio")).setup().get();
            // R1 must appear within 5000 ms, while N1 must stay absent, so the guide opened by
            // radio lists only radio stations.
            assertTrue(StubServer.runUntil(() -> !find(radio, "R1", View.FIND_VIEWS_WITH_TEXT).isEmpty(), 5000));
            assertTrue(find(radio, "N1", View.FIND_VIEWS_WITH_TEXT).isEmpty());
        }
    }

    @Test
    public void theLandingPageShowsItsBannersAndStripes() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            // The stripes come in only after a scroll, so it precedes the stripe checks.
            scrollPage(home);
            assertTrue(!find(home, "Visit our site", View.FIND_VIEWS_WITH_TEXT).isEmpty());
            for (OldStripe.StripeType type : OldStripe.StripeType.values()) {
                // Banners have no card recycler, so BANNER is skipped; every other type must show
                // at least one card, and the type's name labels a failure.
                if (type != OldStripe.StripeType.BANNER) {
                    RecyclerView cards = stripe(home, type).findViewById(R.id.stripe_recycler);
                    assertTrue(type.name(), cards.getAdapter().getItemCount() > 0);
                }
            }
        }
    }

    @Test
    public void bannersOpenTheirTargets() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            // The web link resolves, as a browser would take it.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://local.example/"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            // Registers an activity named Browser for that exact intent, so the package manager
            // resolves the web banner's link.
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
            // The banners come from the landing page that preload stored in the app, so the loop
            // covers every banner the home screen was given.
            for (ItemInterface item : UcApplication.getInstance().getOldLandingPage().getStripeByType(OldStripe.StripeType.BANNER).getItems()) {
                HomeScreenBanner banner = (HomeScreenBanner) item;
                // Banners are handled directly rather than tapped, so each one is checked whatever
                // its position in the carousel.
                home.ensureBannerController().handleBanner(banner);
                StubServer.runUntil(() -> false, 1000);
                // This may be null for banners that open a fragment; it is read only in the link,
                // channel and VOD branches.
                Intent next = shadowOf(home).getNextStartedActivity();
                FragmentManager fm = home.getSupportFragmentManager();
                // A description takes precedence: a banner that has one must open a promo,
                // whatever its type.
                if (banner.getDescription() != null) {
                    assertTrue(fm.findFragmentById(R.id.promoFragmentPlaceholder) instanceof PromoFragment);
                } else if (banner.getType() == HomeScreenBanner.BannerType.EXTERNAL_LINK) {
                    assertEquals("https://local.example/", next.getDataString());
                } else if (banner.getType() == HomeScreenBanner.BannerType.CHANNEL) {
                    assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
                } else if (banner.getType() == HomeScreenBanner.BannerType.VOD) {
                    assertEquals(OnDemandActivity.class.getName(), next.getComponent().getClassName());
                } else {
                    // Any other banner type must put event details in the messages placeholder.
                    assertTrue(fm.findFragmentById(R.id.home_screen_messages_fragment_placeholder) instanceof EventDetailFragment);
                }
            }
        }
    }

    @Test
    public void closingABannersPromoBringsBackTheToolbarAndMenu() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            scrollPage(home);
            // After the scroll has brought in the stripes, returning to the top puts the banners
            // back on screen.
            home.findViewById(R.id.mainContentScrollView).scrollTo(0, 0);
            // The user swipes to the last banner, the promo, and taps it.
            int promo = home.bannerAdapter.getStartPosition() + home.bannerAdapter.banners.size() - 1;
            // Both recyclers move to the same position, so the front card and the back image stay
            // matched.
            home.backRecyclerView.scrollToPosition(promo);
            home.frontRecyclerView.scrollToPosition(promo);
            StubServer.runUntil(() -> false, 500);
            View overlay = home.findViewById(R.id.frontRecyclerOverlay);
            long now = SystemClock.uptimeMillis();
            // A tap is a down event and an up event 50 ms later, both at (100, 40) on the overlay
            // above the front cards.
            overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 40, 0));
            overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 40, 0));
            StubServer.runUntil(() -> false, 500);
            PromoFragment shown = (PromoFragment) home.getSupportFragmentManager().findFragmentById(R.id.promoFragmentPlaceholder);
            // While the promo is shown, the bottom menu is hidden.
            assertEquals(View.GONE, home.findViewById(R.id.menuBottom).getVisibility());
            shown.requireView().findViewById(R.id.ivClose).performClick();
            StubServer.runUntil(() -> false, 500);
            // Closing the promo with its close icon must restore both the toolbar and the bottom
            // menu.
            assertEquals(View.VISIBLE, home.findViewById(R.id.toolbar).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.menuBottom).getVisibility());
        }
    }

    @Test
    public void theAvatarTooltipComesFirstThenTheStripeTutorial() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            scrollPage(home);
            // Waits up to 5000 ms for any popup window; the first one shown after the scroll is
            // expected to be the avatar tooltip.
            assertTrue(StubServer.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000));
            PopupWindow avatarTooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView message = avatarTooltip.getContentView().findViewById(R.id.tooltipMessage);
            assertEquals("Create a profile for each member of your household.", message.getText().toString());
            // The stripe tutorial stays hidden while the avatar tooltip is up.
            assertEquals(View.GONE, home.findViewById(R.id.stripeTutorial).getVisibility());
            // Its button dismisses the popup at once, with no wait before the check.
            avatarTooltip.getContentView().findViewById(R.id.tooltipButton).performClick();
            assertFalse(avatarTooltip.isShowing());
            // The next home walks the catch-up, live recommendation and VOD stripes.
            home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
            // The new home gets 1500 ms to load before it is scrolled, as in openHome.
            StubServer.runUntil(() -> false, 1500);
            scrollPage(home);
            View tutorial = home.findViewById(R.id.stripeTutorial);
            assertTrue(StubServer.runUntil(() -> tutorial.getVisibility() == View.VISIBLE, 5000));
            // The tutorial shows its steps in a fixed order: catch-up, then live, then VOD; each
            // button tap moves one step on.
            home.findViewById(R.id.startTutorialButton).performClick();
            TextView text = home.findViewById(R.id.tooltipText);
            assertEquals("Catch up on shows you missed.", text.getText().toString());
            home.findViewById(R.id.tooltipButton).performClick();
            assertEquals("Watch live TV.", text.getText().toString());
            home.findViewById(R.id.tooltipButton).performClick();
            assertEquals("Browse movies and series.", text.getText().toString());
            home.findViewById(R.id.tooltipButton).performClick();
            // After the third step's button the tutorial is hidden again.
            assertEquals(View.GONE, tutorial.getVisibility());
        }
    }

    @Test
    public void aLiveStripesSeeAllOpensNowOnTv() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            scrollPage(home);
            // The live stripe's "see all" starts NowOnTvActivity instead of opening it inside the
            // home screen.
            stripe(home, OldStripe.StripeType.LIVE).findViewById(R.id.stripe_see_all).performClick();
            assertEquals(NowOnTvActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theKidsStripeOpensItsCatalogueWithItsTitles() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            scrollPage(home);
            RecyclerView cards = stripe(home, OldStripe.StripeType.CUSTOM_CATALOGUE).findViewById(R.id.stripe_recycler);
            // The first card of the catalogue stripe is tapped, and the intent it starts is used
            // to build the hero page.
            cards.getChildAt(0).performClick();
            HeroPageActivity hero = Robolectric.buildActivity(HeroPageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            // The catalogue's titles load asynchronously, so the test waits up to 5000 ms for "A
            // Film".
            assertTrue(StubServer.runUntil(() -> !find(hero, "A Film", View.FIND_VIEWS_WITH_TEXT).isEmpty(), 5000));
        }
    }

    @Test
    public void theNewHomeShowsAStripesRecommendations() throws Exception {
        // The server's features switch on devNewHome, so the new home is the one tested.
        try (StubServer server = new StubServer("{\"appFeatures\": {\"devNewHome\": true}}")) {
            signInAndPreload();
            Intent intent = HomeScreenActivity.createIntent(RuntimeEnvironment.getApplication());
            // The intent from HomeScreenActivity.createIntent is handed to HomeActivity, the new
            // home.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
            RecyclerView stripes = home.findViewById(R.id.rvStripes);
            assertTrue(StubServer.runUntil(() -> stripes.getAdapter().getItemCount() > 0, 5000));
            // The user scrolls down the whole page, each row laid out in turn.
            for (int row = 0; row < stripes.getAdapter().getItemCount(); row++) {
                int shownRow = row;
                stripes.scrollToPosition(row);
                assertTrue(StubServer.runUntil(() -> stripes.findViewHolderForAdapterPosition(shownRow) != null, 2000));
            }
            Stripe live = ((HomeFragment) home.getHomeFragment()).getViewModel().getLandingPage()
                    .getStripeByType(Stripe.StripeType.LIVE_RECOMMENDATION_ONLY);
            // The stripe's index in the landing page's list is used as its adapter position, so
            // the two lists must be in the same order.
            int position = ((HomeFragment) home.getHomeFragment()).getViewModel().getLandingPage().getStripes().indexOf(live);
            stripes.scrollToPosition(position);
            StubServer.runUntil(() -> stripes.findViewHolderForAdapterPosition(position) != null, 2000);
            stripes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.seeAllButton).performClick();
            StubServer.runUntil(() -> false, 1500);
            // "See all" navigates inside the nav host, so its primary fragment is the page that
            // opened.
            Fragment shown = home.getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
            RecyclerView events = shown.requireView().findViewById(R.id.recyclerView);
            List<BasicTvChannelEvent> onAir = ((Stripe.ItemsWrapper.Event) live.getItemsWrapper()).getEvents();
            // The page must list exactly the events of the live stripe, and the first event's
            // title must be on screen.
            assertEquals(onAir.size(), events.getAdapter().getItemCount());
            assertTrue(!find(home, onAir.get(0).getTitle(), View.FIND_VIEWS_WITH_TEXT).isEmpty());
        }
    }

    @Test
    public void searchFindsEventsAndFilmsByTitle() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            // The search icon adds the search fragment, which is then found by its tag.
            home.findViewById(R.id.icon_header_search).performClick();
            StubServer.runUntil(() -> false, 500);
            GlobalSearchFragment search = (GlobalSearchFragment) home.getSupportFragmentManager()
                    .findFragmentByTag("com.uc.android.GlobalSearch.FragmentTag");
            // The pager's fragments are in a fixed order: live TV at 0, catch-up at 1 and VOD at
            // 2.
            TvChannelSearchFragment tv = (TvChannelSearchFragment) search.pagerAdapter.fragments.get(0);
            TvChannelSearchFragment catchUp = (TvChannelSearchFragment) search.pagerAdapter.fragments.get(1);
            VodSearchFragment vod = (VodSearchFragment) search.pagerAdapter.fragments.get(2);
            // The uppercase "NEWS" still finds "Late News" and "Evening News", so the search
            // ignores case.
            search.searchEditText.setText("NEWS");
            assertTrue(StubServer.runUntil(() -> tv.channelEvents.size() == 1 && catchUp.channelEvents.size() == 1, 5000));
            assertEquals("Late News", tv.channelEvents.get(0).getTitle());
            assertEquals("Evening News", catchUp.channelEvents.get(0).getTitle());
            // A result opens its details.
            RecyclerView results = tv.requireView().findViewById(R.id.recycler_view_tv_global_search);
            StubServer.runUntil(() -> results.findViewHolderForAdapterPosition(0) != null, 2000);
            // Tapping the first TV result opens event details under the
            // "com.uc.fragment.EventDetails" tag.
            results.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(StubServer.runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("com.uc.fragment.EventDetails") instanceof EventDetailFragment, 5000));
            search.searchEditText.setText("zebra");
            assertTrue(StubServer.runUntil(() -> vod.items.size() == 1, 5000));
            assertEquals("Zebra Night", vod.items.get(0).getTitle());
            // A query with no match empties every tab, and the TV tab shows its no-results layout.
            search.searchEditText.setText("zzz");
            assertTrue(StubServer.runUntil(() -> vod.items.isEmpty() && tv.noResultsLayout.getVisibility() == View.VISIBLE, 5000));
            assertTrue(tv.channelEvents.isEmpty());
        }
    }
}
