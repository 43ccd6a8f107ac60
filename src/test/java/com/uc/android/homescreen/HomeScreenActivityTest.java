package com.uc.android.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.uc.android.StubServer;
import com.uc.android.activity.StartActivity;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.guide.activity.NowOnTvActivity;
import com.uc.android.library.MyLibraryActivity;
import com.uc.android.model.api.HomeScreenBanner;
import com.uc.android.model.api.ItemInterface;
import com.uc.android.model.landingpage.OldStripe;
import com.uc.android.settings.SettingsActivity;
import com.uc.android.vod.OnDemandActivity;
import com.ug.eon.android.R;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.EventDetailFragment;
import unnamed.GlobalSearchFragment;
import unnamed.NavigationChecker;
import unnamed.PromoFragment;
import unnamed.TvChannelSearchFragment;
import unnamed.UcApplication;
import unnamed.VodSearchFragment;

/** The old home screen after sign-in and the splash's preload, against the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenActivityTest {

    @After
    public void tearDown() throws Exception {
        StubServer.resetApp();
    }

    private static HomeScreenActivity openHome() throws Exception {
        StubServer.signIn("user@example.com", "secret");
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        StubServer.preload().pause().stop().destroy();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        StubServer.runUntil(() -> false, 1500);
        return home;
    }

    /** The user scrolls the page, which brings the stripes in under the banners. */
    private static void scrollPage(HomeScreenActivity home) throws InterruptedException {
        View page = home.findViewById(R.id.mainContentScrollView);
        page.scrollTo(0, 1);
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
        StubServer.runUntil(() -> false, 1500);
    }

    private static ArrayList<View> find(Activity activity, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, flags);
        return found;
    }

    /** The stripe of the type, as the home screen names it. */
    private static View stripe(Activity activity, OldStripe.StripeType type) {
        String name = type.name().toLowerCase(Locale.ROOT) + "_stripe";
        for (View view : find(activity, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)) {
            if (name.contentEquals(view.getContentDescription())) {
                return view;
            }
        }
        throw new AssertionError("no stripe " + name);
    }

    /** Taps the bottom menu's item of the type and gives the screen it starts. */
    private static String tapMenu(Activity activity, String type) {
        ((View) find(activity, "menu_item_" + type, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).get(0).getParent()).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMenuOpensEachScreenItNames() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            assertEquals(GuideActivity.class.getName(), tapMenu(home, "channels"));
            assertEquals(OnDemandActivity.class.getName(), tapMenu(home, "vod"));
            assertEquals(MyLibraryActivity.class.getName(), tapMenu(home, "library"));
            assertEquals(SettingsActivity.class.getName(), tapMenu(home, "settings"));
            assertEquals(HomeScreenActivity.class.getName(), tapMenu(home, "home"));
            // The menu the app has before the server's: TV and radio open the guide.
            NavigationChecker.INSTANCE.setOverrideItems(null);
            home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
            assertEquals(GuideActivity.class.getName(), tapMenu(home, "tv"));
            assertEquals(GuideActivity.class.getName(), tapMenu(home, "radio"));
        }
    }

    @Test
    public void theLandingPageShowsItsBannersAndStripes() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            scrollPage(home);
            assertTrue(!find(home, "Visit our site", View.FIND_VIEWS_WITH_TEXT).isEmpty());
            for (OldStripe.StripeType type : OldStripe.StripeType.values()) {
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
            shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
            for (ItemInterface item : UcApplication.getInstance().getOldLandingPage().getStripeByType(OldStripe.StripeType.BANNER).getItems()) {
                HomeScreenBanner banner = (HomeScreenBanner) item;
                home.ensureBannerController().handleBanner(banner);
                StubServer.runUntil(() -> false, 1000);
                Intent next = shadowOf(home).getNextStartedActivity();
                FragmentManager fm = home.getSupportFragmentManager();
                if (banner.getDescription() != null) {
                    assertTrue(fm.findFragmentById(R.id.promoFragmentPlaceholder) instanceof PromoFragment);
                } else if (banner.getType() == HomeScreenBanner.BannerType.EXTERNAL_LINK) {
                    assertEquals("https://local.example/", next.getDataString());
                } else if (banner.getType() == HomeScreenBanner.BannerType.CHANNEL) {
                    assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
                } else if (banner.getType() == HomeScreenBanner.BannerType.VOD) {
                    assertEquals(OnDemandActivity.class.getName(), next.getComponent().getClassName());
                } else {
                    assertTrue(fm.findFragmentById(R.id.home_screen_messages_fragment_placeholder) instanceof EventDetailFragment);
                }
            }
        }
    }

    @Test
    public void aLiveStripesSeeAllOpensNowOnTv() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            scrollPage(home);
            stripe(home, OldStripe.StripeType.LIVE).findViewById(R.id.stripe_see_all).performClick();
            assertEquals(NowOnTvActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void searchFindsEventsAndFilmsByTitle() throws Exception {
        try (StubServer server = new StubServer()) {
            HomeScreenActivity home = openHome();
            home.findViewById(R.id.icon_header_search).performClick();
            StubServer.runUntil(() -> false, 500);
            GlobalSearchFragment search = (GlobalSearchFragment) home.getSupportFragmentManager()
                    .findFragmentByTag("com.uc.android.GlobalSearch.FragmentTag");
            TvChannelSearchFragment tv = (TvChannelSearchFragment) search.pagerAdapter.fragments.get(0);
            TvChannelSearchFragment catchUp = (TvChannelSearchFragment) search.pagerAdapter.fragments.get(1);
            VodSearchFragment vod = (VodSearchFragment) search.pagerAdapter.fragments.get(2);
            search.searchEditText.setText("NEWS");
            assertTrue(StubServer.runUntil(() -> tv.channelEvents.size() == 1 && catchUp.channelEvents.size() == 1, 5000));
            assertEquals("Late News", tv.channelEvents.get(0).getTitle());
            assertEquals("Evening News", catchUp.channelEvents.get(0).getTitle());
            search.searchEditText.setText("zebra");
            assertTrue(StubServer.runUntil(() -> vod.items.size() == 1, 5000));
            assertEquals("Zebra Night", vod.items.get(0).getTitle());
            search.searchEditText.setText("zzz");
            assertTrue(StubServer.runUntil(() -> tv.channelEvents.isEmpty() && vod.items.isEmpty(), 5000));
            assertEquals(View.VISIBLE, tv.noResultsLayout.getVisibility());
        }
    }
}
