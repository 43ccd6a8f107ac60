/*
 * Runs a library screen whose pager holds favorites, downloads and reminders tabs, each added only
 * when the navigation config allows it, and opens see-all and detail fragments over the pager when
 * the tab fragments call back. onCreate binds the layout, registers on the EventBus and wires the
 * views in a fixed order. Every onResume clears three loaded flags, shows a loading dialog and
 * starts three async loads; each load callback sets its flag, on error too, and calls
 * onDataLoaded, which dismisses the dialog after all three are set. Overlay fragments are
 * committed with replace and addToBackStack under fixed tags, and onBackPressed looks up those
 * same tags to choose between popping the back stack and leaving the screen.
 */
package com.uc.android.library;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.uc.android.activity.BaseNavigationActivity;
import com.uc.android.model.TabItem;
import com.uc.android.model.api.Item;
import com.uc.android.model.api.Reminder;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.DetailedTvChannelEvent;
import com.uc.android.model.navigation.NavigationItem;
import com.uc.android.model.navigation.NavigationType;
import com.uc.android.model.vod.VodAssets;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiError;
import unnamed.Analytics;
import unnamed.PageType;
import unnamed.AppSettings;
import unnamed.BaseBinding2;
import unnamed.CollectionUtils;
import androidx.databinding.DataBindingUtil;
import unnamed.DownloadToGoFeature;
import unnamed.DownloadsFragment;
import unnamed.EventDetailFragment;
import unnamed.FavoritesFragment;
import unnamed.GuideViewModel;
import unnamed.MyLibraryRemindersFragment;
import unnamed.NavigationChecker;
import unnamed.NavigationPagerAdapter;
import unnamed.NavigationProvider;
import unnamed.PagerFragments;
import unnamed.ProfileStorage;
import unnamed.ResultCallback2;
import unnamed.SeeAllFavoritesFragment;
import unnamed.SeeAllRemindersFragment;
import unnamed.StringResources;
import org.greenrobot.eventbus.Subscribe;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import unnamed.ThemeHelper;
import unnamed.Tracker;
import unnamed.TrackingEvent;
import unnamed.TvEventsReminderFragment;
import unnamed.UcApplication;
import unnamed.VodTitleDetailsFragment;
import unnamed.Logger4;
import unnamed.ToolbarTitleFormatter;

/**
 * Implements the listener interfaces of its child fragments, so see-all, favorites, reminders and
 * event-detail pages call back into this activity, which opens the next fragment.
 */
public class MyLibraryActivity extends BaseNavigationActivity implements VodTitleDetailsFragment.DetailsListener,
        MyLibraryRemindersFragment.SeeAllListener, SeeAllRemindersFragment.RemindersCallback,
        FavoritesFragment.FavoritesCallback,
        TvEventsReminderFragment.OnEventSelectedListener, EventDetailFragment.ChangeListener, NavigationProvider {

    /**
     * Data-binding root set in bindLayout; nearly every other method reads views through it, so
     * bindLayout must run first, as onCreate does.
     */
    public BaseBinding2 binding;
    /**
     * Built in setupViewPager from the tabs list after addTabs has filled it.
     */
    public NavigationPagerAdapter pagerAdapter;


    /**
     * Returns null when the LIBRARY navigation type is absent everywhere, so callers must check
     * for null before starting the intent.
     */
    public static Intent createIntent(Context context) {
        return NavigationChecker.isTypeAbsentEverywhere(NavigationType.LIBRARY)
                ? null
                : new Intent(context, MyLibraryActivity.class);
    }

    /**
     * Pauses the library on the downloads page; if the fragment at that position is missing or is
     * not a DownloadsFragment, the click does nothing.
     */
    private void onLeadingIconClick(View v) {
        // The downloads page is looked up through NavigationPagerAdapter.getDownloadsPosition(),
        // the same position the back handler uses.
        Fragment downloadsFragment = PagerFragments.findPagerFragment(binding.viewPager, getSupportFragmentManager(), NavigationPagerAdapter.getDownloadsPosition());
        if (downloadsFragment instanceof DownloadsFragment) {
            ((DownloadsFragment) downloadsFragment).pauseLibrary();
        }
    }

    /**
     * Same lookup as the leading icon, but calls refresh on the downloads page; any other fragment
     * type is ignored.
     */
    private void onTrailingIconClick(View v) {
        Fragment downloadsFragment = PagerFragments.findPagerFragment(binding.viewPager, getSupportFragmentManager(), NavigationPagerAdapter.getDownloadsPosition());
        if (downloadsFragment instanceof DownloadsFragment) {
            ((DownloadsFragment) downloadsFragment).refresh();
        }
    }

    /**
     * Wired as the series title bar's back tap in setupTitleBar; calls refreshLibrary on the
     * downloads page when that page is a DownloadsFragment.
     */
    private void onTitleBackTap() {
        Fragment downloadsFragment = PagerFragments.findPagerFragment(binding.viewPager, getSupportFragmentManager(), NavigationPagerAdapter.getDownloadsPosition());
        if (downloadsFragment instanceof DownloadsFragment) {
            ((DownloadsFragment) downloadsFragment).refreshLibrary();
        }
    }

    /**
     * applyViewMode maps each mode to one bar: REGULAR shows the header, EDIT the toolbar and
     * SERIES the series title bar.
     */
    public enum ViewMode {
        REGULAR, EDIT, SERIES
    }

    /**
     * Reassigned in onBackPressed from the fragment tag lookup; null when no see-all favorites
     * page is on screen.
     */
    public SeeAllFavoritesFragment seeAllFavoritesFragment;
    /**
     * Set by refreshFavoritesFragment to whatever fragment sits at the favorites position, which
     * can be null.
     */
    public Fragment favoritesFragment;
    /**
     * Holds the see-all reminders fragment most recently created by onSeeAllClicked.
     */
    public SeeAllRemindersFragment remindersFragment;
    /**
     * These three flags are cleared in onResume and set by the load callbacks on success or error;
     * onDataLoaded acts only when all three are true.
     */
    public boolean remindersLoaded;
    public boolean tvEventsLoaded;
    public boolean vodLoaded;

    /**
     * Filled once by addTabs in the order favorites, downloads, reminders, skipping absent types;
     * the same list feeds the pager adapter and the tab layout.
     */
    public final List<TabItem> tabs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the rest of onCreate reads views through binding.
        bindLayout();
        // Only clears the stored flag; which view is shown is decided later by
        // ProfileStorage.isPassiveMode in setupContentByState and by passive-mode events.
        if (ProfileStorage.isPassiveFlagSet()) {
            ProfileStorage.clearPassiveFlag();
        }
        // Registered before initViews so passive-mode events can reach onPassiveMode; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        setupHeaderButtons();
    }

    /**
     * setupViewPager must run before registerPageChangeListener and handleDownloadsIntent, which
     * need the pager to have its adapter; handleDownloadsIntent comes last, so its setCurrentItem
     * runs on a populated pager.
     */
    public final void initViews() {
        setupHeaderIcons();
        setupTitleBar();
        setupViewPager();
        binding.header.searchButton.setVisibility(View.GONE);
        registerPageChangeListener();
        setupContentByState();
        setupOverlayDismiss();
        handleDownloadsIntent();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(EventBusEnterPassiveMode event) {
        // Only entering passive mode changes the screen; an event with isInPassiveMode false
        // leaves the views unchanged.
        if (event.isInPassiveMode()) {
            showPassiveModeView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.INSTANCE.flush();
        // The flags are cleared before any load starts, so onDataLoaded cannot dismiss the dialog
        // on results from an earlier resume; each resume reloads all three sources.
        vodLoaded = false;
        tvEventsLoaded = false;
        remindersLoaded = false;
        showLoadingDialog();
        loadReminders();
        loadTvEvents();
        loadVod();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The profile picture is bound on every start, not only when the activity is created.
        bindProfilePicture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered once in onCreate, so it unregisters once, when the screen goes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // An open search overlay takes the back press first, and nothing else happens.
        if (dismissSearch(binding.overlay)) {
            return;
        }
        // Then, if the downloads page is current and in edit mode, back only pauses the library.
        if (tryHandleBackInFragment()) {
            return;
        }
        // The favorites page is refreshed before any overlay is popped, and the header's back and
        // close buttons are hidden.
        refreshFavoritesFragment();
        setHeaderButtonsVisible(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is kept in the field and asked to close before the back stack is popped.
        seeAllFavoritesFragment = (SeeAllFavoritesFragment) fragmentManager.findFragmentByTag("com.uc.android.SeeAllFavorites.FragmentTag");
        if (seeAllFavoritesFragment != null) {
            seeAllFavoritesFragment.close();
        }
        Fragment personalise = findSearchFragment();
        Fragment vod = fragmentManager.findFragmentByTag("com.uc.android.OnDemandTitleDesc.FragmentTag");
        Fragment eventDetails = fragmentManager.findFragmentByTag("com.uc.fragment.EventDetails");
        Fragment seeAllReminders = fragmentManager.findFragmentByTag("com.uc.android.SeeAllReminders.FragmentTag");
        // This local shadows the field of the same name; both hold the result of the same tag
        // lookup.
        Fragment seeAllFavoritesFragment = fragmentManager.findFragmentByTag("com.uc.android.SeeAllFavorites.FragmentTag");
        // The tag begins with a space and must match showAllTvEvents character for character, or
        // this lookup returns null.
        Fragment seeAllEvents = fragmentManager.findFragmentByTag(" com.uc.android.SeeAllTvEvents.FragmentTag");
        // The detail fragment is closed before the pop, so it runs its own close step whether or
        // not it is the top entry.
        if (eventDetails != null) {
            ((EventDetailFragment) eventDetails).closeDetails();
        }
        // Any one overlay pops a single back stack entry, the top one; with none,
        // super.onBackPressed handles back and leaves this screen.
        if (personalise != null || vod != null || eventDetails != null
                || seeAllReminders != null
                || seeAllFavoritesFragment != null || seeAllEvents != null) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
        // In landscape the dimming overlay fades out after every back press that gets this far.
        if (isLandscape()) {
            hideLoadingOverlay();
        }
        // The && binds tighter than ||, so an open see-all reminders page restores the profile
        // picture in any orientation, while see-all events does so only in portrait.
        if (!isLandscape() && seeAllEvents != null
                || seeAllReminders != null) {
            setProfilePictureVisible(true);
        }
    }

    /**
     * Returns true and pauses the library only when the downloads page is current and in edit
     * mode; returns false when the page is missing, is another type or is not in edit mode.
     */
    public final boolean tryHandleBackInFragment() {
        Fragment downloadsFragment = PagerFragments.findPagerFragment(binding.viewPager, getSupportFragmentManager(), NavigationPagerAdapter.getDownloadsPosition());
        if (downloadsFragment == null) {
            return false;
        }
        if (downloadsFragment instanceof DownloadsFragment) {
            boolean isCurrentPage = binding.viewPager.getCurrentItem() == NavigationPagerAdapter.getDownloadsPosition();
            DownloadsFragment fragment = (DownloadsFragment) downloadsFragment;
            boolean isEditMode = fragment.isEditMode();
            if (isCurrentPage && isEditMode) {
                fragment.pauseLibrary();
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the content view through data binding and supplies the theme, user session, a new
     * GuideViewModel and the signed-in flag; this activity handles bottom menu clicks.
     */
    public final void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_library);
        binding.setTheme(ThemeHelper.INSTANCE);
        binding.setUserSession(UcApplication.getInstance().getUserSession());
        binding.setViewModel(new GuideViewModel());
        binding.setSignedIn(AppSettings.isSignedIn());
        binding.bottomMenu.setOnNavigationItemClickListener(this);
    }


    /**
     * The series title bar is made visible only when DownloadToGo is enabled; otherwise it keeps
     * its layout visibility. The back tap listener is set in both cases.
     */
    public final void setupTitleBar() {
        if (new DownloadToGoFeature().isDownloadToGoEnabled()) {
            binding.seriesTitleBar.setVisibility(View.VISIBLE);
        }
        binding.seriesTitleBar.setBackTapListener(MyLibraryActivity.this::onTitleBackTap);
    }

    public final void setupHeaderIcons() {
        binding.toolbar.getLeadingIcon().setOnClickListener(this::onLeadingIconClick);
        binding.toolbar.getTrailingIcon().setOnClickListener(this::onTrailingIconClick);
    }

    /**
     * Swiping is disabled in setupViewPager, so page changes come from the tabs or from
     * setCurrentItem; only the reminders and favorites positions are tracked and refreshed here.
     */
    public final void registerPageChangeListener() {
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == NavigationPagerAdapter.getRemindersPosition()) {
                    Analytics.trackEvent(TrackingEvent.MY_LIBRARY_REMINDERS);
                    refreshRemindersFragment();
                } else if (position == NavigationPagerAdapter.getFavoritesPosition()) {
                    Analytics.trackEvent(TrackingEvent.MY_LIBRARY_FAVORITES);
                    refreshFavoritesFragment();
                }
            }
        });
    }

    /**
     * The string resource id is passed to ToolbarTitleFormatter and the result is set on the
     * toolbar.
     */
    public void setToolbarTitleRes(int stringResId) {
        binding.toolbar.setTitle(new ToolbarTitleFormatter().format(stringResId));
    }

    /**
     * Sets the series title bar's text, not the toolbar's.
     */
    public void setToolbarTitle(String title) {
        binding.seriesTitleBar.setTitle(title);
    }

    /**
     * addTabs must run before the adapter is built, since the adapter takes the tabs list.
     */
    public final void setupViewPager() {
        addTabs();
        pagerAdapter = new NavigationPagerAdapter(this, tabs);
        // With at most three tabs, an offscreen limit of three keeps every page created, not only
        // the visible one.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(pagerAdapter);
        // The mediator links tabs to pages; configureTab is empty, so titles come from
        // bindTabItems.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) ->
                configureTab(tab, position)
        ).attach();
        binding.tabLayout.bindTabItems(tabs);
    }

    public static void configureTab(TabLayout.Tab tabItem, int position) {
    }

    /**
     * Add tabs displayed in the UI, based on current navigation config
     */
    public final void addTabs() {
        // Example: with downloads hidden and the other two types configured, tabs becomes
        // Favorites then Reminders, at indexes 0 and 1.
        if (!NavigationChecker.isTypeAbsentEverywhere(NavigationType.FAVORITES)) {
            tabs.add(new TabItem(getTabTitle(NavigationType.FAVORITES), "tabFavorites"));
        }
        if (NavigationPagerAdapter.isDownloadsVisible()) {
            tabs.add(new TabItem(getTabTitle(NavigationType.DOWNLOADS), "tabDownloads"));
        }
        if (!NavigationChecker.isTypeAbsentEverywhere(NavigationType.REMINDERS)) {
            tabs.add(new TabItem(getTabTitle(NavigationType.REMINDERS), "tabReminders"));
        }
    }

    /**
     * A title from the navigation config wins; otherwise a string resource is used for the three
     * library types, and any other type gets an empty string.
     */
    public final String getTabTitle(NavigationType navigationType) {
        NavigationItem navigationItem = NavigationChecker.findItemByType(navigationType);
        if (navigationItem != null) {
            return navigationItem.getNavigationItemTitle();
        }
        switch (navigationType) {
            case REMINDERS:
                return StringResources.getString("mylibrary_reminder");
            case FAVORITES:
                return StringResources.getString("mylibrary_favorites");
            case DOWNLOADS:
                return StringResources.getString("mylibrary_downloads");
            default:
                return "";
        }
    }

    /**
     * Refreshes only when the favorites page is current, the fragment exists and the profile is
     * not in passive mode; the lookup result is stored in favoritesFragment either way.
     */
    public void refreshFavoritesFragment() {
        // The cast has no type check, so the favorites page must be a FavoritesFragment when it is
        // current.
        int position = NavigationPagerAdapter.getFavoritesPosition();
        favoritesFragment = PagerFragments.findPagerFragment(binding.viewPager, getSupportFragmentManager(), position);
        if (binding.viewPager.getCurrentItem() == position &&
                favoritesFragment != null && !ProfileStorage.isPassiveMode()) {
            ((FavoritesFragment) favoritesFragment).refreshContent();
        }
    }

    /**
     * Refreshes only a MyLibraryRemindersFragment outside passive mode; any exception from the
     * refresh is logged and not rethrown.
     */
    public final void refreshRemindersFragment() {
        Fragment remindersFragment = PagerFragments.findPagerFragment(binding.viewPager, getSupportFragmentManager(), NavigationPagerAdapter.getRemindersPosition());
        try {
            if (remindersFragment instanceof MyLibraryRemindersFragment && !ProfileStorage.isPassiveMode()) {
                ((MyLibraryRemindersFragment) remindersFragment).refresh();
            }
        } catch (Exception e) {
            Logger4.logError(e);
        }
    }

    /**
     * Exactly one of header, toolbar and series title bar is visible for each mode, after the
     * status bar color is set for that mode.
     */
    public void applyViewMode(ViewMode viewMode) {
        setStatusBarColor2(viewMode);
        binding.header.getRoot().setVisibility(viewMode == ViewMode.REGULAR ? View.VISIBLE : View.GONE);
        binding.toolbar.setVisibility(viewMode == ViewMode.EDIT ? View.VISIBLE : View.GONE);
        binding.seriesTitleBar.setVisibility(viewMode == ViewMode.SERIES ? View.VISIBLE : View.GONE);
    }

    /**
     * EDIT uses the backgroundPage color; REGULAR and SERIES use backgroundNav.
     */
    public final void setStatusBarColor2(ViewMode viewMode) {
        getWindow().setStatusBarColor(ThemeHelper.INSTANCE.resolveColorRes(
                viewMode == ViewMode.EDIT ? R.string.backgroundPage : R.string.backgroundNav));
    }

    /**
     * show all reminders triggered from main see all clicked
     */
    @Override
    public void onSeeAllClicked(List<? extends Reminder> reminderList, String title) {
        // The list is cast, not copied, so at runtime it must be an ArrayList or a
        // ClassCastException is thrown.
        remindersFragment = SeeAllRemindersFragment.newInstance((ArrayList<Reminder>) reminderList, title);
        Fragment reminders = PagerFragments.findPagerFragment(binding.viewPager, getSupportFragmentManager(), NavigationPagerAdapter.getRemindersPosition());
        // The reminders page becomes the target fragment only when it is found.
        if (reminders != null) {
            remindersFragment.setTargetFragment(reminders, 0);
        }
        // The same tag names the fragment and its back stack entry; onBackPressed finds the page
        // by this tag and pops it. The pop animations repeat the enter and exit pair.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .replace(R.id.show_all_container, remindersFragment, "com.uc.android.SeeAllReminders.FragmentTag")
                .addToBackStack("com.uc.android.SeeAllReminders.FragmentTag")
                .commit();
        // Back and close appear while the see-all page is open; onBackPressed hides them again and
        // restores the profile picture.
        setHeaderButtonsVisible(true);
        setProfilePictureVisible(false);
    }

    @Override
    public void onFavoriteEventSelected(BasicTvChannelEvent reminderContent) {
        // A null event is ignored, and a failed detail load shows nothing, because onError is
        // empty.
        if (reminderContent == null) {
            return;
        }
        UcApplication.getInstance().getEventBus().loadDetailedEvent(reminderContent.getId(), new ResultCallback2<DetailedTvChannelEvent>() {
            @Override
            public void onError(ApiError apiError) {
            }

            @Override
            public void onSuccess(DetailedTvChannelEvent item) {
                // A transaction committed after state is saved throws IllegalStateException, so a
                // result that arrives late is dropped instead.
                if (getSupportFragmentManager().isStateSaved()) return;
                Fragment fragment = EventDetailFragment.newInstance(item, 0);
                Fragment favorites = PagerFragments.findPagerFragment(binding.viewPager, getSupportFragmentManager(), NavigationPagerAdapter.getFavoritesPosition());
                if (favorites != null) {
                    fragment.setTargetFragment(favorites, 0);
                }
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                        .replace(R.id.fragment_container_event_details, fragment, "com.uc.fragment.EventDetails")
                        .addToBackStack("com.uc.fragment.EventDetails")
                        .commit();
            }
        });
    }

    /**
     * See all favorites listener
     *
     * @param favorites all favorites
     */
    @Override
    public void showAllOnDemandFavorites(List<Item> favorites) {
        showAllFavorites(favorites);
    }

    /**
     * Unlike the other see-all pages, this one leaves the profile picture as it is.
     */
    public void showAllFavorites(List<Item> items) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .replace(R.id.show_all_container, SeeAllFavoritesFragment.newInstance(items), "com.uc.android.SeeAllFavorites.FragmentTag")
                .addToBackStack("com.uc.android.SeeAllFavorites.FragmentTag")
                .commit();
        setHeaderButtonsVisible(true);
    }

    @Override
    public String getCurrentNavigationItem() {
        // Reports the bottom menu's current selection as the current navigation item.
        return binding.bottomMenu.getSelectedNavigationItem();
    }

    @Override
    public void onItemClicked(Item item) {
    }

    @Override
    public void onEpisodeSelected(long episodeId) {
    }

    /**
     * The tag starts with a space; onBackPressed searches for the same spaced string.
     */
    public void showAllTvEvents(List<BasicTvChannelEvent> items) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .replace(R.id.show_all_container, TvEventsReminderFragment.newInstance(items), " com.uc.android.SeeAllTvEvents.FragmentTag")
                .addToBackStack(" com.uc.android.SeeAllTvEvents.FragmentTag")
                .commit();
        setHeaderButtonsVisible(true);
        setProfilePictureVisible(false);
    }

    @Override
    public void showAllFavoriteEvents(List<? extends BasicTvChannelEvent> reminderContent) {
        // The list is cast, not copied, before it is handed to the fragment.
        showAllTvEvents((List<BasicTvChannelEvent>) reminderContent);
    }

    @Override
    public void onReminderClicked(Reminder reminder) {
        // Reminder clicks and event selections both go to showEventDetails, each passing null for
        // the other argument.
        showEventDetails(null, reminder);
    }

    @Override
    public void onEventSelected(BasicTvChannelEvent event) {
        showEventDetails(event, null);
    }

    /**
     * A reminder's event replaces the event argument; if both are null nothing loads. On error a
     * details page opens with a null event; on success the page targets whichever see-all fragment
     * exists.
     */
    public void showEventDetails(BasicTvChannelEvent event, Reminder reminder) {
        if (reminder != null) {
            event = reminder.getEvent();
        }
        if (event != null) {
            UcApplication.getInstance().getEventBus().loadDetailedEvent(event.getId(), new ResultCallback2<DetailedTvChannelEvent>() {
                @Override
                public void onError(ApiError apiError) {
                    if (getSupportFragmentManager().isStateSaved()) return;
                    EventDetailFragment fragment = EventDetailFragment.newInstance((DetailedTvChannelEvent) null, 0);
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                            .replace(R.id.fragment_container_event_details, fragment, "com.uc.fragment.EventDetails")
                            .addToBackStack("com.uc.fragment.EventDetails")
                            .commit();
                }

                @Override
                public void onSuccess(DetailedTvChannelEvent item) {
                    if (getSupportFragmentManager().isStateSaved()) return;
                    Fragment fragment = EventDetailFragment.newInstance(item, 0);
                    Fragment seeAllReminders = SeeAllRemindersFragment.getInstance();
                    Fragment tvEvents = TvEventsReminderFragment.getInstance();
                    if (seeAllReminders != null) {
                        fragment.setTargetFragment(seeAllReminders, 0);
                    }
                    // setTargetFragment replaces any earlier target, so when both instances exist
                    // the TV events fragment becomes the target.
                    if (tvEvents != null) {
                        fragment.setTargetFragment(tvEvents, 0);
                    }
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                            .replace(R.id.fragment_container_event_details, fragment, "com.uc.fragment.EventDetails")
                            .addToBackStack("com.uc.fragment.EventDetails")
                            .commit();
                }
            });
        }
    }

    /**
     * Both header buttons run the full onBackPressed path.
     */
    public final void setupHeaderButtons() {
        binding.header.backButton.setOnClickListener(this::onBackButtonClick);
        binding.header.closeButton.setOnClickListener(this::onCloseButtonClick);
    }

    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    private void onCloseButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Back and close are always shown or hidden together.
     */
    public final void setHeaderButtonsVisible(boolean visible) {
        binding.header.backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.header.closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setupOverlayDismiss() {
        // binding.overlay can be null, as the check shows; then no dismiss handler is set.
        if (binding.overlay == null) return;
        binding.overlay.setOnClickListener(this::onOverlayDismissClick);
    }

    /**
     * Removes the search fragment if present, else pops one entry for event details or title
     * details; both tab pages are then refreshed, and the overlay and keyboard are hidden in every
     * case.
     */
    private void onOverlayDismissClick(View v) {
        FragmentManager fm = getSupportFragmentManager();
        if (findSearchFragment() != null) {
            removeSearchFragment();
        } else if (fm.findFragmentById(R.id.fragment_container_event_details) != null) {
            fm.popBackStack();
        } else if (fm.findFragmentById(R.id.fragment_container_details_titles) != null) {
            fm.popBackStack();
        }
        refreshFavoritesFragment();
        refreshRemindersFragment();
        hideLoadingOverlay();
        hideKeyboard(v);
    }

    /**
     * Fades the overlay to transparent over 100 ms and then sets it GONE; setListener replaces any
     * earlier listener on this animator, such as the fade-in's.
     */
    public final void hideLoadingOverlay() {
        if (binding.overlay != null) {
            binding.overlay.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.overlay.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Tracks the library screen, opens search with the overlay, and in landscape also dims the
     * screen.
     */
    private void onOpenLibraryClick(View v) {
        Analytics.trackScreen(PageType.MY_LIBRARY);
        openSearch(true, binding.overlay);
        if (isLandscape()) {
            showLoadingOverlay();
        }
    }

    /**
     * Full opacity and a click listener; disableOpenLibraryButton undoes both with 0.3 alpha and a
     * null listener.
     */
    public final void setupOpenLibraryButton() {
        binding.header.openLibraryButton.setAlpha(1f);
        binding.header.openLibraryButton.setOnClickListener(this::onOpenLibraryClick);
    }


    /**
     * Signed-in is checked before passive mode, so a signed-in profile in passive mode gets the
     * empty state, not the passive view; only signed-out, non-passive users get a working
     * open-library button.
     */
    public final void setupContentByState() {
        boolean isSignedIn = AppSettings.isSignedIn();
        boolean passiveMode = ProfileStorage.isPassiveMode();
        if (isSignedIn) {
            showEmptyState();
        } else if (passiveMode) {
            showPassiveModeView();
        } else {
            setupOpenLibraryButton();
        }
    }

    /**
     * Hides the back and close buttons, disables the open-library button and dims the profile
     * picture.
     */
    public final void showEmptyState() {
        setHeaderButtonsVisible(false);
        disableOpenLibraryButton();
        dimProfilePicture();
    }

    /**
     * Acts only in landscape with an overlay; the overlay is made visible before the fade so the
     * animation to 80% opacity over 300 ms can be seen.
     */
    public final void showLoadingOverlay() {
        if (isLandscape() && binding.overlay != null) {
            binding.overlay.setVisibility(View.VISIBLE);
            binding.overlay.animate().alpha(0.80f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.overlay.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public final void disableOpenLibraryButton() {
        binding.header.openLibraryButton.setAlpha(0.3f);
        binding.header.openLibraryButton.setOnClickListener(null);
    }

    /**
     * Shows the passive view in place of the pager and tab bar, and applies the same header
     * changes as showEmptyState.
     */
    public final void showPassiveModeView() {
        binding.passiveView.getRoot().setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.GONE);
        hideBodyViews();
        setHeaderButtonsVisible(false);
        disableOpenLibraryButton();
        dimProfilePicture();
    }

    public final void hideBodyViews() {
        binding.tabLayout.setVisibility(View.GONE);
        binding.tabBackground.setVisibility(View.GONE);
    }

    @Override
    public void onSearchClose() {
        // Closes search through the same openSearch call that opened it, with the overlay passed
        // in.
        openSearch(false, binding.overlay);
    }

    @Override
    public void onChanged() {
        // While a search fragment is open, the overlay stays behind it.
        if (findSearchFragment() == null) {
            hideLoadingOverlay();
        }
    }

    public final void handleDownloadsIntent() {
        // The extra defaults to false, so without it the pager stays on its first page.
        if (getIntent().getBooleanExtra("go_to_downloads", false)) {
            binding.viewPager.setCurrentItem(NavigationPagerAdapter.getDownloadsPosition());
        }
    }

    public final void loadTvEvents() {
        // On success the application's shared list is cleared and refilled in place, so code
        // holding the same list sees the new events; if that list is null, the result is
        // discarded.
        UcApplication.getInstance().getEventBus().getBasicTvChannelEvents(new ResultCallback2<ArrayList<BasicTvChannelEvent>>() {
            @Override
            public void onError(ApiError apiError) {
                // The flag is set on error too, so a failed load does not keep the loading dialog
                // open.
                tvEventsLoaded = true;
                onDataLoaded();
            }

            @Override
            public void onSuccess(ArrayList<BasicTvChannelEvent> events) {
                List<BasicTvChannelEvent> list = UcApplication.getInstance().getBasicTvChannelEvents();
                if (list != null) {
                    list.clear();
                    list.addAll(events);
                }
                tvEventsLoaded = true;
                onDataLoaded();
            }
        });
    }

    public final void loadReminders() {
        // Same pattern as loadTvEvents: refill the shared reminders list in place and set the flag
        // on success or error.
        UcApplication.getInstance().getEventBus().getReminders(new ResultCallback2<ArrayList<Reminder>>() {
            @Override
            public void onError(ApiError apiError) {
                remindersLoaded = true;
                onDataLoaded();
            }

            @Override
            public void onSuccess(ArrayList<Reminder> reminders) {
                List<Reminder> list = UcApplication.getInstance().getReminders();
                if (list != null) {
                    list.clear();
                    list.addAll(reminders);
                }
                remindersLoaded = true;
                onDataLoaded();
            }
        });
    }

    public final void loadVod() {
        // The favourites: the first 100 favourite assets, A-Z.
        UcApplication.getInstance().getEventBus().getVodRepository().fetchFavorites(new ResultCallback2<VodAssets>() {
            @Override
            public void onError(ApiError apiError) {
                vodLoaded = true;
                onDataLoaded();
            }

            @Override
            public void onSuccess(VodAssets vodAssets) {
                List<Item> list = UcApplication.getInstance().getItems();
                ArrayList<Item> items = vodAssets.getContent();
                // An empty or null result clears the previous items. A new list is stored only when
                // none existed yet.
                if (list != null) {
                    list.clear();
                    if (!CollectionUtils.isEmpty(items)) {
                        list.addAll(items);
                    }
                } else if (!CollectionUtils.isEmpty(items)) {
                    // Here the fetched list itself is stored, not a copy.
                    UcApplication.getInstance().setItems(items);
                }
                vodLoaded = true;
                onDataLoaded();
            }
        });
    }

    /**
     * Example: reminders and VOD finish, so two calls do nothing; when TV events then fail, the
     * third call finds all flags true, dismisses the dialog and refreshes the reminders page once.
     */
    public final void onDataLoaded() {
        if (remindersLoaded && tvEventsLoaded && vodLoaded) {
            dismissLoadingDialog();
            refreshRemindersFragment();
        }
    }
}
