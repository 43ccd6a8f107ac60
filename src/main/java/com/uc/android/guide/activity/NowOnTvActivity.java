/*
 * Shows TV events in three pager tabs for the previous, current and next time slot. Each slot's
 * list is loaded on its own through the application's event bus, and nothing is shown until all
 * three loads have succeeded. The lists are then pushed into the pager's page fragments, filtered
 * by the channels of the tag picked in the side menu if one is set. Picking a new sort reloads all
 * three slots. Event details open as a back-stacked fragment over the pager, and passive mode dims
 * the sort and search controls.
 */
package com.uc.android.guide.activity;

import org.greenrobot.eventbus.EventBus;

import com.google.android.material.tabs.TabLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.uc.android.activity.BaseNavigationActivity;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTabLayout;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.SortDirection;
import com.uc.android.model.SortType;
import com.uc.android.model.TabItem;
import com.uc.android.model.Tag;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.filter.SortGroup;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.guide.DetailedTvChannelEvent;
import com.uc.android.model.navigation.NavigationType;
import com.uc.android.navigation.BottomMenuNavigation;
import com.uc.android.navigation.SideMenuChannel;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.ActivityNowOnTvBinding;
import unnamed.ActivityUtils;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.BackgroundTaskRunner;
import unnamed.BannerTracker;
import unnamed.ColorUtils;
import androidx.databinding.DataBindingUtil;
import unnamed.EventDetailFragment;
import unnamed.EventListFragment;
import unnamed.FilterPopup;
import unnamed.GuideViewModel;
import unnamed.Logger4;
import unnamed.NavigationChecker;
import unnamed.NavigationProvider;
import unnamed.PageType;
import unnamed.PassiveModeController;
import unnamed.ProfileStorage;
import unnamed.ResultCallback2;
import unnamed.SideMenuController;
import unnamed.SortController;
import unnamed.StringResources;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabPagerAdapter;
import unnamed.TagSelectionListener;
import unnamed.ThemeHelper;
import unnamed.TrackingEvent;
import unnamed.UcApplication;
import kotlin.Unit;

public class NowOnTvActivity extends BaseNavigationActivity implements EventDetailFragment.ChangeListener, NavigationProvider {

    /**
     * Set from the orientation in onCreate (landscape means true), not from screen size. It
     * decides which sort button is used and whether the logo and search icon are shown.
     */
    private boolean isTabletLayout;
    /**
     * With three pages, a limit of 2 keeps every page alive from any position, so updateFragments
     * can find all three fragments by tag.
     */
    private static final int DEFAULT_OFFSET_SCREEN_LIMIT = 2;

    /**
     * Takes the first view with this id found in the activity's layout and scrolls it smoothly
     * back to position 0.
     */
    public void scrollEventsToTop() {
        RecyclerView recycler = findViewById(R.id.recycler_events);
        recycler.smoothScrollToPosition(0);
    }

    @Override
    public String getCurrentNavigationItem() {
        return bottomNavigation.getSelectedNavigationItem();
    }

    /**
     * Returns null when the NOW_TV navigation type is absent everywhere, so callers must check the
     * result before starting it.
     */
    public static Intent newIntent(Context context) {
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.NOW_TV)) return null;
        return new Intent(context, NowOnTvActivity.class);
    }

    /**
     * Each constant's offset is the slot passed to loadBasicEvents: -1 for the previous slot, 0
     * for the current one and 1 for the next one.
     */
    public enum Period {
        BEFORE(-1),
        NOW(0),
        NEXT(1);

        public final int offset;

        Period(int offset) {
            this.offset = offset;
        }
    }

    private ConstraintLayout sortButton;
    private UcTextView sortText;
    private UCFontIconTextView upDownArrow;
    private UCFontIconTextView searchIcon;
    private TextView favoriteCategoryText;
    private Tag selectedTag;
    private ImageView transparentBackground;
    private SideMenuController tvGuidePanel;
    private PassiveModeController passiveModeController;
    /**
     * The three slot lists are replaced wholesale by loadEvents callbacks, never edited in place.
     * The empty initial lists keep filtering code from seeing null before the first load.
     */
    private List<BasicTvChannelEvent> nowEvents = new ArrayList<>();
    private List<BasicTvChannelEvent> beforeEvents = new ArrayList<>();
    private List<BasicTvChannelEvent> nextEvents = new ArrayList<>();
    /**
     * The full channel list from the application. collectEvents keeps only those channels that the
     * selected tag marks as selected.
     */
    private List<Channel> channels;
    /**
     * These flags gate applyIfAllLoaded. Each is set only by a successful load of its own slot,
     * and resetAndLoadEvents clears all three.
     */
    private boolean nowLoaded = false;
    private boolean beforeLoaded = false;
    private boolean nextLoaded = false;
    private int regularTextColor;
    private int activeTextColor;
    private final SortController sortController = new SortController(SortGroup.NOW_ON_TV_SORT);
    private BottomMenuNavigation bottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When search should be shown for this orientation, the method stops here. No layout is
        // set and no fields are filled, so later callbacks must tolerate null fields.
        if (shouldShowSearchFor(getResources().getConfiguration().orientation))
            return;

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        ActivityNowOnTvBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_now_on_tv);
        viewBinding.setTheme(ThemeHelper.INSTANCE);
        viewBinding.setCacheEnabled(UcApplication.getInstance().isCacheEnabled());
        viewBinding.setViewModel(new GuideViewModel());
        bottomNavigation = viewBinding.bottomNavigation;
        bottomNavigation.setOnNavigationItemClickListener(this);

        transparentBackground = findViewById(R.id.transparent_background);
        channels = UcApplication.getInstance().getTvChannels();
        // isTabletLayout must be set before initSortButton, which reads it to choose between the
        // two sort buttons.
        isTabletLayout = isLandscape();

        initSortButton();

        searchIcon = findViewById(R.id.icon_header_search);
        searchIcon.setOnClickListener(this::onSearchClicked);

        if(isTabletLayout){
            findViewById(R.id.icon_header_logo).setOnClickListener(this::onLogoClicked);
        }
        else{
            findViewById(R.id.icon_header_logo).setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
        }

        // Dims the controls at start when passive mode is already on. Later switches arrive
        // through onPassiveMode.
        if (ProfileStorage.isPassiveMode())
            dimControls();

        favoriteCategoryText = findViewById(R.id.textview_header_favorite_category);
        favoriteCategoryText.setOnClickListener(this::onFavoriteClicked);
        findViewById(R.id.icon_header_dropdown).setOnClickListener(this::onFavoriteClicked);
        updateFavoriteCategoryLabel();
        initTabs();

        // All three slots are requested with the recommended ascending sort. Each loadEvents call
        // also shows the dialog, and only the call that completes the set dismisses it.
        showLoadingDialog();
        loadEvents(Period.NOW, SortType.RECOMMENDED, SortDirection.ASC);
        loadEvents(Period.BEFORE, SortType.RECOMMENDED, SortDirection.ASC);
        loadEvents(Period.NEXT, SortType.RECOMMENDED, SortDirection.ASC);

        UCFontIconTextView favoriteIcon = findViewById(R.id.icon_header_favorite);
        favoriteIcon.setOnClickListener(this::onFavoriteClicked);

        bindBackgroundClick();
        // Created last. The load callbacks above call passiveModeController.refresh(), so they
        // rely on this field being set before they complete.
        passiveModeController = new PassiveModeController(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(EventBusEnterPassiveMode event) {
        if (event.isInPassiveMode()) { dimControls(); }
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with the unregister in onStop, so onPassiveMode receives
        // events only while the activity is started.
        EventBus.getDefault().register(this);
        // A new SideMenuController with a fresh tag listener is built on every start. This also
        // happens when onCreate returned early.
        initGuidePanel();
        // onCreate returns before creating it when search shows for this orientation.
        if (passiveModeController != null) {
            passiveModeController.attach(tvGuidePanel);
        }
        tvGuidePanel.registerEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        tvGuidePanel.unregisterEventBus();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: open details, another back stack entry (treated as search),
        // side menu (edit view before the menu itself), passive mode overlay, and finally the
        // default back.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            Fragment eventDetailFragment = fm.findFragmentByTag("com.uc.fragment.EventDetails");
            // closeDetails runs before the pop so the fragment can react before it is removed.
            if (eventDetailFragment != null) {
                ((EventDetailFragment) eventDetailFragment).closeDetails();
                fm.popBackStack();
            } else {
                dismissSearch(transparentBackground);
            }
        } else if (tvGuidePanel != null && tvGuidePanel.isSideMenuVisible()) {
            if (tvGuidePanel.isEditCategoryVisible()) {
                tvGuidePanel.hideEditCategory();
            } else {
                tvGuidePanel.closeSideMenu();
            }
        } else if (passiveModeController.isShowing()) {
            passiveModeController.dismiss();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        }
    }

    private void onSortClicked(View view) {
        showSortDialog();
    }

    private void onSearchClicked(View view) {
        // The click is tracked under "search_" followed by the guide page type's value.
        Analytics.trackClick("search_" + PageType.GUIDE.getValue());
        if(isTabletLayout){
            // The dim backdrop is shown only in the tablet layout. In the phone layout the search
            // icon is hidden in onCreate, so this click does not occur there.
            showBackground();
        }
        openSearch(true, transparentBackground);
    }

    private void onLogoClicked(View view) {
        Analytics.trackClick("logo_" + PageType.NOW_ON_TV.getValue());
        scrollEventsToTop();
    }

    private void dimSearchIcon() {
        // Removing the listener, not just fading the icon, is what blocks search while dimmed.
        searchIcon.setAlpha(0.3f);
        searchIcon.setOnClickListener(null);
    }

    /**
     * Rebuilds filteredChannels in the order of the channels field. It keeps a channel when any
     * selected entry of the tag has its id, and the break adds it at most once even if the tag
     * lists it twice. The one-element arrays are out-slots: lambdas may only capture effectively
     * final locals, so results are written into the arrays. The return value is null because the
     * runner's work step must produce a result.
     */
    private Object collectEvents(List<Channel> filteredChannels, Tag tag,
                                List<BasicTvChannelEvent>[] filteredBeforeEvents,
                                List<BasicTvChannelEvent>[] filteredCurrentEvents,
                                List<BasicTvChannelEvent>[] filteredNextEvents) {
        filteredChannels.clear();

        for (Channel ch : channels) {
            for (SideMenuChannel tagChannel : tag.getChannelsList()) {
                if (tagChannel.isSelected() && ch.getId() == tagChannel.getChannelId()){
                    filteredChannels.add(ch);
                    break;
                }
            }
        }

        filteredBeforeEvents[0] = filterEventsByChannels(filteredChannels, beforeEvents);
        filteredCurrentEvents[0] = filterEventsByChannels(filteredChannels, nowEvents);
        filteredNextEvents[0] = filterEventsByChannels(filteredChannels, nextEvents);
        return null;
    }

    /**
     * Reads the three slots filled by collectEvents and passes them on. The runner's result
     * argument is not used.
     */
    private void applyCollectedEvents(List<BasicTvChannelEvent>[] filteredBeforeEvents,
                                      List<BasicTvChannelEvent>[] filteredCurrentEvents,
                                      List<BasicTvChannelEvent>[] filteredNextEvents,
                                      Object result) {
        updateFragments(filteredBeforeEvents[0], filteredCurrentEvents[0], filteredNextEvents[0]);
    }

    /**
     * Allocates the holders per call, so concurrent refreshes for different tags do not share
     * state. BackgroundTaskRunner gets collectEvents as its work step and applyCollectedEvents as
     * the step that receives its result.
     */
    private void refreshTagEvents(Tag tag) {
        List<Channel> filteredChannels = new ArrayList<>();
        List<BasicTvChannelEvent>[] filteredBeforeEvents = (List<BasicTvChannelEvent>[]) new List[]{null};
        List<BasicTvChannelEvent>[] filteredCurrentEvents = (List<BasicTvChannelEvent>[]) new List[]{null};
        List<BasicTvChannelEvent>[] filteredNextEvents = (List<BasicTvChannelEvent>[]) new List[]{null};

        new BackgroundTaskRunner().execute(
                () -> collectEvents(filteredChannels, tag, filteredBeforeEvents, filteredCurrentEvents, filteredNextEvents),
                result -> applyCollectedEvents(filteredBeforeEvents, filteredCurrentEvents, filteredNextEvents, result));
    }

    /**
     * Keeps the input order of the events and adds each event at most once. For example, channels
     * with ids 5 and 7 and events on channels 7, 3, 5, 7 give the events on channels 7, 5, 7. An
     * empty channel list yields an empty result.
     */
    private List<BasicTvChannelEvent> filterEventsByChannels(List<Channel> filterChannels, List<BasicTvChannelEvent> filterEvents) {
        List<BasicTvChannelEvent> filteredEvents = new ArrayList<>();
        for (BasicTvChannelEvent e : filterEvents) {
            for (Channel ch : filterChannels) {
                if (e.getChannelId() == ch.getId()){
                    filteredEvents.add(e);
                    break;
                }
            }
        }
        return filteredEvents;
    }

    private ViewPager.SimpleOnPageChangeListener createPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                String screenName = null;
                // Positions follow the tab order built in initTabs. Any position other than 0 to 2
                // leaves screenName null, and nothing is tracked.
                switch (position) {
                    case 0: screenName = "previous"; break;
                    case 1: screenName = "now"; break;
                    case 2: screenName = "next"; break;
                }
                if (screenName != null) {
                    Analytics.trackScreen(screenName);
                }
            }
        };
    }

    private void loadEvents(Period period, SortType sortType, SortDirection sortDirection) {
        showLoadingDialog();
        // The period's offset and the sort type and direction as strings are sent to
        // loadBasicEvents, and the callback stores the result by period.
        UcApplication.getInstance().getEventBus().loadBasicEvents(period.offset, sortType.toString(), sortDirection.toString(), new ResultCallback2<List<BasicTvChannelEvent>>() {
            @Override
            public void onSuccess(List<BasicTvChannelEvent> result) {
                // A null result is treated as an empty list, so the slot still counts as loaded
                // and fragments receive an empty list.
                if (result == null)
                    result = new ArrayList<>();

                switch (period) {
                    case BEFORE:
                        beforeEvents = result;
                        beforeLoaded = true;
                        break;
                    case NEXT:
                        nextEvents = result;
                        nextLoaded = true;
                        break;
                    // NOW falls into the default branch.
                    default:
                        nowEvents = result;
                        nowLoaded = true;
                        break;
                }

                // Only the callback that completes the set dismisses the dialog and refreshes
                // passive mode. Earlier callbacks just store their slot.
                if (applyIfAllLoaded()) {
                    dismissLoadingDialog();
                    passiveModeController.refresh();
                }
            }

            @Override
            public void onError(ApiError error) {
                // On failure the slot's flag stays unset, so applyIfAllLoaded cannot return true
                // until a later load of that slot succeeds.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * When all three flags are set, the lists are applied, filtered through the selected tag's
     * channels if one is chosen, and true is returned. Otherwise it returns false and does
     * nothing.
     */
    private boolean applyIfAllLoaded() {
        if (nowLoaded && beforeLoaded && nextLoaded) {
            if (selectedTag != null) {
                refreshTagEvents(selectedTag);
            } else {
                updateFragments(beforeEvents, nowEvents, nextEvents);
            }
            return true;
        }
        return false;
    }

    private void initTabs() {
        List<TabItem> tabItems = new ArrayList<>();
        // The tab order (before, now, next) must match the page indexes used in updateFragments
        // and createPageChangeListener.
        tabItems.add(new TabItem(StringResources.getString("guide_nowtv_before"), "tabBefore"));
        tabItems.add(new TabItem(StringResources.getString("guide_nowtv_now"), "tabNow"));
        tabItems.add(new TabItem(StringResources.getString("guide_nowtv_next"), "tabNext"));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);

        ViewPager viewPager = findViewById(R.id.view_pager_now_tv);
        viewPager.setOffscreenPageLimit(DEFAULT_OFFSET_SCREEN_LIMIT);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(createPageChangeListener());

        UcTabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPagerAndTabs(viewPager, true, tabItems);

        // Selects index 1, the "now" tab, so the screen opens on current events.
        selectSecondTab(tabLayout);
    }

    public void loadEventDetails(final BasicTvChannelEvent basicEvent) {
        Analytics.trackEvent(TrackingEvent.CARD_EVENT_DETAILS);
        // Opens the detailed event on success. On error it falls back to showing the basic event
        // already in hand, so the user still gets a details view.
        UcApplication.getInstance().getEventBus().loadDetailedEvent(basicEvent.getId(), new ResultCallback2<DetailedTvChannelEvent>() {
            @Override
            public void onSuccess(DetailedTvChannelEvent result) {
                openEventDetails2(result);
            }

            @Override
            public void onError(ApiError error) {
                openBasicEventDetails(basicEvent);
            }
        });
    }

    private void initGuidePanel() {
        // The false argument's meaning is defined by SideMenuController.
        tvGuidePanel = new SideMenuController(this, createTagListener(), false);
    }

    private void updateFavoriteCategoryLabel() {
        // Sets the header label only if a tag with id 1 exists. Otherwise the label keeps its
        // layout text.
        for (Tag item : UcApplication.getInstance().loadTvTags()) {
            if (item.getId() == 1) {
                favoriteCategoryText.setText(StringResources.getString("stb_guide_categories"));
                break;
            }
        }
    }

    private void showSortDialog() {
        // The popup is anchored on the root view of the content frame. The chosen sort comes back
        // through onSortTypeSelected.
        new FilterPopup(findViewById(android.R.id.content).getRootView(), this, sortController.getFilterItems(), sortController.getSortOptions(), this::onSortTypeSelected).show();
    }

    private TagSelectionListener createTagListener() {
        return new TagSelectionListener() {

            @Override
            public void onTagChecked(Tag tag, boolean wasShowing) {
                try {
                    // When wasShowing is true, the tag filters this screen in place. Otherwise the
                    // tag is stored in BannerTracker, GuideActivity is opened with the "radio"
                    // action, and the side menu is hidden.
                    if (wasShowing) {
                        // Default-list tags show the generic categories label instead of their own
                        // name.
                        favoriteCategoryText.setText(tag.isDefaultList() ? StringResources.getString("stb_guide_categories") : tag.getName());
                        selectedTag = tag;
                        refreshTagEvents(tag);
                    } else {
                        BannerTracker.rememberTag(tag);
                        Intent intent = GuideActivity.createIntent(NowOnTvActivity.this);
                        // GuideActivity.createIntent may return null, in which case nothing is
                        // started.
                        if(intent != null) {
                            intent.putExtra("GuideActivity.Action", "radio");
                            startActivity(intent);
                        }

                        tvGuidePanel.hideSideMenu();
                    }
                } catch (Exception e) {
                    // Any exception from the label, filter or navigation steps is logged rather
                    // than passed up to the side menu.
                    Logger4.logError(e);
                }
            }

            @Override
            public void onTagUnchecked(Tag tag, boolean isShowing) {
                try {
                    // Unchecking reapplies the same tag, so the filter follows its new channel
                    // selection. Exceptions here are discarded without logging.
                    favoriteCategoryText.setText(tag.isDefaultList() ? StringResources.getString("stb_guide_categories") : tag.getName());
                    selectedTag = tag;
                    refreshTagEvents(tag);
                } catch (Exception e) { }
            }

            @Override
            public void onSelectionCleared() {}

            @Override
            public void onSelectionDone() {}
        };
    }

    private void showDetailedEventFragment(DetailedTvChannelEvent event) {
        FragmentManager fm = getSupportFragmentManager();

        // A details fragment already present is removed, and its back stack entries are popped
        // inclusively. The replace below then leaves a single details entry.
        Fragment currentEventDetailFragment = fm.findFragmentByTag("com.uc.fragment.EventDetails");
        if (currentEventDetailFragment != null) {
            fm.beginTransaction().remove(currentEventDetailFragment).commit();
            fm.popBackStack("com.uc.fragment.EventDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        Fragment detailsFragment = EventDetailFragment.newInstance(event, 0);
        fm.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                        R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .replace(R.id.fragment_container_event_details, detailsFragment, "com.uc.fragment.EventDetails")
                .addToBackStack("com.uc.fragment.EventDetails")
                .commitAllowingStateLoss();
    }

    private void openEventDetails2(DetailedTvChannelEvent event) {
        // The fragment is shown only when ActivityUtils.isAvailable reports true, and it is run
        // through ActivityUtils.runSafely.
        if (ActivityUtils.isAvailable(this)) {
            ActivityUtils.runSafely(() -> showDetailedEventFragment(event));
        }
    }

    /**
     * Unlike showDetailedEventFragment, this does not remove an existing details fragment first;
     * replace swaps the container's fragment and adds one more back stack entry.
     */
    private void showBasicEventFragment(BasicTvChannelEvent event) {
        Fragment detailsFragment = EventDetailFragment.newInstance(event, 0);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right,
                        R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .replace(R.id.fragment_container_event_details, detailsFragment, "com.uc.fragment.EventDetails")
                .addToBackStack("com.uc.fragment.EventDetails")
                .commitAllowingStateLoss();
    }

    private void openBasicEventDetails(BasicTvChannelEvent event) {
        ActivityUtils.runIfAvailable(this, () -> showBasicEventFragment(event));
    }

    private void onFavoriteClicked(View view) {
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.image_click);
        view.startAnimation(myAnim);
        // tvGuidePanel is built in onStart, so this click needs the activity to have started.
        tvGuidePanel.toggleSideMenu();
    }

    /**
     * The return type follows the Kotlin function type FilterPopup expects, and null stands for
     * Unit here. The reload starts before the controller's selection and the button label are
     * updated.
     */
    private Unit onSortTypeSelected(Integer k) {
        resetAndLoadEvents(SortType.create(k), SortDirection.ASC);
        sortController.selectSort(k);
        sortText.setText(sortController.getSelectedSort().getName());
        return null;
    }

    private void resetAndLoadEvents(SortType newSortType, SortDirection sortDirection) {
        // All flags are cleared first, so nothing is applied until all three lists for the new
        // sort have arrived.
        nowLoaded = beforeLoaded = nextLoaded = false;
        loadEvents(Period.BEFORE, newSortType, sortDirection);
        loadEvents(Period.NOW, newSortType, sortDirection);
        loadEvents(Period.NEXT, newSortType, sortDirection);
        showLoadingDialog();
    }

    @Override
    public void onChanged() {
        // The backdrop stays up while a search fragment is open, since search shares it.
        if (findSearchFragment() == null) {
            fadeOutBackground();
        }
    }

    @Override
    public void restartCurrent() {
        new ActivityHelper(this).execute();
    }

    @Override
    public void onSearchClose() {
        super.onSearchClose();
        // The keyboard is hidden before the backdrop fades, using whichever view has focus.
        hideKeyboard(getCurrentFocus());
        fadeOutBackground();
    }

    private void selectSecondTab(UcTabLayout tabLayout) {
        // getTabAt may return null, for example when fewer tabs exist.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        if (tab != null) {
            tab.select();
        }
    }

    private void onBackgroundClicked(View view) {
        // A tap on the backdrop closes search if it is open. Otherwise it pops the back stack only
        // when the details container holds a fragment.
        if (findSearchFragment() != null) {
            removeSearchFragment();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.findFragmentById(R.id.fragment_container_event_details) != null) {
                fm.popBackStack();
            }
        }

        fadeOutBackground();
        hideKeyboard(view);
    }

    /**
     * Fades to alpha 0 over 100 ms and sets GONE only when the animation ends, so the backdrop
     * keeps catching taps until then.
     */
    private void fadeOutBackground() {
        if (transparentBackground != null) {
            transparentBackground.animate()
                    .alpha(0f)
                    .setDuration(100)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            transparentBackground.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * The alpha must be reset here because fadeOutBackground leaves it at 0.
     */
    private void showBackground() {
        if (transparentBackground != null) {
            transparentBackground.setAlpha(0.8f);
            transparentBackground.setVisibility(View.VISIBLE);
        }
    }

    private void initSortButton() {
        ThemeHelper theme = ThemeHelper.INSTANCE;
        regularTextColor = theme.resolveColorRes(R.string.textRegular);
        activeTextColor  = theme.resolveColorRes(R.string.textActive);

        if(isTabletLayout){
            sortButton = findViewById(R.id.sort_button);
            // In the tablet layout, sort_button is used and the other sortButton view is hidden.
            // The phone layout uses sortButton. Both must contain sortText and upDownArrow.
            findViewById(R.id.sortButton).setVisibility(View.GONE);
        }
        else{
            sortButton = findViewById(R.id.sortButton);
        }
        sortText = sortButton.findViewById(R.id.sortText);
        activeTextColor  = theme.resolveColorRes(R.string.textRegular);
        sortText.setTextStyle(R.string.bodyMW2_bodyXLW2);
        sortText.setText(sortController.getSelectedSort().getName());

        // The height and margins are taken from dimension resources, and getDimension's float
        // values are truncated to whole pixels.
        sortText.getLayoutParams().height = (int) getResources().getDimension(R.dimen.sortButtonHeightNew);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) sortButton.getLayoutParams();
        lp.topMargin = (int) getResources().getDimension(R.dimen.sortButtonMarginTopNew);
        lp.bottomMargin = (int) getResources().getDimension(R.dimen.sortButtonMarginBottomNew);

        upDownArrow = sortButton.findViewById(R.id.upDownArrow);

        // The button starts in its inactive colors. The text and arrow always share one color.
        setSortTextActive(false);
        sortButton.setBackground(ColorUtils.roundedBackground(ThemeHelper.INSTANCE.getCardRadius(), R.string.backgroundPanel));
        sortButton.setOnClickListener(this::onSortClicked);
    }

    private void updateFragments(List<BasicTvChannelEvent> beforeEvents, List<BasicTvChannelEvent> currentEvents, List<BasicTvChannelEvent> nextEvents) {
        // Each page is looked up by the "android:switcher:<pager id>:<position>" tag. Index 0 gets
        // the previous slot, 1 the current slot and 2 the next slot. Pages not yet created, or not
        // EventListFragment, are skipped and get no events from this call.
        for (int i = 0; i < 3; i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_now_tv + ":" + i);
            if (fragment instanceof EventListFragment) {
                if (i == 0) ((EventListFragment) fragment).showEvents(beforeEvents);
                else if (i == 1) ((EventListFragment) fragment).showEvents(currentEvents);
                else ((EventListFragment) fragment).showEvents(nextEvents);
            }
        }
    }

    private void bindBackgroundClick() {
        // The null check covers calls made before the view is found. onCreate calls this only
        // after finding it.
        if (transparentBackground != null) {
            transparentBackground.setOnClickListener(this::onBackgroundClicked);
        }
    }

    /**
     * The listeners are removed and the alpha is lowered to 0.3. sortButton is null-checked, but
     * dimSearchIcon assumes searchIcon was set in onCreate.
     */
    private void dimControls() {
        if (sortButton != null) {
            sortButton.setOnClickListener(null);
            sortButton.setAlpha(0.3f);
        }
        dimSearchIcon();
    }

    private void setSortTextActive(boolean active) {
        // The text and arrow use the same color for a given state, so they always change together.
        sortText.setTextColor(active ? activeTextColor : regularTextColor);
        upDownArrow.setTextColor((active ? activeTextColor : regularTextColor));
    }
}
