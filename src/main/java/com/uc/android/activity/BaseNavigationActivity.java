/*
 * Base activity for the app's navigable screens. Before the base onCreate it fixes the orientation
 * and re-syncs the automatic theme, and afterwards it tints the system bars. On resume and start
 * it checks connectivity, relaunches some screens when the cached settings flags are empty, and
 * offers the rating and device-not-supported dialogs. Bottom-menu clicks become screen intents,
 * launched in a fresh task after an optional unsaved-profile dialog. Search and event-detail
 * fragments go into a container picked by matching the runtime class name string, and the static
 * noInternetShown flag is shared by every instance so the offline snackbar is not repeated across
 * screens.
 */
package com.uc.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ug.eon.android.R;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.guide.activity.NowOnTvActivity;
import com.uc.android.homescreen.HomeScreenActivity;
import com.uc.android.library.MyLibraryActivity;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.DetailedTvChannelEvent;
import com.uc.android.model.navigation.NavigationType;
import com.uc.android.model.vod.VodParam;
import com.uc.android.navigation.BottomMenuNavigation;
import com.uc.android.settings.SettingsActivity;
import com.uc.android.vod.OnDemandActivity;

import unnamed.PlayAndHuaweiAnalyticsLogger;
import unnamed.RatingAppDialog;
import unnamed.CallbackHub;
import unnamed.UcApplication;
import unnamed.NavigationLauncher;
import unnamed.NetworkUtil;
import unnamed.TrackingEvent;
import unnamed.EonDataController;
import unnamed.AppSettings;
import unnamed.ActivityHelper;
import unnamed.ApiError;
import unnamed.DialogHelper;
import unnamed.ResultCallback2;
import unnamed.ResumeGate;
import unnamed.Analytics;
import unnamed.GlobalSearchFragment;
import unnamed.SettingsFlags;
import unnamed.ThemeHelper;
import unnamed.ProfileStorage;
import unnamed.ViewUtils;
import unnamed.StringResources;
import unnamed.SettingsFlags;
import unnamed.IntentFactory;
import unnamed.GuideViewModel;
import unnamed.Logger4;
import unnamed.EventDetailFragment;
import unnamed.DeepLinkNavigator;
import unnamed.SnackBarHelper;
import unnamed.DeepLinkHandler;

public class BaseNavigationActivity extends BaseActivity
        implements GlobalSearchFragment.SearchHost, CallbackHub.EventClickListener, BottomMenuNavigation.NavigationItemClickListener {

    public static final boolean DEBUG = false;

    /**
     * Startup outcome read by handleStartupState: null means no result yet and nothing happens,
     * true runs the success path, false shows the server error dialog.
     */
    public Boolean pendingAction;

    /**
     * Gate for handleStartupState; it starts as true, and while false a pending result is ignored.
     */
    public boolean active = true;

    /**
     * Static, so one flag covers every activity: once the snackbar is shown, later screens stay
     * quiet until a connected check resets it to false.
     */
    public static Boolean noInternetShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation and theme are settled before the base onCreate runs; the bar colours are set
        // only after it.
        updateOrientation();
        syncDarkTheme();
        super.onCreate(savedInstanceState);
        applyStatusBarColors();
        getConfig().onActivityCreated(this);
        // The view model is created only to call initialize and is not kept by this activity.
        new GuideViewModel().initialize();
    }

    /** Re-applies the automatic theme when the dark mode setting or the profile has changed */
    public final void syncDarkTheme() {
        // The resource value follows the current configuration, while IS_DARK_MODE holds the value
        // from the last sync; isThemeChanged compares the two.
        boolean isDarkMode = getResources().getBoolean(R.bool.isDarkMode);
        boolean isProfileChanged = getIntent().getBooleanExtra("IS_PROFILE_CHANGED", false);
        boolean themeChanged = isThemeChanged() || isProfileChanged;

        String selectedTheme = EonDataController.getSettings().getString("selected_theme_checkbox_id");
        boolean isAutoModeSelected = selectedTheme.equals("AUTO_MODE");

        // Example: stored IS_DARK_MODE false, resource true, selected theme AUTO_MODE and themes
        // loaded, so the stored flag becomes true and the dark variant of AUTO_MODE is applied. A
        // manually chosen theme is never touched here.
        if (themeChanged && isAutoModeSelected && ThemeHelper.isThemesLoaded()) {
            // The flag is stored before applying, so the next isThemeChanged call sees no
            // difference and the theme is not applied again unless the profile flag is set.
            EonDataController.getPreferences().putBoolean("IS_DARK_MODE", isDarkMode);
            String themeName = ThemeHelper.resolveIdentifier(selectedTheme, isDarkMode);
            ThemeHelper.applyTheme(themeName, true, selectedTheme);
        }
    }

    public final void applyStatusBarColors() {
        getWindow().setStatusBarColor(ThemeHelper.INSTANCE.getColor(R.string.backgroundNav));
        getWindow().setNavigationBarColor(ThemeHelper.INSTANCE.getColor(R.string.backgroundPage));
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is reported before restartIfNeeded may launch the app's start screen.
        checkInternetConnection();
        restartIfNeeded();
    }

    /**
     * Example: resume offline shows the snackbar and sets the flag; a second offline resume shows
     * nothing; a connected resume clears the flag, so the next offline resume shows it again.
     */
    public void checkInternetConnection() {
        if (NetworkUtil.isConnected()) {
            noInternetShown = false;
        } else if (!noInternetShown) {
            SnackBarHelper.show(findViewById(android.R.id.content).getRootView(),
                    StringResources.getText("message_no_internet_connection_title"),
                    getString(R.string.iconNoWiFi), SnackBarHelper.Duration.Long);
            noInternetShown = true;
        }
    }

    public boolean isNetworkConnected() {
        return NetworkUtil.isConnected();
    }

    public final void restartIfNeeded() {
        // Uses exact class equality, so subclasses of these six screens are not matched.
        boolean activityMigratedToFlutter = getClass() == HomeScreenActivity.class || getClass() == GuideActivity.class
                || getClass() == OnDemandActivity.class || getClass() == NowOnTvActivity.class
                || getClass() == MyLibraryActivity.class || getClass() == SettingsActivity.class;
        // Empty cached flags on one of these screens relaunch the app's launcher intent with
        // CLEAR_TOP; this activity itself is not finished here.
        if (activityMigratedToFlutter && SettingsFlags.INSTANCE.getCachedFlags().isEmpty()) {
            Logger4.log("Restart performed: " + getClass().getSimpleName());

            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showPendingDialog();
        checkOnboarding();
    }

    /**
     * Acts only when active and a result is stored; both branches dismiss the loading dialog
     * first.
     */
    public void handleStartupState() {
        if (active && pendingAction != null) {
            if (pendingAction) {
                dismissLoadingDialog();
                // Success order: notify the config, log store support, resume any pending deep
                // link, and only then mark startup as completed.
                getConfig().onStartupSuccess(this);
                PlayAndHuaweiAnalyticsLogger.INSTANCE.logHuaweiWisePlaySupport(this);
                ActivityHelper activityHelper = new ActivityHelper(this);
                DeepLinkHandler startupCallback = new DeepLinkHandler();
                DeepLinkNavigator deepLinkNavigator = new DeepLinkNavigator(activityHelper, startupCallback);
                deepLinkNavigator.resumePendingLink();
                AppSettings.setStartupCompleted(true);
            } else {
                dismissLoadingDialog();
                showServerErrorDialog();
            }
        }
    }

    /**
     * The config decides whether the rating dialog is due; it runs on every onStart.
     */
    public void showPendingDialog() {
        if (getConfig().shouldShowRatingDialog(this)) {
            RatingAppDialog.show(getSupportFragmentManager(), getConfig());
        }
    }

    public void checkOnboarding() {
        // Only these five exact classes may show the device-not-supported dialog.
        boolean isAllowed =
                (Class<?>) getClass() == HomeScreenActivity.class
                        || (Class<?>) getClass() == LanguageAndSPActivity.class
                        || (Class<?>) getClass() == LanguageAndSPActivityLandscape.class
                        || (Class<?>) getClass() == LoginActivityNew.class
                        || (Class<?>) getClass() == LoginActivityNewLandscape.class;
        if (isAllowed && SettingsFlags.isDeviceNotSupported()) {
            DialogHelper.showDeviceNotSupportedDialog(this);
        }
    }

    /** Hides the soft keyboard for the view currently focused in the given activity. */
    public static void hideSoftKeyboard(Activity activity) {
        // Without a focused view there is no window token to hide from, so nothing happens.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    public void hideKeyboard(View view) {
        // A null view, e.g. when getCurrentFocus returns null, is ignored.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    @Override
    public void onBackPressed() {
        // The back stack is counted before the base back handling runs, so the check below sees
        // the state before it.
        FragmentManager fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        super.onBackPressed();
        IntentFactory intentFactory = new IntentFactory(this);
        // An empty back stack means the back press was not handled by popping a fragment.
        if (backStackCount == 0) {
            // Back on the settings screen closes every activity in this task affinity.
            if (this.getClass() == intentFactory.getSettingsActivityClass()) {
                finishAffinity();
            } else {
                // Any other screen outside this list opens settings with CLEAR_TOP. Example:
                // MyLibraryActivity with no fragments stacked opens settings, while the splash,
                // login, profile, hero and Now-on-TV screens do not.
                if ((Class<?>) this.getClass() != StartActivity.class
                        && (Class<?>) this.getClass() != LoginActivityNew.class
                        && (Class<?>) this.getClass() != LoginActivityNewLandscape.class
                        && (Class<?>) this.getClass() != SplashScreenActivity.class
                        && (Class<?>) this.getClass() != SplashScreenActivityLandscape.class
                        && (Class<?>) this.getClass() != NowOnTvActivity.class
                        && (Class<?>) this.getClass() != WhosWatchingActivity.class
                        && (Class<?>) this.getClass() != WhosWatchingActivityLandscape.class
                        && (Class<?>) this.getClass() != CreateProfileActivity.class
                        && (Class<?>) this.getClass() != HeroPageActivity.class) {

                    Intent intent = intentFactory.createSettingsIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
    }

    public final boolean isAutoRotateEnabled() {
        // The system setting is 1 when auto-rotate is on; a missing value defaults to 0, read as
        // off.
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final void updateOrientation() {
        // Tablets follow the sensor between both landscape directions, phones are locked to
        // portrait.
        if (isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Configuration configuration = getResources().getConfiguration();

        // The configuration still holds the orientation from before the request above takes
        // effect.
        int orientation = configuration.orientation;
        Logger4.log("autorotate enabled: " + isAutoRotateEnabled() + ", orientation: " + orientation);

        // A tablet held in portrait with auto-rotate on is forced to fixed landscape instead of
        // sensor landscape.
        if (isAutoRotateEnabled() && isTablet() && isPortrait(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public final boolean isLandscape(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final boolean isPortrait(int orientation) {
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Same test as the Context.isTablet() extension (ContextExtensionsKt). */
    public boolean isTablet() {
        return getResources().getBoolean(R.bool.isTablet);
    }

    public boolean shouldShowSearchFor(int orientation) {
        // Truth table: tablet portrait true, tablet landscape false, phone portrait false, phone
        // landscape true; an undefined orientation gives true on both.
        return (!isTablet() || !isLandscape(orientation)) && (isTablet() || !isPortrait(orientation));
    }

    public final boolean isThemeChanged() {
        boolean isDarkMode = getResources().getBoolean(R.bool.isDarkMode);
        // True when the stored dark-mode flag differs from the current configuration's value.
        return EonDataController.getPreferences().getBoolean("IS_DARK_MODE") != isDarkMode;
    }

    @Override
    public void onSearchClose() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops whatever entry is on top, not specifically the search entry.
        fm.popBackStack();
    }

    public void openSearch(boolean isOpen, ImageView searchButton) {
        // Class.toString gives "class " plus the fully qualified name, which the cases match; an
        // unlisted or renamed class leaves id at 0.
        String locationKey = getClass().toString();
        int id = 0;
        switch (locationKey) {
            case "class com.uc.android.homescreen.HomeScreenActivity":
                // Home uses a separate search placeholder on tablets and the messages placeholder
                // on phones.
                id = isTablet() ? R.id.home_screen_messages_fragment_placeholder_search : R.id.home_screen_messages_fragment_placeholder;
                break;
            case "class com.uc.android.vod.OnDemandActivity":
            case "class com.uc.android.settings.SettingsActivity":
            case "class com.uc.android.home.HomeActivity":
            case "class com.uc.android.vod2.VodActivity":
                id = R.id.fragment_container_global_search;
                break;
            case "class com.uc.android.guide.activity.NowOnTvActivity":
            case "class com.uc.android.guide.activity.GuideActivity":
            case "class com.uc.android.library.MyLibraryActivity":
                // Guide-like screens use the event search container on tablets and the event
                // details container on phones.
                id = isTablet() ? R.id.fragment_container_event_search : R.id.fragment_container_event_details;
                break;
        }

        if (isOpen) {
            openSearchFragment(locationKey, id);
        } else {
            closeSearchFragment(id, searchButton);
        }
    }

    /**
     * Returns false while event details are showing so the caller handles back itself; true means
     * closeSearchFragment ran, which may only hide the keyboard or clear text.
     */
    public boolean dismissSearch(ImageView searchButton) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment eventDetails = fm.findFragmentByTag("com.uc.fragment.EventDetails");
        if (eventDetails != null) {
            return false;
        } else {
            Fragment searchFragment = findSearchFragment();
            if (searchFragment != null) {
                openSearch(false, searchButton);
                return true;
            } else {
                return false;
            }
        }
    }

    public void openEventDetails(DetailedTvChannelEvent event) {
        String locationKey = getClass().toString();
        int id = 0;
        // Same class-name matching as openSearch, with a different mapping: home always uses the
        // messages placeholder, and the VOD group swaps the containers by device type.
        switch (locationKey) {
            case "class com.uc.android.homescreen.HomeScreenActivity":
                id = R.id.home_screen_messages_fragment_placeholder;
                break;
            case "class com.uc.android.vod.OnDemandActivity":
            case "class com.uc.android.settings.SettingsActivity":
            case "class com.uc.android.home.HomeActivity":
            case "class com.uc.android.vod2.VodActivity":
                id = isTablet() ? R.id.fragment_container_event_details : R.id.fragment_container_global_search;
                break;
            case "class com.uc.android.guide.activity.NowOnTvActivity":
            case "class com.uc.android.guide.activity.GuideActivity":
            case "class com.uc.android.library.MyLibraryActivity":
                id = R.id.fragment_container_event_details;
                break;
        }
        FragmentManager fm = getSupportFragmentManager();
        EventDetailFragment eventDetails = EventDetailFragment.newInstance(event, 0);
        // The tag and back-stack name let dismissSearch detect details; commitAllowingStateLoss
        // avoids an exception when the load callback arrives after state has been saved.
        fm.beginTransaction().setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .add(id, eventDetails, "com.uc.fragment.EventDetails")
                .addToBackStack("com.uc.fragment.EventDetails")
                .commitAllowingStateLoss();
    }

    /**
     * Each call does one step: hide a visible keyboard, else clear the search text, else remove
     * the fragment. Example: keyboard open with text typed takes three calls to close.
     */
    public final void closeSearchFragment(int responseContainerId, ImageView searchButton) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(responseContainerId);
        // A fragment of another type in that container is treated as absent, so nothing happens.
        GlobalSearchFragment currentFragment = fragment instanceof GlobalSearchFragment
                ? (GlobalSearchFragment) fragment
                : null;

        if (currentFragment != null) {
            if (ViewUtils.isKeyboardVisible(findViewById(android.R.id.content))) {
                hideKeyboard(getCurrentFocus());
            } else if (currentFragment.hasSearchText()) {
                currentFragment.clearSearch();
            } else {
                // On phones in passive mode, the VOD screen's passive layer is shown again when
                // search closes.
                if (this instanceof OnDemandActivity && !isTablet() && ProfileStorage.isPassiveMode()) {
                    // passive mode layer - show it
                    findViewById(R.id.passive_mode_layout_vod).setVisibility(View.VISIBLE);
                }
                hideKeyboard(getCurrentFocus());
                // The removal commit and the pop of the search back-stack entry are both queued on
                // the fragment manager and run in that order.
                fm.beginTransaction().setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                        .remove(currentFragment)
                        .commit();
                fm.popBackStack();
                // The caller may pass null when there is no button to hide.
                if (searchButton != null) {
                    searchButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void openSearchFragment(String locationKey, int responseContainerId) {

        // The search fragment is told whether it opened from either VOD screen, again by
        // class-name string.
        boolean cameFromVod = locationKey.equals("class com.uc.android.vod.OnDemandActivity")
                || locationKey.equals("class com.uc.android.vod2.VodActivity");

        GlobalSearchFragment searchFragment = GlobalSearchFragment.newInstance(cameFromVod);
        showFragmentWhenReady(responseContainerId, searchFragment);
    }

    public Fragment findSearchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("com.uc.android.GlobalSearch.FragmentTag");
        // A missing tag or a fragment of another type both give null.
        if (!(fragment instanceof GlobalSearchFragment)) {
            return null;
        }
        return fragment;
    }

    public final void addSearchFragment(int responseContainerId, Fragment searchFragment) {
        FragmentManager fm = getSupportFragmentManager();

        // The same string is used as tag and back-stack name, which findSearchFragment and
        // removeSearchFragment rely on.
        fm.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right)
                .add(responseContainerId, searchFragment, "com.uc.android.GlobalSearch.FragmentTag")
                .addToBackStack("com.uc.android.GlobalSearch.FragmentTag")
                .commit();
    }

    public void removeSearchFragment() {
        Fragment current = findSearchFragment();
        if (current != null) {
            // Flag value 1 is POP_BACK_STACK_INCLUSIVE, so the search entry itself is popped along
            // with any entries above it.
            getSupportFragmentManager().popBackStack("com.uc.android.GlobalSearch.FragmentTag", 1);
        }
    }

    public final void showFragmentWhenReady(int containerId, Fragment searchFragment) {
        // Both dialog outcomes add the fragment; the dialog only delays the search until the user
        // answers.
        if (shouldShowUpdateProfileDialog()) {
            showDialogWithListener(new ResumeGate.UnsavedChangesListener() {
                @Override
                public void onConfirm() {
                    addSearchFragment(containerId, searchFragment);
                }
                @Override
                public void onDismiss() {
                    addSearchFragment(containerId, searchFragment);
                }
            });
        } else {
            addSearchFragment(containerId, searchFragment);
        }
    }

    @Override
    public void onItemClick(NavigationType navigationItem, long contentPageId) {
        Intent intent = null;
        switch (navigationItem) {
            case HOME: {
                // The analytics event is sent before any profile dialog, so it is logged even if
                // the user lingers on the dialog.
                Analytics.trackEvent(TrackingEvent.NAVIGATION_HOME);
                intent = HomeScreenActivity.createIntent(this);
                break;
            }
            case TV:
            case RADIO: {
                Analytics.trackEvent(TrackingEvent.NAVIGATION_CHANNELS);
                intent = NavigationLauncher.guideIntent(this, navigationItem);
                break;
            }
            case CHANNELS: {
                Analytics.trackEvent(TrackingEvent.NAVIGATION_CHANNELS);
                intent = GuideActivity.createIntent(this);
                break;
            }
            case VOD: {
                Analytics.trackEvent(TrackingEvent.NAVIGATION_ON_DEMAND);
                // The content page id is only used for the VOD item.
                VodParam.PageId pageId = new VodParam.PageId(contentPageId);
                intent = OnDemandActivity.createIntentForPage(this, pageId);
                break;
            }
            case LIBRARY: {
                Analytics.trackEvent(TrackingEvent.NAVIGATION_MY_LIBRARY);
                intent = MyLibraryActivity.createIntent(this);
                break;
            }
            case SETTINGS: {
                Analytics.trackEvent(TrackingEvent.NAVIGATION_SETTINGS);
                intent = SettingsActivity.createIntent(this);
                break;
            }
            default:
                // Do nothing.
                break;
        }
        // Items without a case leave the intent null, so the click is ignored.
        if (intent == null) return;
        // With unsaved profile changes, either dialog answer still navigates, through the static
        // helper.
        if (shouldShowUpdateProfileDialog()) {
            final Intent targetIntent = intent;
            showDialogWithListener(new ResumeGate.UnsavedChangesListener() {
                @Override
                public void onConfirm() {
                    startIntentCallback(BaseNavigationActivity.this, targetIntent);
                }
                @Override
                public void onDismiss() {
                    startIntentCallback(BaseNavigationActivity.this, targetIntent);
                }
            });
        } else {
            launchIntentAndFinish(intent);
        }
    }

    public final void launchIntentAndFinish(Intent intent) {
        // NO_ANIMATION suppresses the default transition so the fade below is the only one shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // NEW_TASK with CLEAR_TASK clears the current task, leaving the target as its only
        // activity; finish then closes this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void onEventSelected2(BasicTvChannelEvent event) {
        // The detailed event is loaded asynchronously, so openEventDetails runs in the callback.
        UcApplication.getInstance().getEventBus().loadDetailedEvent(event.getId(), new ResultCallback2<DetailedTvChannelEvent>() {
            @Override
            public void onSuccess(DetailedTvChannelEvent eventResponse) {
                logEvent("UCSA#success", eventResponse);
                openEventDetails(eventResponse);
            }

            @Override
            public void onError(ApiError error) {
                // On failure a detailed event is built from the basic one, so details still open
                // with whatever data the list had.
                DetailedTvChannelEvent fbi = DetailedTvChannelEvent.createFromBasicEvent(event);
                logEvent("UCSA#error", fbi);
                openEventDetails(fbi);
            }
        });
    }

    public static void logEvent(String msg, DetailedTvChannelEvent event) {
        logEventTitle(msg, event);
    }

    public static void logEventTitle(String msg, DetailedTvChannelEvent event) {
        // A null event is logged as the literal text null instead of failing.
        Logger4.logTagged(msg, "title: " + (event != null ? event.getTitle() : "null"));
    }

    /**
     * Static helpers called from the anonymous listeners with an explicit activity.
     */
    public static void startIntentCallback(BaseNavigationActivity activity, Intent intent) {
        activity.launchIntentAndFinish(intent);
    }

    /**
     * Despite its name it adds the search fragment through addSearchFragment instead of replacing
     * anything.
     */
    public static void replaceFragmentCallback(BaseNavigationActivity activity, int containerId, Fragment fragment) {
        activity.addSearchFragment(containerId, fragment);
    }
}
