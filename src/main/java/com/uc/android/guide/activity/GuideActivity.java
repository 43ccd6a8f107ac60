/*
 * Runs the TV guide screen: it binds the header views, adds the channel list fragment, and uses
 * intent extras and which navigation types are available to decide between TV mode and radio mode.
 * onCreate must run first, because it assigns the views, the loading dialog, the side-menu
 * controller (guideController) and the passive-mode controller (sideMenu) that the other methods
 * read. Channel taps reach addChannelEventsFragment: on tablets the event list sits beside the
 * channel list, and on phones it replaces the list on the back stack. onBackPressed closes one
 * layer per press, in a fixed priority. The EventBus is registered in onCreate and unregistered in
 * onDestroy, and the controller's bus follows onStart and onStop.
 */
package com.uc.android.guide.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ug.eon.android.R;
import com.uc.android.activity.BaseNavigationActivity;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.Tag;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.navigation.NavigationType;
import com.uc.android.navigation.BottomMenuNavigation;
import com.uc.android.navigation.SideMenuChannel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountState;
import unnamed.TrackingEvent;
import unnamed.PageType;
import unnamed.Analytics;
import unnamed.UcApplication;
import unnamed.ChannelEventListFragment;
import unnamed.ChannelEventsHost;
import unnamed.ChannelListFragment;
import unnamed.ProfileStorage;
import unnamed.NavigationChecker;
import unnamed.EventDetailFragment;
import unnamed.GuideBinding;
import unnamed.GuideViewModel;
import unnamed.KeyValueStore;
import unnamed.LayoutRefreshable;
import unnamed.StringResources;
import unnamed.Logger4;
import unnamed.PassiveModeController;
import unnamed.EonDataController;
import unnamed.RadioEvent;
import unnamed.RadioFragment;
import unnamed.RadioHeaderClickListener;
import unnamed.SideMenuController;
import unnamed.TagSelectionListener;
import unnamed.ThemeHelper;
import unnamed.TvSession;
import unnamed.ResumeGate;
import unnamed.NavigationProvider;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.databinding.DataBindingUtil;

/**
 * Implements the fragment, radio-header, event-detail and navigation callback interfaces, so child
 * fragments and the header call straight back into this activity; the activity also registers
 * itself as the header click listener and the bottom-navigation item listener.
 */
public class GuideActivity extends BaseNavigationActivity implements ChannelListFragment.Callbacks,
        View.OnClickListener, RadioHeaderClickListener, EventDetailFragment.ChangeListener, NavigationProvider,
        ChannelEventsHost.Callback {
    /**
     * Set once in the constructor from isCacheEnabled(); it chooses every phone-or-tablet branch
     * below: the binding flag, where fragments go, which header views stay visible, and whether
     * the background is dimmed.
     */
    public final boolean isTablet;

    /**
     * Created only by createSideMenu, which onCreate calls in just two of its branches, so it can
     * stay null; that is why most uses check it first.
     */
    public SideMenuController guideController;

    public UCFontIconTextView favoriteIcon;
    public UCFontIconTextView layoutToggleIcon; // Toggle icon for list/grid view

    public ImageView transparentBackground;
    public UCFontIconTextView searchIcon;
    public BottomMenuNavigation bottomNavigation;
    public UCFontIconTextView calendarIcon;
    public UcTextView dateText;
    public UcTextView todayText;
    public ConstraintLayout toolbar;
    public FrameLayout radioContainer, channelEventListContainer, channelListContainer;
    /**
     * Built in onCreate from the progress-circle layout, shown by showLoadingDialog, and dismissed
     * by dismissLoadingDialog and onDestroy.
     */
    public Dialog loadingDialog2;
    public FloatingActionButton nowTvButton;
    /**
     * Read from the "GuideActivity.Action" extra only in onCreate's radio branch; a value of
     * "radio" makes isRadioMode return true.
     */
    public String action;
    public ConstraintLayout offlineChannelsLayout;
    public TextView categoryText;
    public TextView dropdownText;
    public ResumeGate dataManager;
    /**
     * Read from the intent extra; onChannelListFragmentCreated uses it to open an event list on
     * phones the way tablets do, then clears it so this happens only once.
     */
    public boolean comingFromHomeBanner;
    public boolean comingFromHomeRadio;
    /**
     * Attached to guideController at the end of onCreate; its showing state gates back handling
     * and the loading dialog.
     */
    public PassiveModeController sideMenu;

    public GuideActivity() {
        isTablet = UcApplication.getInstance().isCacheEnabled();
    }

    /**
     * For null, both checks must hold: if channels are hidden everywhere but TV or radio is still
     * available, an Intent is still built.
     */
    public static Intent createIntent(Context context) {
        // Returns null when channels, TV and radio are all hidden, so callers must check before
        // starting it.
        return NavigationChecker.isTypeAbsentEverywhere(NavigationType.CHANNELS) && NavigationChecker.hasNeitherTvNorRadio() ? null :
                new Intent(context, GuideActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding inflates the layout and gets the theme, tablet flag and view model before
        // any findViewById below, so the looked-up views already exist.
        GuideBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        binding.setThemeColors(ThemeHelper.INSTANCE);
        binding.setIsTablet(isTablet);
        binding.setAccessPolicy(new GuideViewModel());

        // Returning here skips all view binding, event registration, fragment setup and side-menu
        // creation below.
        if (shouldShowSearchFor(getResources().getConfiguration().orientation)) {
            return;
        }

        final Intent intent = this.getIntent();

        // Both extras default to false when the caller did not set them.
        comingFromHomeBanner = intent.getBooleanExtra("comingFromHomeBanner", false);
        comingFromHomeRadio = intent.getBooleanExtra("comingFromHomeRadio", false);
        // Needed for onPassiveMode's @Subscribe delivery; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        if (ProfileStorage.isPassiveFlagSet()) {
            ProfileStorage.clearPassiveFlag();
        }

        dataManager = ResumeGate.getInstance();

        transparentBackground = this.findViewById(R.id.transparent_background);
        searchIcon = this.findViewById(R.id.icon_header_search);
        offlineChannelsLayout = this.findViewById(R.id.offlineModeLayoutChannels);
        channelEventListContainer = findViewById(R.id.fragment_container_channel_event_list);
        channelListContainer = findViewById(R.id.fragment_container_channel_list);
        // Passive mode dims the profile picture and disables search (alpha 0.3, no listener);
        // otherwise search is restored to full opacity with its click handler.
        if (ProfileStorage.isPassiveMode()) {
            dimProfilePicture();
            disableSearch();
        } else {
            searchIcon.setAlpha(1f);
            searchIcon.setOnClickListener(this::onSearchClick);
        }

        categoryText = findViewById(R.id.textview_header_favorite_category);
        this.dropdownText = findViewById(R.id.icon_header_dropdown);
        this.categoryText.setOnClickListener(this);
        this.dropdownText.setOnClickListener(this);

        nowTvButton = findViewById(R.id.fab_now_tv);
        // The floating button may be absent from the inflated layout, so it is null-checked here
        // and in hideFab.
        if (nowTvButton != null) {
            nowTvButton.setOnClickListener(this::onNowTvClick);
        }

        // Loading dialog
        final View view = View.inflate(this, R.layout.loading_progress_circle, null);
        // Dismisses any dialog already held in the field before it is replaced, so an earlier one
        // is not left showing.
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        loadingDialog2 = new Dialog(GuideActivity.this, R.style.DialogWindow);
        loadingDialog2.setContentView(view);
        // Cancelable, so the back key closes the dialog without reaching onBackPressed.
        loadingDialog2.setCancelable(true);

        radioContainer = this.findViewById(R.id.fragment_container_radio);

        this.favoriteIcon = this.findViewById(R.id.icon_header_favorite);
        this.favoriteIcon.setOnClickListener(this);
        this.calendarIcon = this.findViewById(R.id.calendarFrameIcon);
        this.dateText = this.findViewById(R.id.textViewDate);
        this.todayText = this.findViewById(R.id.txt_today);
        this.layoutToggleIcon = findViewById(R.id.icon_header_toggle_layout);
        layoutToggleIcon.setOnClickListener(this::toggleLayoutClick);

        // The channel list is added before the radio decision; addChannelListFragment itself
        // returns early when TV is hidden everywhere.
        addChannelListFragment();

        boolean isRadioHidden = NavigationChecker.isTypeAbsentEverywhere(NavigationType.RADIO);
        boolean isTvHidden = NavigationChecker.isTypeAbsentEverywhere(NavigationType.TV);

        // TV hidden but radio available: open the guide in radio mode
        // Action "radio" forces it too: the bottom menu's Radio intent carries it with its flags.
        boolean forceRadio = "radio".equals(intent.getStringExtra("GuideActivity.Action"));
        // Example: TV hidden and radio available → the extra is rewritten to "radio" and
        // forceRadio is true, so the else-branch below opens radio. Both hidden → only the
        // favorite icon is hidden and no mode is forced.
        if (isTvHidden && !isRadioHidden) {
            intent.putExtra("GuideActivity.Action", "radio");
            forceRadio = true;
        } else if (isTvHidden) {
            favoriteIcon.setVisibility(View.GONE);
        }

        // Non-zero flags without forced radio build the side menu in TV mode. Otherwise the action
        // is read, and only "radio" hides the toolbar, adds the radio fragment without a
        // back-stack entry and builds the side menu in radio mode. With no flags and no "radio"
        // action, no side menu is created and guideController stays null.
        if (intent.getFlags() != 0 && !forceRadio) {
            createSideMenu(false);
        } else {
            this.action = intent.getStringExtra("GuideActivity.Action");
            final boolean isRadio = "radio".equals(action);
            if (isRadio) {
                this.setToolbarVisibility(View.GONE);
                addRadioFragment(false);
                createSideMenu(isRadio);
            }
        }

        this.bottomNavigation = binding.bottomMenuNavigation;
        this.bottomNavigation.setOnNavigationItemClickListener(this);
        // On phones the logo and the "today" label are hidden and the category text gets an end
        // margin of 20 pixels; the params are set back in both cases.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) categoryText.getLayoutParams();
        if (!this.isTablet) {
            findViewById(R.id.icon_header_logo).setVisibility(View.GONE);
            this.todayText.setVisibility(View.GONE);
            layoutParams.setMarginEnd(20);
        }
        categoryText.setLayoutParams(layoutParams);

        this.updateDateHeader();
        this.setupBackgroundClick();
        // Must follow createSideMenu so that attach receives the controller built above, which is
        // null in the no-flag, non-radio case.
        sideMenu = new PassiveModeController(this);
        sideMenu.attach(guideController);
        // Checked last so that offline mode overrides every visibility set above: showOfflineMode
        // hides the content containers and disables the header controls.
        if (AccountState.isOffline()) {
            showOfflineMode();
        }
    }

    /**
     * Logs the guide screen, dims the background on tablets only, then opens search over that
     * background view.
     */
    private void onSearchClick(View v) {
        Analytics.instance.logScreen(PageType.GUIDE);
        this.showBackgroundIfTablet();
        openSearch(true, this.transparentBackground);

    }

    /**
     * Unregisters the bus registration made in onCreate and dismisses the dialog, because a dialog
     * still showing when its activity is destroyed leaks its window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        if (guideController != null) {
            guideController.releaseAdapters();
        }
    }

    private void onNowTvClick(View v) {
        this.openNowOnTv();
    }

    /**
     * Click handler of the transparent background: it closes search if open, otherwise pops the
     * event-details fragment if one is shown, then always hides the background and the keyboard.
     */
    private void onBackClick(View v) {
        if (findSearchFragment() != null) {
            removeSearchFragment();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentById(R.id.fragment_container_event_details) != null) {
                fragmentManager.popBackStack();
            }
        }

        hideBackground();
        hideKeyboard(v);

    }

    @Override
    public void onResume() {
        // Re-reads the selected tag from TvSession on every resume, so the header title matches
        // the current selection.
        super.onResume();
        this.updateCategoryTitle();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.bindProfilePicture();
        // The controller's bus registration follows the visible lifetime, started here and stopped
        // in onStop; null-checked because the controller may not exist.
        if (guideController != null) {
            guideController.registerEventBus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (guideController != null) {
            guideController.unregisterEventBus();
        }
    }

    /**
     * Each press closes one layer. Open search is dismissed first; then, in order: the channel
     * filter, the open side menu, radio mode (finishes the activity), the guide side menu (one
     * step back), radio with the toolbar field set (exits radio), search plus event details (pop
     * and refresh), any single modal (pop, hide background, refresh); otherwise the default back
     * behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (this.dismissSearch(transparentBackground)) {
            return;
        }

        final FragmentManager manager = getSupportFragmentManager();

        final Fragment radioFragment = manager.findFragmentById(R.id.fragment_container_radio);
        final Fragment searchFragment = findSearchFragment();
        final Fragment eventFragment = manager.findFragmentByTag("com.uc.fragment.EventDetails");
        final Fragment calendarFragment = manager.findFragmentByTag("com.uc.fragment.CalendarDialog");
        final ChannelListFragment channelListFragment = getChannelListFragment();

        // Requires both a radio fragment in its container and radio mode, meaning the screen came
        // from home radio or had action "radio".
        final boolean isRadio = radioFragment != null && isRadioMode();
        // Tests only that a radio fragment exists and that the toolbar field has been assigned;
        // setToolbarVisibility is the only place that assigns it. It does not read the toolbar's
        // actual visibility.
        final boolean isToolbarVisible = radioFragment != null && toolbar != null;
        final boolean isDialogVisible = searchFragment != null && eventFragment != null;
        // Because the both-open case above is checked first, this branch covers search alone,
        // event details alone, or the calendar dialog.
        final boolean isModalOpened = searchFragment != null || eventFragment != null || calendarFragment != null;
        final boolean channelFilterVisible = channelListFragment != null && channelListFragment.isFilterVisible();

        if (channelFilterVisible) {
            channelListFragment.hideFilter();
        } else if (isSideMenuOpen()) {
            this.sideMenu.dismiss();
        } else if (isRadio) {
            this.finishActivity();
        } else if (isGuideShowing()) {
            goBackInGuide();
        } else if (isToolbarVisible) {
            exitRadioMode(manager);
        } else if (isDialogVisible) {
            manager.popBackStack();
            refreshFragment(eventFragment);
        } else if (isModalOpened) {
            manager.popBackStack();
            hideBackground();

            refreshFragment(eventFragment);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only EventDetailFragment is refreshed, so a null or different fragment passed from
     * onBackPressed is simply ignored.
     */
    public final void refreshFragment(Fragment fragment) {
        if (fragment instanceof EventDetailFragment) {
            ((EventDetailFragment) fragment).refreshUi();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    public final void hideFab() {
        if (nowTvButton != null) {
            nowTvButton.setVisibility(View.GONE);
        }
    }

    public final void hideBackground() {
        setBackgroundVisible(View.GONE);
    }

    /**
     * showRadio sets the controller's starting mode. The listener's callbacks reach the activity
     * through the static helpers further down.
     */
    public final void createSideMenu(final boolean showRadio) {
        guideController = new SideMenuController(this,
                new TagSelectionListener() {

                    @Override
                    public void onTagChecked(Tag tag, boolean isRadio) {
                        handleTagSelected(GuideActivity.this, tag, isRadio);
                    }

                    // Re-adding the channel list does nothing if one is already present; the radio
                    // container is then hidden and the toolbar restored.
                    @Override
                    public void onSelectionCleared() {
                        hideRadioMenu(GuideActivity.this);
                        if (getRadioContainer(GuideActivity.this) != null) {
                            getRadioContainer(GuideActivity.this).setVisibility(View.GONE);
                        }

                        setToolbarVisibility(View.VISIBLE);
                    }

                    // When isRadio is true and a channel list is present, the header title is set
                    // (default-list tags show the localized categories label instead of the name)
                    // and the channel list is filtered; when isRadio is false, the radio fragment
                    // is filtered. Exceptions are logged, and the passive-mode controller is
                    // refreshed in every case.
                    @Override
                    public void onTagUnchecked(Tag tag, boolean isRadio) {
                        try {
                            ChannelListFragment channelListFragment = getChannelListFragmentOf(GuideActivity.this);
                            RadioFragment radioListFragment = getRadioFragmentOf(GuideActivity.this);
                            if (isRadio && channelListFragment != null) {
                                getCategoryText(GuideActivity.this).setText(
                                                tag.isDefaultList() ? StringResources.get("stb_guide_categories") : tag.getName()
                                );
                                channelListFragment.filterByTag(tag);
                            } else if (!isRadio && radioListFragment != null) {
                                radioListFragment.filterByTag(tag);
                            }
                        } catch (Exception e) {
                            Logger4.error(e);
                        }
                        getSideMenuOf(GuideActivity.this).refresh();
                    }

                    // Adds the radio fragment with a back-stack entry, which exitRadioMode later
                    // pops, then shows its container and hides the toolbar.
                    @Override
                    public void onSelectionDone() {
                        showRadioMenu(GuideActivity.this, true);
                        if (getRadioContainer(GuideActivity.this) != null) {
                            getRadioContainer(GuideActivity.this).setVisibility(View.VISIBLE);
                        }

                        setToolbarVisibility(View.GONE);
                        Logger4.debug("SideMenuController", "Radio clicked");
                    }
                },
                showRadio
        );
    }

    /**
     * Plays the click animation and toggles the side menu, the same as onCategoryClick.
     */
    @Override
    public void onRadioHeaderClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        if (guideController != null) {
            guideController.toggleSideMenu();
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, where view changes must happen. Only
     * entering passive mode is handled; an event reporting false changes nothing.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(EventBusEnterPassiveMode event) {
        if (event.isInPassiveMode()) {
            disableSearch();
            dimProfilePicture();
        }
    }

    /**
     * Shows the name of the selected category in the header.
     */
    public final void updateCategoryTitle() {
        // Returns when the header has not been bound, for example when onCreate returned early.
        if (this.categoryText == null) {
            return;
        }
        final String selectedCategoryName = TvSession.getSelectedTagName();
        final Tag selectedCategory = TvSession.getSelectedTag();

        // With no selected name, the title becomes the categories label only if some TV tag has id
        // 1; otherwise the text is left unchanged. With a name, default-list tags still show the
        // label.
        if (TextUtils.isEmpty(selectedCategoryName)) {
            for (final Tag tag : UcApplication.getInstance().loadTvTags()) {
                if ((tag.getId()) == 1) {
                    this.categoryText.setText(StringResources.get("stb_guide_categories"));
                    return;
                }
            }
        } else {
            this.categoryText.setText(
                    selectedCategory.isDefaultList() ? StringResources.get("stb_guide_categories") : selectedCategoryName
            );
        }
    }

    public final boolean isSideMenuOpen() {
        return sideMenu != null && sideMenu.isShowing();
    }

    public final boolean isRadioMode() {
        return this.comingFromHomeRadio || "radio".equals(this.action);
    }

    public final boolean isGuideShowing() {
        return guideController != null && guideController.isSideMenuVisible();
    }

    /**
     * Called by event details when they change; the dimmed background stays while search is open,
     * because search shares it.
     */
    @Override
    public void onChanged() {
        if (findSearchFragment() == null) {
            this.hideBackground();
        }
    }

    /**
     * Steps back one level: it hides the edit-category panel first, then refreshes the buttons
     * while editing, and otherwise closes the menu. It is only called after isGuideShowing has
     * confirmed the controller is non-null.
     */
    public final void goBackInGuide() {
        if (guideController.isEditCategoryVisible()) {
            guideController.hideEditCategory();
        } else if (guideController.isEditing()) {
            guideController.refreshButtons();
        } else {
            guideController.closeSideMenu();
        }
    }

    @Override
    public void onChannelListFragmentCreated() {
        Logger4.debug("ChannelList", "fragment created");
        Logger4.debug("GA-onCLFC", "(isTablet || comingFromHomeBanner): " + (isTablet || comingFromHomeBanner));
        // getVersion() is used as an index into the selected tag's channel list, with -1 meaning
        // none. Example: after onTagSelected sets it to 0, a tablet opens the event list of the
        // tag's first channel.
        if (this.isTablet || this.comingFromHomeBanner) {
            int version = UcApplication.getInstance().getVersion();
            if (version != -1) {
                SideMenuChannel selectedTag = (SideMenuChannel) TvSession.getSelectedTag().getChannelsList().get(version);
                long channelId = selectedTag.getChannelId();
                String channelName = selectedTag.getChannelName();
                addChannelEventsFragment(channelId, channelName);
            }
            this.comingFromHomeBanner = false;
        }

        // On phones the profile picture is shown again once the channel list exists;
        // addChannelEventsFragment hides it.
        if (!isTablet) {
            setProfilePictureVisible(true);
        }
    }

    /**
     * Opens the event list of the selected channel.
     */
    public void onChannelSelected(Channel channel, int position) {
        Logger4.debug("GA-ocs", "onChannelSelected");
        addChannelEventsFragment(channel.getId(), channel.getShortName());
    }

    /**
     * Triggered when category click is done.
     */
    public final void onCategoryClick(View view) {
        Analytics.logEvent(TrackingEvent.GUIDE_CATEGORIES_NAV_ITEM);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        if (guideController != null) {
            guideController.toggleSideMenu();
        }
    }

    /**
     * Resets the index to 0 so the next channel-list creation on a tablet opens the tag's first
     * channel. The casts can throw when the container holds another fragment, for example the
     * event list that replaced the channel list on phones; the catch only logs this.
     */
    public final void onTagSelected(Tag tag, boolean isRadio) {
        UcApplication.getInstance().setVersion(0);
        try {
            // isRadio true filters the channel list, sets the title and shows the toolbar; false
            // filters the radio fragment and hides the toolbar.
            if (isRadio) {
                ChannelListFragment channelListFragment = (ChannelListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_channel_list);
                if (channelListFragment != null) {
                    this.categoryText.setText(tag.isDefaultList() ? StringResources.get("stb_guide_categories") : tag.getName());
                    channelListFragment.filterByTag(tag);
                }

                this.setToolbarVisibility(View.VISIBLE);
            } else {
                RadioFragment radioFragment = (RadioFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_radio);
                if (radioFragment != null) {
                    radioFragment.filterByTag(tag);
                }

                this.setToolbarVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger4.debug("CLF-RLF", e.getMessage());
            Logger4.error(e);
        }
    }

    /**
     * newIntent may return null, in which case nothing is logged or started. SINGLE_TOP reuses an
     * instance already on top, and NO_ANIMATION skips the transition.
     */
    public final void openNowOnTv() {
        Intent intent = NowOnTvActivity.newIntent(this);
        if (intent == null) {
            return;
        }

        Analytics.logEvent(TrackingEvent.NOW_ON_TV);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Looks the toolbar up on every call and stores it in the field, so the field stays null until
     * the first call.
     */
    public void setToolbarVisibility(int visibility) {
        this.toolbar = this.findViewById(R.id.application_toolbar);
        toolbar.setVisibility(visibility);
    }

    /**
     * Null entries are skipped; each view loses its listener and is dimmed to 0.3 alpha, the same
     * alpha disableSearch uses.
     */
    public final void disableViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(null);
                view.setAlpha(0.3f);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The three header views all open the category menu; any other view id is ignored.
        switch (view.getId()) {
            case R.id.icon_header_favorite:
            case R.id.icon_header_dropdown:
            case R.id.textview_header_favorite_category:
                this.onCategoryClick(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        // Not shown while the side menu is showing; this relies on sideMenu, which is assigned at
        // the end of onCreate.
        if (this.loadingDialog2 != null && !this.sideMenu.isShowing()) {
            this.loadingDialog2.show();
        }
    }

    /**
     * Disables every header control and hides the event-list, radio and channel-list containers,
     * leaving the offline layout and the toolbar visible.
     */
    public final void showOfflineMode() {
        resetHeaderState();
        this.offlineChannelsLayout.setVisibility(View.VISIBLE);
        if (this.channelEventListContainer != null) {
            this.channelEventListContainer.setVisibility(View.GONE);
        }
        if (this.radioContainer != null) {
            this.radioContainer.setVisibility(View.GONE);
        }

        setToolbarVisibility(View.VISIBLE);
        this.channelListContainer.setVisibility(View.GONE);
    }

    @Override
    public void onSearchClose() {
        this.openSearch(false, this.transparentBackground);
    }

    public final void setupBackgroundClick() {
        if (transparentBackground != null) {
            transparentBackground.setOnClickListener(this::onBackClick);
        }
    }

    /**
     * Adds the event list fragment of a channel: next to the channel list on tablets,
     * in place of the channel list (on the back stack) on phones.
     */
    public final void addChannelEventsFragment(long channelCode, String channelName) {
        // The log reports whether the activity is resumed; the commit below is gated only on not
        // finishing.
        Logger4.debug("GA-acef", "addChannelEventsFragment: " + (!isFinishing() && getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)));
        if (!isFinishing()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            ChannelEventListFragment channelEventListFragment = ChannelEventListFragment
                    .newInstance(channelCode, channelName, this::updateLayoutToggle);
            // On tablets the fragment goes into the side container with no back-stack entry, and
            // only if that container exists in this layout; if it is missing, nothing is added. On
            // phones it replaces the channel list on the back stack, so back returns to the list,
            // and the profile picture is hidden. commitAllowingStateLoss allows a commit after
            // state is saved, but that change can be lost on restore.
            if (this.isTablet && findViewById(R.id.fragment_container_channel_event_list) != null) {
                Logger4.debug("GuideActivity-tablet", "commit");
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container_channel_event_list, channelEventListFragment, ChannelEventListFragment.TAG)
                        .commitAllowingStateLoss();
            } else if (!this.isTablet) {
                Logger4.debug("GuideActivity-phone", "commit");
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container_channel_list, channelEventListFragment, ChannelEventListFragment.TAG)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                setProfilePictureVisible(false);
            }
        }
    }

    public final void addChannelListFragment() {
        // Skipped entirely when TV is hidden everywhere, so on phones the date views then stay
        // visible.
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.TV)) {
            return;
        }
        Logger4.debug("GA-aclf", "addChannelListFragments");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Added only into an empty container, so repeated calls (for example from
        // onSelectionCleared) do not stack copies; on phones the add is placed on the back stack.
        if (fragmentManager.findFragmentById(R.id.fragment_container_channel_list) == null) {
            ChannelListFragment channelListFragment = ChannelListFragment.newInstance(this::updateLayoutToggle);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container_channel_list, channelListFragment);

            if (!isTablet) {
                fragmentTransaction.addToBackStack(null);
            }

            fragmentTransaction.commit();
        }
        // Runs on every phone call, even when the fragment already exists.
        if (!this.isTablet) {
            this.dateText.setVisibility(View.GONE);
            this.calendarIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the layout toggle icon based on current layout state
     */
    public final void updateLayoutToggle(boolean isGridMode) {
        // Passed as the callback to both channel fragments; the selected state switches the icon,
        // and the content description follows the mode.
        if (layoutToggleIcon != null) {
            layoutToggleIcon.setSelected(isGridMode);
            layoutToggleIcon.setContentDescription(isGridMode ? "toggle_thumbnail" : "toggle_list");
        }
    }

    public final void addRadioFragment(boolean notCreated) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Nothing happens if a radio fragment is already present. notCreated true adds a named
        // back-stack entry (the side-menu path); onCreate passes false, so that radio view has no
        // entry to pop.
        if (fragmentManager.findFragmentById(R.id.fragment_container_radio) == null) {
            RadioFragment radioFragment = RadioFragment.newInstance();
            if (notCreated) {
                fragmentManager.beginTransaction().replace(R.id.fragment_container_radio, radioFragment).addToBackStack("com.uc.android.RadioList.FragmentTag").commit();
            } else {
                fragmentManager.beginTransaction().replace(R.id.fragment_container_radio, radioFragment).commit();
            }
        }
    }

    /**
     * When showing, the view is made VISIBLE first so the 300 ms fade to 0.8 alpha can be seen.
     * When hiding, it fades to 0 over 100 ms and only then becomes GONE in onAnimationEnd.
     */
    public final void setBackgroundVisible(final int visible) {
        if (this.transparentBackground == null) {
            return;
        }

        final boolean isVisible = visible == View.VISIBLE;
        if (isVisible) {
            this.transparentBackground.setVisibility(visible);
        }

        final float opacity = isVisible ? 0.8f : 0f;
        this.transparentBackground.animate().alpha(opacity).setDuration(isVisible ? 300 : 100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);

                transparentBackground.setVisibility(visible);
            }
        });
    }

    /**
     * This function is called when toggle icon is clicked
     */
    public void toggleLayoutClick(View view) {
        // Both containers are asked to toggle; each one does so only if it holds a
        // LayoutRefreshable fragment.
        Analytics.logEvent(TrackingEvent.GUIDE_LIST_GRID_NAV_ITEM);
        refreshChannelFragments(R.id.fragment_container_channel_list);
        refreshChannelFragments(R.id.fragment_container_channel_event_list);
    }

    public final void refreshChannelFragments(int containerIds) {
        // An empty container, or a fragment that is not LayoutRefreshable, is left unchanged.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(containerIds);
        if (currentFragment instanceof LayoutRefreshable) {
            ((LayoutRefreshable) currentFragment).toggleLayout();
        }
    }

    @Override
    public String getCurrentNavigationItem() {
        return this.bottomNavigation.getSelectedNavigationItem();
    }

    public final void finishActivity() {
        this.finish();
    }

    public final void exitRadioMode(final FragmentManager fragmentManager) {
        // Posts STOP so radio playback listeners halt, restores the toolbar, pops the radio
        // back-stack entry, and switches the controller back to TV.
        EventBus.getDefault().post(RadioEvent.STOP);
        this.toolbar.setVisibility(View.VISIBLE);
        fragmentManager.popBackStack();
        if (guideController != null) {
            guideController.onTvClicked();
        }
    }

    public final RadioFragment getRadioFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_radio);
        return fragment instanceof RadioFragment ? (RadioFragment) fragment : null;
    }

    public final void updateDateHeader() {
        if (this.dateText != null) {
            Calendar calendar = Calendar.getInstance();
            KeyValueStore preferenceStore = EonDataController.getDefaultStore();
            // A stored position of -1 (the default) means no calendar selection, and the current
            // day of the month is shown instead.
            int position = preferenceStore.getInt("com.android.uc.fragment.Calendar.SelectedPosition", -1);
            if (position > -1) {
                calendar.setTimeInMillis(preferenceStore.getLong("com.android.uc.fragment.Calendar.SelectedTime", -1L));
                Date date = calendar.getTime();
                DateFormat inputFormat = new SimpleDateFormat("dd.MM.", Locale.ENGLISH);
                DateFormat dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
                String displayDate = inputFormat.format(date);
                String selectedDay = dayFormat.format(date);
                // Strips the leading zero: "05" becomes "5".
                if (selectedDay.startsWith("0")) {
                    selectedDay = selectedDay.substring(1);
                }
                // Positions 7, 8 and 6 label the day today, tomorrow and yesterday; any other
                // position shows the "dd.MM." date. Example: position 3 on 5 March gives "5" and
                // "05.03.".
                if (position == 7) {
                    this.dateText.setText(selectedDay);
                    this.todayText.setText(StringResources.get("event_relativedate_today"));
                } else if (position == 8) {
                    this.dateText.setText(selectedDay);
                    this.todayText.setText(StringResources.get("event_relativedate_tomorrow"));
                } else if (position == 6) {
                    this.dateText.setText(selectedDay);
                    this.todayText.setText(StringResources.get("event_relativedate_yesterday"));
                } else {
                    this.dateText.setText(selectedDay);
                    this.todayText.setText(displayDate);
                }

            } else {
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                this.dateText.setText(String.valueOf(currentDay));
            }
        }
    }

    /**
     * Returns null when the container holds another fragment, such as the event list that replaced
     * it on phones.
     */
    public final ChannelListFragment getChannelListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_channel_list);
        return fragment instanceof ChannelListFragment
                ? (ChannelListFragment) fragment
                : null;
    }

    /**
     * These static accessors let the anonymous listener in createSideMenu reach the activity's
     * fields and methods through an explicit activity argument.
     */
    public static FrameLayout getRadioContainer(GuideActivity activity) {
        return activity.radioContainer;
    }

    public static void handleTagSelected(GuideActivity activity, Tag tag, boolean isRadio) {
        activity.onTagSelected(tag, isRadio);
    }

    /**
     * Hiding the radio menu only re-adds the channel list; the caller hides the radio container
     * itself.
     */
    public static void hideRadioMenu(GuideActivity activity) {
        activity.addChannelListFragment();
    }

    /**
     * animate is passed as notCreated, so true puts the radio fragment on the back stack.
     */
    public static void showRadioMenu(GuideActivity activity, boolean animate) {
        activity.addRadioFragment(animate);
    }

    public static TextView getCategoryText(GuideActivity activity) {
        return activity.categoryText;
    }

    public static ChannelListFragment getChannelListFragmentOf(GuideActivity activity) {
        return activity.getChannelListFragment();
    }

    public static RadioFragment getRadioFragmentOf(GuideActivity activity) {
        return activity.getRadioFragment();
    }

    public static PassiveModeController getSideMenuOf(GuideActivity activity) {
        return activity.sideMenu;
    }

    /**
     * Used by offline mode: it disables search, the profile picture, the floating button and every
     * header control together.
     */
    public final void resetHeaderState() {
        disableSearch();
        dimProfilePicture();
        hideFab();
        disableViews(this.calendarIcon, this.dateText, this.todayText, layoutToggleIcon, categoryText, dropdownText, favoriteIcon);
    }

    public final void disableSearch() {
        // Assumes searchIcon is bound, which onCreate does before any call here.
        searchIcon.setAlpha(0.3f);
        searchIcon.setOnClickListener(null);
    }

    public final void showBackgroundIfTablet() {
        if(isTablet) {
            setBackgroundVisible(View.VISIBLE);
        }
    }

    /**
     * Matches the signature of updateLayoutToggle, reporting whether the grid layout is active.
     */
    public interface LayoutToggleListener {
        void onToggle(boolean isGridMode);
    }
}
