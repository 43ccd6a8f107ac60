/*
 * Runs the legacy home screen: a looping banner carousel over a scrollable area that hosts the
 * home fragment, plus search, help, promo and event-detail overlays. onCreate binds the layout and
 * calls loadLandingPage; the landing-page result flows through applyLandingPage and
 * refreshBannerLayout into initBanners, which wires two paired RecyclerViews, a page indicator and
 * one shared touch listener. Scrolling the main view fades the banners through onScrollChanged,
 * and a main-looper Handler drives auto-scroll until onPause stops it. The flags promoShowing,
 * bannerHidden, bannersReady, hasBanners and paused are shared state that gates touches, fading,
 * auto-scroll and fragment insertion.
 */
package com.uc.android.homescreen;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import androidx.core.content.res.ResourcesCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.uc.android.activity.BaseNavigationActivity;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.home.HomeActivity;
import com.uc.android.model.LandingPromo;
import com.uc.android.model.api.HomeScreenBanner;
import com.uc.android.model.api.ItemInterface;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.DetailedTvChannelEvent;
import com.uc.android.model.landingpage.OldLandingPage;
import com.uc.android.model.landingpage.OldStripe;
import com.uc.android.model.navigation.NavigationType;
import com.uc.android.navigation.BottomMenuNavigation;
import com.uc.android.view.LockableScrollView;
import com.uc.android.view.PageIndicatorView;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.ActivityHomeScreenBinding;
import unnamed.ActivityUtils;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.AppSettings;
import unnamed.AvatarTooltip;
import unnamed.BannerAdapter;
import unnamed.BannerTouchListener;
import unnamed.BannerTracker;
import androidx.databinding.DataBindingUtil;
import unnamed.BoundaryType;
import unnamed.ColorHelper;
import unnamed.CuTvEventsFragment;
import unnamed.DialogHelper;
import unnamed.EventDetailFragment;
import unnamed.FrontAdapter;
import unnamed.GuideViewModel;
import unnamed.HelpDialog;
import unnamed.HomeScreenFragment;
import unnamed.LiveEventsFragment;
import unnamed.Logger4;
import unnamed.NavigationChecker;
import unnamed.NavigationProvider;
import unnamed.PageType;
import unnamed.ProfileStorage;
import unnamed.PromoFragment;
import unnamed.ResultCallback;
import unnamed.ScreenUtils;
import unnamed.SettingsFlags;
import unnamed.StringResources;
import unnamed.StripeCollector;
import unnamed.StripeTutorial;
import unnamed.ThemeHelper;
import unnamed.TraceReporter;
import unnamed.TraceType;
import unnamed.TrackingEvent;
import unnamed.UcApplication;

public class HomeScreenActivity extends BaseNavigationActivity implements PromoFragment.Listener,
    HomeScreenFragment.Listener, EventDetailFragment.ChangeListener, View.OnClickListener,
    NavigationProvider {

  public static final String TAG = "HomeScreenActivity";

  /**
   * Resolved in initBanners, so it stays null when no landing page has been applied;
   * restoreHomeViews and showBannerPromoView dereference it directly.
   */
  public View homeFragmentContainer;

  public LockableScrollView mainScrollView;
  public RecyclerView backRecyclerView;
  public PageIndicatorView pageIndicator;
  public RecyclerView frontRecyclerView;
  public BannerAdapter bannerAdapter;
  public FrontAdapter frontAdapter;
  public RelativeLayout backgroundShadow;
  // -1 until it is measured on the first scroll
  public float scrollThreshold = -1;
  /**
   * Largest on-screen Y of frontRecyclerView seen so far; onScrollChanged measures fade distance
   * from this high-water mark.
   */
  public int maxScrollY = 0;
  /**
   * Stays non-null once created and is never reset, so animateTopMargin, and through it the
   * deferred addHomeFragment, runs only once per activity instance.
   */
  public Animation slideAnimation;
  /**
   * True once the banner fade alpha drops to 0.79 or less; taps then stop opening banners and
   * upper-screen touches stop reaching the carousels.
   */
  public boolean bannerHidden;
  public ImageView transparentBackground;
  public ViewGroup stripeTutorial;
  public Handler handler;
  public Runnable scrollRunnable;
  /**
   * Set only at the end of a successful initBanners; until then taps on the overlay are ignored.
   */
  public boolean bannersReady = false;
  /**
   * True only when the landing page has a BANNER stripe with at least one item; it drives recycler
   * visibility, the front container's top margin and whether onResume restarts auto-scroll.
   */
  public boolean hasBanners = false;
  /**
   * Wall-clock time of the last user touch or auto-scroll start; autoScrollBanners waits a full
   * cycle after it before moving the carousel.
   */
  public long lastScrollTime;
  /**
   * While true, scroll-driven fading and auto-scroll are both suspended so the promo overlay is
   * not disturbed.
   */
  public boolean promoShowing;
  /**
   * Static, so the value is shared by every instance of this activity; setBannerCycleTime clamps
   * it before storing.
   */
  public static int bannerCycleMillis;

  public UCFontIconTextView searchIcon;
  public UCFontIconTextView helpIcon;
  public BottomMenuNavigation bottomMenu;
  public BannerActionHandler bannerController;
  public RelativeLayout homeScreenContainer;
  public ConstraintLayout offlineModeLayout;
  /**
   * Set in onPause and cleared in onResume; addHomeFragment does nothing while it is true, which
   * avoids committing a transaction while the activity is paused.
   */
  public boolean paused = false;

  /**
   * Returns null when HOME is absent from every navigation, so callers must null-check; the
   * devNewHome feature flag routes to HomeActivity instead of this class.
   */
  public static Intent createIntent(Context context) {
    if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.HOME)) {
      return null;
    }
    if (SettingsFlags.INSTANCE.isFeatureEnabled("devNewHome")) {
      return HomeActivity.createIntent(context);
    } else {
      return new Intent(context, HomeScreenActivity.class);
    }
  }

  /**
   * The transaction uses replace with a fixed tag, so calling this again swaps in a fresh
   * HomeScreenFragment rather than stacking a second one; refreshHomeFragment finds it by that
   * tag.
   */
  public final void addHomeFragment() {
    if (paused) {
      return;
    }
    FragmentManager fm = getSupportFragmentManager();
    fm.beginTransaction().replace(R.id.homeFragmentContainer, HomeScreenFragment.newInstance(), HomeScreenFragment.class.getName()).commit();

    // Posting defers the tutorial and profile checks to a later main-thread pass, after the
    // fragment transaction has been scheduled, so they do not run inside this call.
    homeFragmentContainer.post(new Runnable() {
      @Override
      public void run() {
        initStripesAndProfiles();
      }
    });
  }

  /**
   * Adds the fragment when the tag lookup finds none, otherwise asks the existing one to refresh;
   * animate only affects the first case, fading the container to opaque over 300 ms after a 750 ms
   * delay.
   */
  public final void refreshHomeFragment(boolean animate) {

    HomeScreenFragment homeScreenFragment = (HomeScreenFragment) getSupportFragmentManager().findFragmentByTag(HomeScreenFragment.class.getName());
    if (homeScreenFragment == null) {
      addHomeFragment();
      if (animate) {
        homeFragmentContainer.animate().alpha(1f).setDuration(300).setStartDelay(750);
      }
    } else {
      homeScreenFragment.refresh();
    }
  }

  /**
   * The profile picker is shown only when the profiles feature flag is on; the stripe tutorial is
   * always attempted.
   */
  private void initStripesAndProfiles() {
    showStripeTutorial();
    if (SettingsFlags.INSTANCE.isFeatureEnabled("profiles")) {
      showProfilePicker();
    }
  }

  /**
   * Grows the view's top margin linearly from 0 to topMargin over 10 ms; for topMargin 1200, an
   * interpolatedTime of 0.5 gives a margin of 600.
   */
  public final void animateTopMargin(final View view, final int topMargin) {
    // The guard makes this one-shot, because onScrollChanged calls it on every scroll event.
    if (slideAnimation != null) {
      return;
    }
    slideAnimation = new Animation() {
      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = (int) (topMargin * interpolatedTime);
        view.setLayoutParams(layoutParams);
      }
    };
    slideAnimation.setDuration(10);

    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      // The home fragment is added only after the margin has settled, then the container fades in
      // after 750 ms so it appears below the shifted banner area.
      @Override
      public void onAnimationEnd(Animation animation) {
        addHomeFragment();
        view.animate().alpha(1f).setDuration(300);
        homeFragmentContainer.animate().alpha(1f).setDuration(300).setStartDelay(750);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    view.startAnimation(slideAnimation);
  }

  @Override
  public void onTvChannelSelected(BasicTvChannelEvent basicEvent) {
    UcApplication.getInstance().getEventBus().loadDetailedEvent(basicEvent.getId(), new ResultCallback<DetailedTvChannelEvent>() {
      @Override
      public void onError(ApiError error) {
        // runIfAttached keeps the fragment transaction from running after the activity has gone.
        ActivityUtils.runIfAttached(HomeScreenActivity.this, new Runnable() {
          @Override
          public void run() {
            showDetails(basicEvent);
          }
        });
      }

      @Override
      public void onSuccess(DetailedTvChannelEvent event) {
        onEventSelected(event);
      }

      // Adds the details on the back stack under the same tag that replaceWithEventDetails and
      // showEventDetails look up, so a later detail view can find and remove this one.
      private void showDetails(BasicTvChannelEvent basicEvent) {
        EventDetailFragment eventDetailsFragment = EventDetailFragment.newInstance(basicEvent, 0);
        FragmentManager fm = HomeScreenActivity.this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_from_right,
            R.anim.slide_out_to_right,
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_right)
            .replace(R.id.home_screen_messages_fragment_placeholder,
                eventDetailsFragment, "com.uc.fragment.EventDetails")
            .addToBackStack("com.uc.fragment.EventDetails")
            .commit();
      }
    });
  }


  public void scrollToTop() {
    if (mainScrollView != null) {
      mainScrollView.scrollTo(0, 0);
    }
  }

  /**
   * Dims the icon and drops its listener; onCreate, showOfflineLayout and onPassiveMode all use
   * this, and nothing shown restores it except the non-passive branch in onCreate.
   */
  public final void disableSearch() {
    searchIcon.setAlpha(0.3f);
    searchIcon.setOnClickListener(null);
  }

  /**
   * Lazily builds the banner handler on first use so every caller shares one instance.
   */
  public final BannerActionHandler ensureBannerController() {
    if (bannerController == null) {
      createBannerController();
    }

    return bannerController;
  }

  public final void createBannerController() {
    // Each callback routes a banner outcome back into this activity: an error dialog, an external
    // intent, the guide, event details, a navigation target or the promo overlay.
    bannerController = new BannerActionHandler(new BannerActionHandler.BannerCallback() {
      @Override
      public void showError(String error) {
        DialogHelper.showInformationDialog(HomeScreenActivity.this,
            StringResources.getString("message_guide_description_problem_notsubsribed_service"));
      }

      @Override
      public void startIntent(Intent intent) {
        // Only starts the intent when some activity can handle it, so an unmatched banner link
        // does nothing.
        if (ActivityUtils.canHandle(intent)) {
          startActivity(intent);
        }
      }

      @Override
      public void onChannelBanner(HomeScreenBanner banner) {
        openGuideFromBanner(HomeScreenActivity.this, banner);
      }

      @Override
      public void onEventLoaded(DetailedTvChannelEvent event) {
        openEventDetails(HomeScreenActivity.this, event);
      }

      @Override
      public void onVodSelected(long vodId) {
        showNavigationTargetFor(HomeScreenActivity.this, vodId);
      }

      @Override
      public void onBannerAction(HomeScreenBanner banner, String externalLink, String country) {
        showBannerPromo(HomeScreenActivity.this, banner, externalLink, country);
      }
    });
  }

  // Forwards touches on the overlay to both banner lists and opens the tapped banner
  public final View.OnTouchListener createBannerTouchListener(final ArrayList<HomeScreenBanner> bannerItems,
                                                              final LinearLayoutManager backLayoutManager) {
    return new BannerTouchListener(this, new BannerTouchListener.Callback() {

      // A tap opens a banner only when the banners exist, are not faded out, finished initialising
      // and the page indicator is fully opaque, so a tap during a fade is ignored.
      @Override
      public void onTap(MotionEvent motionEvent) {
        // Any touch resets the idle timer, which pushes the next auto-scroll back by a full cycle.
        lastScrollTime = System.currentTimeMillis();
        if (hasBanners && !bannerHidden && bannersReady && getPageIndicator(HomeScreenActivity.this).getAlpha() == 1f) {
          Analytics.trackEvent(TrackingEvent.HOME_BANNER);
          // Maps the first fully visible adapter position of the looping back carousel to a page
          // index into bannerItems; with no adapter yet the first banner is used.
          int position = bannerAdapter == null ? 0 : bannerAdapter.getPageForPosition(backLayoutManager.findFirstCompletelyVisibleItemPosition());
          HomeScreenBanner bannerItem = bannerItems.get(position);
          ensureBannerController().handleBanner(bannerItem);
        }
      }

      @Override
      public void onTouch(MotionEvent motionEvent) {
        // Touches on the overlay never reach the carousels directly, so this forwards them by hand
        // and toggles the main scroll view so horizontal swipes are not stolen by vertical
        // scrolling.
        lastScrollTime = System.currentTimeMillis();
        final int screenHeight = ScreenUtils.getScreenHeight();
        // Vertical scrolling is locked for the duration of a gesture and released only on UP or
        // CANCEL.
        getMainScrollView(HomeScreenActivity.this).setScrollingEnabled(motionEvent.getAction() == MotionEvent.ACTION_UP
            || motionEvent.getAction() == MotionEvent.ACTION_CANCEL);
        // In the bottom third, for example a rawY of 1500 on a 1920-pixel screen whose cutoff is
        // 1280, the main view may scroll freely and the carousels receive only the UP event.
        if (motionEvent.getRawY() > (double) (screenHeight * 2) / 3) {
          getMainScrollView(HomeScreenActivity.this).setScrollingEnabled(true);
          if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            getBackRecyclerView(HomeScreenActivity.this).onTouchEvent(motionEvent);
            getFrontRecyclerView(HomeScreenActivity.this).onTouchEvent(motionEvent);
          }
        } else if (!bannerHidden || motionEvent.getAction() == MotionEvent.ACTION_UP) {
          getBackRecyclerView(HomeScreenActivity.this).onTouchEvent(motionEvent);
          getFrontRecyclerView(HomeScreenActivity.this).onTouchEvent(motionEvent);
        }
      }
    });
  }

  /**
   * A one-item stripe gets no auto-scroll and a hidden indicator, because setupPageIndicator(0)
   * maps to GONE; larger stripes take their cycle time from the stripe and start cycling.
   */
  public final void setupBanners(OldStripe stripeBanner) {
    if (isSingleItemStripe(stripeBanner)) {
      stopAutoScroll();
      setupPageIndicator(0);
    } else {
      setBannerCycleTime(stripeBanner.getBannerCycleTime());
      startAutoScroll();
    }
  }

  /**
   * Values below 1000 ms fall back to 5000 ms, so 800 becomes 5000 while 3000 is kept as is.
   */
  public static void setBannerCycleTime(int millis) {
    if (millis < 1000L) {
      millis = 5000;
    }
    bannerCycleMillis = millis;
  }

  /**
   * The indicator is only visible for two or more pages, so both 0 and 1 hide it.
   */
  public final void setupPageIndicator(int numberOfBanners) {
    pageIndicator = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
    pageIndicator.setNumberOfPages(numberOfBanners);
    pageIndicator.setVisibility(numberOfBanners > 1 ? View.VISIBLE : View.GONE);
  }

  /**
   * The back carousel holds the images; PagerSnapHelper makes each fling settle on one full page,
   * and the initial scroll to the adapter's start position lets swiping work in both directions.
   */
  public final void setupBackRecycler(final ArrayList<HomeScreenBanner> backItems,
                                      final LinearLayoutManager backLayoutManager) {
    backRecyclerView = (RecyclerView) findViewById(R.id.backRecyclerView);
    backRecyclerView.setVisibility(hasBanners ? View.VISIBLE : View.GONE);
    backRecyclerView.setLayoutManager(backLayoutManager);
    bannerAdapter = new BannerAdapter(backItems, this);
    backRecyclerView.scrollToPosition(bannerAdapter.getStartPosition());
    backRecyclerView.setAdapter(bannerAdapter);
    new PagerSnapHelper().attachToRecyclerView(backRecyclerView);
    backRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisiblePosition = backLayoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition >= 0) {
          int currentSelection = getBannerAdapter(HomeScreenActivity.this).getPageForPosition(firstVisiblePosition);
          updateSelectedPage(HomeScreenActivity.this, currentSelection,
              getBannerAdapter(HomeScreenActivity.this).getDescriptionColor(currentSelection));
        }
      }
    });
  }

  /**
   * Listening on the view tree observer means every scroll of the main content, from touch or from
   * scrollToTop, goes through onScrollChanged.
   */
  public final void setupScrollListener() {
    mainScrollView = (LockableScrollView) findViewById(R.id.mainContentScrollView);
    mainScrollView.getViewTreeObserver().addOnScrollChangedListener(
        new ViewTreeObserver.OnScrollChangedListener() {
          @Override
          public void onScrollChanged() {
            HomeScreenActivity.this.onScrollChanged();
          }
        });
  }

  /**
   * Turns the vertical offset of the front carousel into a fade: the further it has moved up from
   * its lowest seen position, the more transparent banners and indicator become and the more
   * opaque the shadow.
   */
  private void onScrollChanged() {
    if (promoShowing) {
      return;
    }
    int[] coordinates = new int[2];
    frontRecyclerView.getLocationOnScreen(coordinates);

    if (coordinates[1] > maxScrollY) {
      maxScrollY = coordinates[1];
    }

    int[] lineCoordinates = new int[2];
    View separatorLine = findViewById(R.id.sepLine);
    separatorLine.getLocationOnScreen(lineCoordinates);

    // Measured once, on the first scroll; for example a 1920-pixel screen with cache enabled gives
    // 1920 × 18.9 / 35 = 1036.8, and a separator at Y 400 yields a threshold of 636.8.
    if (scrollThreshold == -1) {
      double scalePercentage = !UcApplication.getInstance().isCacheEnabled() ? 16d : 18.9d;
      scrollThreshold = (float) Math.abs(ScreenUtils.getScreenHeight() * scalePercentage / 35 - lineCoordinates[1]);
    }

    View frontRecyclerContainer = findViewById(R.id.frontRecyclerContainer);
    // Without banners the margin stays 0; with the 636.8 threshold above it becomes 1273.
    animateTopMargin(frontRecyclerContainer, !hasBanners ? 0 : (int) (scrollThreshold * 2));

    // With a high-water mark of 900 and a current Y of 600, alpha is 1 - 300 / 636.8 ≈ 0.53, which
    // also marks the banners hidden; negative results are clamped to 0.
    float itemAlpha = 1 - (maxScrollY - coordinates[1]) / scrollThreshold;
    if (itemAlpha < 0) {
      itemAlpha = 0;
    }
    float itemTranslucency = 1 - itemAlpha;
    bannerHidden = itemAlpha <= 0.79;
    frontRecyclerView.setAlpha(itemAlpha);
    pageIndicator.setAlpha(itemAlpha);
    backgroundShadow.setAlpha(itemTranslucency);
  }

  /**
   * Counts stripe items only; a null stripe is not handled here, so callers pass a stripe already
   * checked for null.
   */
  public final boolean isSingleItemStripe(OldStripe stripeBanner) {
    return stripeBanner.getItems().size() == 1;
  }

  /**
   * Static pass-throughs that the anonymous callbacks in this class use to reach fields and
   * methods of the activity instance.
   */
  public static void ensureHomeFragment(HomeScreenActivity homeScreenActivity) {
    homeScreenActivity.addHomeFragment();
  }

  public static View getHomeFragmentContainer(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.homeFragmentContainer;
  }

  public static LockableScrollView getMainScrollView(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.mainScrollView;
  }

  public static PageIndicatorView getPageIndicator(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.pageIndicator;
  }

  /**
   * Unlike the plain getters, this one creates the banner handler if it does not exist yet.
   */
  public static BannerActionHandler getBannerController(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.ensureBannerController();
  }

  public static RecyclerView getBackRecyclerView(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.backRecyclerView;
  }

  public static RecyclerView getFrontRecyclerView(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.frontRecyclerView;
  }

  public static void showBannerPromo(HomeScreenActivity homeScreenActivity,
                                     HomeScreenBanner banner, String externalLink, String country) {
    homeScreenActivity.showBannerPromoView(banner, externalLink, country);
  }

  public static void openGuideFromBanner(HomeScreenActivity homeScreenActivity,
                                         HomeScreenBanner banner) {
    homeScreenActivity.openGuideFromBannerIntent(banner);
  }

  public static void openEventDetails(final HomeScreenActivity homeScreenActivity,
                                      DetailedTvChannelEvent event) {
    homeScreenActivity.showEventDetails(event);
  }

  public static void showNavigationTargetFor(HomeScreenActivity homeScreenActivity, long tvId) {
    homeScreenActivity.showNavigationTarget(tvId);
  }

  public static ImageView getTransparentBackground(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.transparentBackground;
  }

  public static void refreshLandingPage(HomeScreenActivity homeScreenActivity) {
    homeScreenActivity.applyLandingPage();
  }

  public static BannerAdapter getBannerAdapter(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.bannerAdapter;
  }

  public static void updateSelectedPage(HomeScreenActivity homeScreenActivity,
                                        int currentSelection, int selectedColor) {
    homeScreenActivity.updatePageIndicator(currentSelection, selectedColor);
  }

  /**
   * Returns the value it stored so it can be used inline.
   */
  public static long setLastScrollTime(HomeScreenActivity homeScreenActivity, long lastScrollTime) {
    homeScreenActivity.lastScrollTime = lastScrollTime;
    return lastScrollTime;
  }

  public static boolean isBannerHidden(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.bannerHidden;
  }

  public static boolean isBannersReady(HomeScreenActivity homeScreenActivity) {
    return homeScreenActivity.bannersReady;
  }

  /**
   * The dim overlay is only shown in landscape; it fades to 0.8 alpha over 300 ms and stays
   * visible afterwards.
   */
  public final void showTransparentBackground() {
    if (isLandscape()) {
      if (transparentBackground != null) {
        transparentBackground.setVisibility(View.VISIBLE);
        transparentBackground.animate().alpha(0.8f)
            .setDuration(300).setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            getTransparentBackground(HomeScreenActivity.this).setVisibility(View.VISIBLE);
          }
        });
      }
    }
  }

  /**
   * Fades out over 100 ms and only then sets the view to GONE, so it stops catching clicks once
   * the fade ends.
   */
  public final void hideTransparentBackground() {
    if (transparentBackground != null) {
      transparentBackground.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          getTransparentBackground(HomeScreenActivity.this).setVisibility(View.GONE);
        }
      });
    }
  }

  /**
   * Removes any existing details fragment and pops its back-stack entry first, so only one details
   * entry is kept no matter how many events are opened in a row.
   */
  private void replaceWithEventDetails(DetailedTvChannelEvent event) {
    FragmentManager fm = getSupportFragmentManager();
    Fragment eventDetails = fm.findFragmentByTag("com.uc.fragment.EventDetails");
    if (eventDetails != null) {
      fm.beginTransaction().remove(eventDetails).commit();
      fm.popBackStack("com.uc.fragment.EventDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    EventDetailFragment eventDetailsFragment = EventDetailFragment.newInstance(event, 0);
    FragmentTransaction ft = fm.beginTransaction();
    ft.setCustomAnimations(R.anim.slide_in_from_right,
        R.anim.slide_out_to_right,
        R.anim.slide_in_from_right,
        R.anim.slide_out_to_right)
        .replace(R.id.home_screen_messages_fragment_placeholder,
            eventDetailsFragment, "com.uc.fragment.EventDetails")
        .addToBackStack("com.uc.fragment.EventDetails")
        .commit();
  }

  /**
   * The transparent background is handed to openSearch so that search can later hide it again.
   */
  private void onSearchClicked(View view) {
    Analytics.INSTANCE.trackScreen(PageType.HOME);
    if (isLandscape()) {
      showTransparentBackground();
    }
    openSearch(true, this.transparentBackground);
  }

  /**
   * A click on the dim overlay closes the top layer: search if it is open, otherwise whatever sits
   * in the messages placeholder, and then hides the overlay and keyboard.
   */
  private void onTransparentBackgroundClicked(View view) {
    FragmentManager fm = getSupportFragmentManager();
    if (fm != null) {
      if (findSearchFragment() != null) {
        removeSearchFragment();
      } else if ((fm.findFragmentById(R.id.home_screen_messages_fragment_placeholder) != null)) {
        fm.popBackStack();
      }
    }
    hideTransparentBackground();
    hideKeyboard(view);
  }

  /**
   * The unselected dots use the selected colour passed through ColorHelper.withAlpha with 50, and
   * the front adapter's selection is reset so both carousels agree on the page.
   */
  public final void updatePageIndicator(int currentSelection, int selectedColor) {
    int unselectedColor = ColorHelper.withAlpha(50, selectedColor);
    frontAdapter.resetSelection();
    pageIndicator.setSelectedColor(selectedColor);
    pageIndicator.setUnselectedColor(unselectedColor);
    pageIndicator.setSelectedPage(currentSelection);
  }

  public final void setupTransparentBackgroundClick() {
    if (transparentBackground != null) {
      transparentBackground.setOnClickListener(v -> onTransparentBackgroundClicked(v));
    }
  }

  public final void openHelp() {
    Analytics.trackEvent(TrackingEvent.HOME_HELP_NAV_ITEM);
    HelpDialog helpDialog = new HelpDialog(this);
    helpDialog.show();
  }

  public final boolean isStripeTutorialVisible() {
    return stripeTutorial != null && stripeTutorial.getVisibility() == View.VISIBLE;
  }

  /**
   * Creates the main-looper Handler once and starts the loop right away; the first pass usually
   * does not scroll, because lastScrollTime was just set to now.
   */
  public final void startAutoScroll() {
    lastScrollTime = System.currentTimeMillis();
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    // A fresh runnable is made on every start, so any older posted runnable is only removed if
    // stopAutoScroll ran before this.
    scrollRunnable = () -> postAutoScroll();
    scrollRunnable.run();
  }

  private void postAutoScroll() {
    runOnUiThread(() -> autoScrollBanners());
  }

  /**
   * Runs once per cycle: with a 5000 ms cycle and the last touch 6 s ago, both carousels move one
   * screen width together; it always re-posts itself, even when skipped for a recent touch or an
   * open promo.
   */
  private void autoScrollBanners() {
    boolean condition1 = System.currentTimeMillis() - lastScrollTime > bannerCycleMillis;
    boolean condition2 = backRecyclerView != null && frontRecyclerView != null;
    if (condition1 && !promoShowing && condition2) {
      int scrollBy = ScreenUtils.getScreenWidth();
      backRecyclerView.smoothScrollBy(scrollBy, 0);
      frontRecyclerView.smoothScrollBy(scrollBy, 0);
    }
    if (handler != null) {
      handler.postDelayed(scrollRunnable, bannerCycleMillis);
    }
  }

  /**
   * removeCallbacks only cancels the runnable currently stored, which is why onResume stops before
   * restarting.
   */
  public final void stopAutoScroll() {
    if (handler != null) {
      handler.removeCallbacks(scrollRunnable);
    }
    scrollRunnable = null;
  }

  /**
   * Loading is skipped entirely when shouldShowSearchFor returns true for the current orientation.
   */
  public final void loadLandingPage() {
    int orientation = getResources().getConfiguration().orientation;
    if (shouldShowSearchFor(orientation)) {
      return;
    }
    showLoadingDialog();
    // Both outcomes call applyLandingPage; on error it works with whatever landing page was stored
    // before, or returns early when there is none.
    UcApplication.getInstance().getEventBus().requestLandingPage(new ResultCallback<OldLandingPage>() {
      @Override
      public void onSuccess(OldLandingPage landingPage) {
        UcApplication.getInstance().setOldLandingPage(landingPage);
        refreshLandingPage(HomeScreenActivity.this);
      }

      @Override
      public void onError(ApiError apiError) {
        refreshLandingPage(HomeScreenActivity.this);
      }
    });
  }

  /**
   * The loading dialog is dismissed before the null check, so it closes even when no landing page
   * is available.
   */
  public final void applyLandingPage() {
    dismissLoadingDialog();
    OldLandingPage oldLandingPage = UcApplication.getInstance().getOldLandingPage();
    if (oldLandingPage == null) {
      return;
    }
    OldStripe stripeBanner = oldLandingPage.getStripeByType(OldStripe.StripeType.BANNER);
    hasBanners = stripeBanner != null && !stripeBanner.getItems().isEmpty();
    refreshBannerLayout();
    if (hasBanners) {
      setupBanners(stripeBanner);
    }
  }

  /**
   * A null frontRecyclerView, which onCreate enforces, marks the first run: the banners are built
   * and, without any banners, the layout collapses and the fragment is added without animation.
   * Later calls only add or refresh the fragment, animating when banners exist.
   */
  public final void refreshBannerLayout() {
    if (frontRecyclerView == null) {
      initBanners();
      if (!hasBanners) {
        resetLayoutForNoBanners();
        refreshHomeFragment(false);
      }
    } else {
      refreshHomeFragment(hasBanners);
    }
  }

  /**
   * Puts the fragment container at the top with a white background and hides every view that
   * belongs to the banner carousel.
   */
  public void resetLayoutForNoBanners() {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = 0;
    findViewById(R.id.homeFragmentContainer).setLayoutParams(layoutParams);
    findViewById(R.id.homeFragmentContainer).setAlpha(1f);
    findViewById(R.id.homeFragmentContainer).setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.eonWhite, null));
    findViewById(R.id.frontRecyclerView).setVisibility(View.GONE);
    findViewById(R.id.pageIndicatorView).setVisibility(View.GONE);
    findViewById(R.id.whiteShadowContainer).setVisibility(View.GONE);
    findViewById(R.id.frontRecyclerOverlay).setVisibility(View.GONE);
  }

  /**
   * Each banner item is placed in both lists so that the back and front carousels show the same
   * pages in the same order.
   */
  public final void initBanners() {
    final ArrayList<HomeScreenBanner> backItems = new ArrayList<>();
    final ArrayList<HomeScreenBanner> frontItems = new ArrayList<>();

    try {
      OldLandingPage oldLandingPage = UcApplication.getInstance().getOldLandingPage();
      OldStripe stripeBanner = oldLandingPage.getStripeByType(OldStripe.StripeType.BANNER);
      if (stripeBanner != null) {
        List<ItemInterface> bannerItems = stripeBanner.getItems();
        for (ItemInterface item : bannerItems) {
          HomeScreenBanner backBanner = (HomeScreenBanner) item;
          HomeScreenBanner frontBanner = (HomeScreenBanner) item;
          backItems.add(backBanner);
          frontItems.add(frontBanner);
        }
      } else {
        // When there is no banner stripe, one empty banner is used for each carousel, keeping the
        // adapters and indicator non-empty.
        backItems.add(new HomeScreenBanner());
        frontItems.add(new HomeScreenBanner());
      }
    } catch (Exception e) {
      Logger4.error(e);
      return;
    }
    // An empty stripe still counts as one page, which hides the indicator.
    int numberOfBanners = backItems.isEmpty() ? 1 : backItems.size();
    backgroundShadow = (RelativeLayout) findViewById(R.id.backgroundShadow);
    homeFragmentContainer = findViewById(R.id.homeFragmentContainer);

    setupPageIndicator(numberOfBanners);

    final LinearLayoutManager frontLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    final LinearLayoutManager backLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
    // The same listener goes on both the main container and the front overlay, so touches on
    // either are forwarded to the carousels.
    View.OnTouchListener bannerTouchListener = createBannerTouchListener(backItems, backLayoutManager);

    setupScrollListener();
    setupBackRecycler(backItems, backLayoutManager);
    setupFrontRecycler(frontItems, frontLayoutManager);

    // The front carousel starts at its adapter's start position and the indicator selects the page
    // that position maps to, so both carousels begin aligned.
    int startPosition = frontAdapter.getStartPosition();
    frontRecyclerView.scrollToPosition(startPosition);
    pageIndicator.setSelectedPage(frontAdapter.getPageForPosition(startPosition));
    findViewById(R.id.mainContainer).setOnTouchListener(bannerTouchListener);
    findViewById(R.id.frontRecyclerOverlay).setOnTouchListener(bannerTouchListener);
    bannersReady = true;
  }

  /**
   * The front carousel has no scroll listener of its own; it is kept in step by sharing touches
   * and auto-scroll distance with the back carousel.
   */
  public final void setupFrontRecycler(ArrayList<HomeScreenBanner> frontItems, LinearLayoutManager frontLayoutManager) {
    frontRecyclerView = (RecyclerView) findViewById(R.id.frontRecyclerView);
    frontRecyclerView.setVisibility(hasBanners ? View.VISIBLE : View.GONE);
    frontRecyclerView.setLayoutManager(frontLayoutManager);
    frontAdapter = new FrontAdapter(frontItems);
    frontRecyclerView.setAdapter(frontAdapter);
    new PagerSnapHelper().attachToRecyclerView(frontRecyclerView);
  }


  /**
   * Hides the home content, shows the offline layout and disables search, help and the profile
   * picture.
   */
  public final void showOfflineLayout() {
    homeScreenContainer.setVisibility(View.GONE);
    offlineModeLayout.setVisibility(View.VISIBLE);
    disableSearch();
    dimProfilePicture();
    helpIcon.setAlpha(0.3f);
    helpIcon.setOnClickListener(null);
  }

  /**
   * Hides the dim background only when search is not open, so search keeps its overlay after a
   * details change.
   */
  @Override
  public void onChanged() {
    if (findSearchFragment() == null) {
      hideTransparentBackground();
    }
  }

  @Override
  public void onSearchClose() {
    openSearch(false, transparentBackground);
  }

  @Override
  public void onPromoClosed() {
    restoreHomeViews();
  }

  /**
   * Undoes showBannerPromoView: clears promoShowing so fading and auto-scroll resume, shows the
   * chrome again and leaves fullscreen.
   */
  public final void restoreHomeViews() {
    promoShowing = false;
    homeFragmentContainer.setAlpha(1.0f);
    homeFragmentContainer.setVisibility(View.VISIBLE);
    homeFragmentContainer.animate().alpha(1.0f).setDuration(150);
    frontRecyclerView.setVisibility(View.VISIBLE);
    findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
    findViewById(R.id.menuBottom).setVisibility(View.VISIBLE);
    pageIndicator.setVisibility(View.VISIBLE);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /**
   * Copies the banner's display fields into a LandingPromo and replaces the promo placeholder with
   * a PromoFragment for it, sliding up from the bottom.
   */
  public final void showPromoFragment(HomeScreenBanner banner, String externalLink, String country) {
    promoShowing = true;
    LandingPromo promo = new LandingPromo();
    promo.setTitle(banner.getTitle());
    promo.setSubtitle(banner.getShortDescription());
    promo.setDescription(banner.getDescription());
    promo.setBannerButtonText(banner.getBannerButtonText());
    promo.setExternalLink(externalLink);
    promo.setExternalId(banner.getExternalId());
    promo.setDescriptionColor(banner.getDescriptionColor());

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
    fragmentTransaction.replace(R.id.promoFragmentPlaceholder,
        PromoFragment.newInstance(promo, country), PromoFragment.class.getName()).commit();
  }

  /**
   * Hides the toolbar, bottom menu, indicator, carousel and home content and goes fullscreen
   * before the promo is shown; onPromoClosed reverses this.
   */
  public final void showBannerPromoView(HomeScreenBanner banner, String externalLink, String country) {
    homeFragmentContainer.setVisibility(View.INVISIBLE);
    findViewById(R.id.toolbar).setVisibility(View.GONE);
    findViewById(R.id.menuBottom).setVisibility(View.GONE);
    pageIndicator.setVisibility(View.GONE);
    homeFragmentContainer.animate().alpha(0.0f).setDuration(150);
    frontRecyclerView.setVisibility(View.GONE);
    showPromoFragment(banner, externalLink, country);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  public String getCurrentNavigationItem() {
    return bottomMenu.getSelectedNavigationItem();
  }

  @Override
  public void onEventSelected(final DetailedTvChannelEvent event) {
    // runIfAttached skips the transaction when the activity is no longer attached.
    ActivityUtils.runIfAttached(HomeScreenActivity.this, () -> replaceWithEventDetails(event));
  }

  @Override
  public void onClick(View view) {
    // Tapping the logo scrolls to the top, and the help icon opens the help dialog; other ids are
    // ignored.
    switch (view.getId()) {
      case R.id.icon_header_logo:
        Analytics.trackEvent(TrackingEvent.HOME_LOGO_NAV_ITEM);
        scrollToTop();
        break;
      case R.id.home_help_icon:
        openHelp();
        break;
      default:
        break;
    }
  }

  /**
   * Closes the topmost layer first, in a fixed order: search, stripe tutorial, event details,
   * promo, the two event lists, the search placeholder, then any other messages fragment; only
   * with nothing open does the activity itself go back.
   */
  @Override
  public void onBackPressed() {

    if (dismissSearch(transparentBackground)) {
      return;
    }
    FragmentManager fm = getSupportFragmentManager();
    Fragment fragment = fm.findFragmentById(R.id.home_screen_messages_fragment_placeholder);

    if (isStripeTutorialVisible()) {
      stripeTutorial.setVisibility(View.GONE);
      return;
    }
    // Event details are popped only when a back-stack entry exists, and the fragment is told to
    // close its own state as well.
    if (fragment instanceof EventDetailFragment && getSupportFragmentManager().getBackStackEntryCount() > 0) {
      fm.popBackStack();
      ((EventDetailFragment) fragment).closeDetails();
      return;
    }
    PromoFragment promoFragment = (PromoFragment) fm.findFragmentByTag(PromoFragment.class.getName());
    if (promoFragment != null) {
      promoFragment.dismiss();
      return;
    }
    CuTvEventsFragment cuTvEventsFragment = (CuTvEventsFragment) fm.findFragmentByTag("cuTvEventsFragment");
    if (cuTvEventsFragment != null) {
      cuTvEventsFragment.dismiss();
      return;
    }
    LiveEventsFragment liveEventsFragment = (LiveEventsFragment) fm.findFragmentByTag("liveEventsFragment");
    if (liveEventsFragment != null) {
      liveEventsFragment.dismiss();
      return;
    }
    if (fm.findFragmentById(R.id.home_screen_messages_fragment_placeholder_search) != null) {
      openSearch(false, transparentBackground);
      return;
    }
    if (fragment != null) {
      fm.popBackStack();
      hideTransparentBackground();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Tracks the banner, then opens the guide without the default animation and flags that it came
   * from a home banner; nothing happens if the guide is not available.
   */
  public final void openGuideFromBannerIntent(HomeScreenBanner bannerItem) {
    BannerTracker.trackBanner(bannerItem.getExternalId());
    Intent guideIntent = GuideActivity.createIntent(this);
    if (guideIntent == null) {
      return;
    }

    guideIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    guideIntent.putExtra("comingFromHomeBanner", true);
    startActivity(guideIntent);
    overridePendingTransition(R.anim.slide_in_from_right,
        R.anim.slide_out_to_right);
  }

  /**
   * Delegates to ActivityHelper, passing the current bottom-menu item so the target opens in that
   * context.
   */
  public final void showNavigationTarget(long externalId) {
    ActivityHelper activityHelper = new ActivityHelper(this);
    activityHelper.openTarget(externalId, getSupportFragmentManager(), getCurrentNavigationItem());
  }

  /**
   * Offers profile creation when possible and profile switching otherwise; when neither is
   * possible no tooltip is shown.
   */
  public final void showProfilePicker() {
    final GuideViewModel guideViewModel = new GuideViewModel();
    final AvatarTooltip.TooltipType tooltipType;

    if (guideViewModel.canCreateProfile()) {
      tooltipType = AvatarTooltip.TooltipType.CREATE_PROFILE;
    } else if (guideViewModel.canSwitchProfile()) {
      tooltipType = AvatarTooltip.TooltipType.SWITCH_PROFILE;
    } else {
      tooltipType = null;
    }

    if (tooltipType == null) {
      return;
    }

    ImageView imageView = (ImageView) findViewById(R.id.profile_picture);
    final AvatarTooltip tooltip = new AvatarTooltip(this, imageView, tooltipType);
    tooltip.showTooltip();
  }

  /**
   * The tutorial starts only when the recommendation tooltip is due and every expected stripe is
   * present in the layout, and resetProfile is called once it has started.
   */
  public final void showStripeTutorial() {
    ViewGroup stripeLayout = (ViewGroup) findViewById(R.id.stripeHolder);
    GuideViewModel guideViewModel = new GuideViewModel();
    StripeCollector stripeCollector = new StripeCollector(guideViewModel);
    if (stripeCollector.shouldShowRecommendationTooltip() && stripeCollector.hasAllStripes(stripeLayout)) {
      StripeTutorial stripeTutorial = new StripeTutorial(this);
      stripeTutorial.startWithStripes(stripeCollector.getCollectedViews());
      stripeCollector.resetProfile();
    }
  }

  /**
   * Returns when the fragment manager is destroyed or its state is saved, because committing a
   * transaction after state is saved throws. Otherwise it replaces any existing details as
   * replaceWithEventDetails does.
   */
  public final void showEventDetails(DetailedTvChannelEvent tvChannelEvent) {
    FragmentManager fm = getSupportFragmentManager();
    if (fm.isDestroyed() || fm.isStateSaved()) {
      return;
    }
    Fragment existingDetails = fm.findFragmentByTag("com.uc.fragment.EventDetails");
    if (existingDetails != null) {
      fm.beginTransaction().remove(existingDetails).commit();
      fm.popBackStack("com.uc.fragment.EventDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    EventDetailFragment eventDetailsFragment = EventDetailFragment.newInstance(tvChannelEvent, 0);
    FragmentTransaction ft = fm.beginTransaction();
    ft.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
        .replace(R.id.home_screen_messages_fragment_placeholder, eventDetailsFragment, "com.uc.fragment.EventDetails")
        .addToBackStack("com.uc.fragment.EventDetails").commit();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Logger4.debug(TAG, "OnCreate");
    Logger4.debug("HSA-onCreate start", new Date().toString());
    super.onCreate(savedInstanceState);
    // Clearing this makes the first refreshBannerLayout after the landing page loads build the
    // banners from scratch.
    frontRecyclerView = null;
    GuideViewModel viewModel = new GuideViewModel();
    ActivityHomeScreenBinding activityHomeScreenBinding = DataBindingUtil.setContentView(this, R.layout.activity_home_screen);
    activityHomeScreenBinding.setThemeHelper(ThemeHelper.INSTANCE);
    activityHomeScreenBinding.setViewModel(viewModel);
    bottomMenu = activityHomeScreenBinding.bottomNavigation;
    bottomMenu.setOnNavigationItemClickListener(this);
    // A pending passive flag is cleared on entry; whether passive mode is on is checked separately
    // below through isPassiveMode.
    if (ProfileStorage.isPassiveFlagSet()) {
      ProfileStorage.clearPassiveFlag();
    }
    // Registered here and unregistered in onDestroy, so onPassiveMode events arrive for the whole
    // lifetime of the activity.
    EventBus.getDefault().register(this);

    searchIcon = (UCFontIconTextView) findViewById(R.id.icon_header_search);

    helpIcon = (UCFontIconTextView) findViewById(R.id.home_help_icon);
    helpIcon.setVisibility(View.VISIBLE);
    helpIcon.setOnClickListener(this);

    homeScreenContainer = (RelativeLayout) findViewById(R.id.homeScreenContainer);
    offlineModeLayout = (ConstraintLayout) findViewById(R.id.offlineModeLayoutHome);
    ImageView logo = (ImageView) findViewById(R.id.icon_header_logo);
    if (logo != null) {
      logo.setOnClickListener(this);
    }
    // Passive mode leaves search disabled and the profile picture dimmed; otherwise search is made
    // fully opaque and clickable.
    if (ProfileStorage.isPassiveMode()) {
      disableSearch();
      dimProfilePicture();
    } else {
      searchIcon.setAlpha(1f);
      searchIcon.setOnClickListener(view -> onSearchClicked(view));
    }
    if (AppSettings.isOfflineMode()) {
      showOfflineLayout();
    }

    transparentBackground = (ImageView) findViewById(R.id.transparent_background);
    setupTransparentBackgroundClick();
    stripeTutorial = (ViewGroup) findViewById(R.id.stripeTutorial);
    Logger4.debug("HSA-onCreate end", new Date().toString());

    TraceReporter.INSTANCE.report(TraceType.SPLASH_SCREEN, BoundaryType.END);
    ScreenUtils.setViewVisible(findViewById(R.id.toolbar), !isLandscape());
    // Loaded last, after every view reference above is set, because the callbacks reach those
    // views.
    loadLandingPage();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Logger4.debug("HSA-onDestroy start", new Date().toString());
    // Clears the view pools and detaches the adapters from both carousels and drops the adapter
    // fields so they do not hold views after destruction.
    if (backRecyclerView != null) {
      backRecyclerView.getRecycledViewPool().clear();
      backRecyclerView.setAdapter(null);
    }
    if (frontRecyclerView != null) {
      frontRecyclerView.getRecycledViewPool().clear();
      frontRecyclerView.setAdapter(null);
    }
    bannerAdapter = null;
    frontAdapter = null;
    EventBus.getDefault().unregister(this);
    Logger4.debug("HSA-onDestroy end", new Date().toString());
  }

  /**
   * Only entering passive mode is acted on; an event with the flag false changes nothing.
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPassiveMode(EventBusEnterPassiveMode eventBusEnterPassiveMode) {
    if (eventBusEnterPassiveMode.isInPassiveMode()) {
      disableSearch();
      dimProfilePicture();
    }
  }

  /**
   * Marks the activity paused, stops the banner loop and hides the stripe tutorial.
   */
  @Override
  public void onPause() {
    Logger4.debug("HSA-onPause start", new Date().toString());
    super.onPause();
    paused = true;
    stopAutoScroll();
    if (isStripeTutorialVisible()) {
      stripeTutorial.setVisibility(View.GONE);
    }
    Logger4.debug("HSA-onPause end", new Date().toString());
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger4.debug("HSA-onResume start", new Date().toString());
    Logger4.info("On Resume");
    paused = false;
    // Banners are restarted only if they were set up before and the stored landing page still has
    // a banner stripe; stopping first prevents two auto-scroll loops running at once.
    OldLandingPage oldLandingPage = UcApplication.getInstance().getOldLandingPage();
    OldStripe stripeBanner = oldLandingPage == null ? null : oldLandingPage.getStripeByType(OldStripe.StripeType.BANNER);
    if (hasBanners && stripeBanner != null) {
      stopAutoScroll();
      setupBanners(stripeBanner);
    }
    Logger4.debug("HSA-onResume end", new Date().toString());
  }

  @Override
  public void onStart() {
    super.onStart();
    Logger4.debug("HSA-onStop start/end", new Date().toString());
    // The profile picture is bound again on every start, so it reflects any profile change made
    // while the activity was stopped.
    bindProfilePicture();
  }

  @Override
  public void onStop() {
    super.onStop();
    Logger4.debug("HSA-onStop start/end", new Date().toString());
  }
}
