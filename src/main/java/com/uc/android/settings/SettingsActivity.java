/*
 * Hosts the settings screens: a list fragment plus section or detail fragments. In landscape these
 * go into a separate container; in portrait they replace the list. onCreate reads the launch
 * extras into flags and sets the static full mode of SettingsListLoader from them. Unless
 * shouldShowSearchFor ends it early, it then wires the search header, the back buttons and the
 * list. Picking an item calls onSettingSelected, which maps the position to a section. Full mode
 * is state shared across methods: it decides whether portrait navigation uses the back stack and
 * how the toolbar back controls show. The PIN dialog switches it off before restarting.
 */
package com.uc.android.settings;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.uc.android.activity.BaseNavigationActivity;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.profile.Profile;
import com.uc.android.model.user.Language;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.ActivitySettingsBinding;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.AppSettings;
import unnamed.DialogHelper;
import unnamed.DialogType;
import unnamed.EventDetailFragment;
import unnamed.GuideViewModel;
import unnamed.LanguageCache;
import unnamed.Logger4;
import unnamed.NavigationProvider;
import unnamed.OnDialogConfirmListener;
import unnamed.ParentalPin;
import unnamed.ProfileStorage;
import unnamed.ProfileViewModel;
import unnamed.ResultCallback2;
import unnamed.ResumeGate;
import unnamed.SectionFragment;
import unnamed.SettingsDetailFragment;
import unnamed.SettingsFragment;
import unnamed.SettingsItem2;
import unnamed.SettingsListLoader;
import unnamed.SettingsSection;
import unnamed.StringResources;
import unnamed.ThemeHelper;
import unnamed.TrackingEvent;
import unnamed.UcApplication;
import org.greenrobot.eventbus.Subscribe;

public class SettingsActivity extends BaseNavigationActivity implements
        View.OnClickListener, SettingsFragment.OnSettingSelectedListener,
        NavigationProvider {

    /**
     * Assigned from the binding in onCreate with this activity as click listener;
     * getCurrentNavigationItem reads its selected item.
     */
    public BottomMenuNavigation bottomNavigation;
    /**
     * Holds the list fragment once setupSettingsFragment has run; onSettingSelected casts it to
     * SettingsFragment, and toolbar titles are loaded from it.
     */
    public Fragment currentFragment;

    /**
     * Passive and restricted modes are read once in onCreate; either one dims the profile picture
     * and disables the search icon.
     */
    public boolean passiveModeActive;
    public boolean cameFromDialog = false;
    /**
     * True when the activity was opened from the settings dialog or sent straight to downloads;
     * then back finishes the activity and full mode stays off.
     */
    public boolean isSingleScreen = false;
    public boolean restrictedMode;
    /**
     * These three come from launch extras and are passed to SettingsFragment; a language change or
     * a restart after unlock also turns full mode off, while a theme change does not.
     */
    public boolean isLanguageChange = false;
    public boolean isThemeChange = false;
    public boolean isRestartedAfterUnlock = false;
    /**
     * Fixed at construction; full mode and the portrait auto-open of the profile section both
     * require it.
     */
    public final boolean isRestrictedSettings;

    public UCFontIconTextView searchIcon;

    public ImageView transparentBackground;

    /**
     * The restricted-settings flag is read here, before onCreate, so it stays the same for the
     * life of the activity.
     */
    public SettingsActivity() {
        super();
        isRestrictedSettings = new GuideViewModel().isRestrictedSettings();
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through the unsaved-profile check in handleBackPress before any
        // navigation.
        handleBackPress();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();

        // The toolbar back arrow and back text both act as the system back.
        if (resId == R.id.backText || resId == R.id.back_icon) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation is read before super.onCreate and later passed to shouldShowSearchFor.
        int orientation = getResources().getConfiguration().orientation;

        super.onCreate(savedInstanceState);

        ActivitySettingsBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_settings);
        binding.setThemeHelper(ThemeHelper.INSTANCE);
        binding.setGuideViewModel(new GuideViewModel());

        bottomNavigation = binding.bottomNavigation;
        bottomNavigation.setOnNavigationItemClickListener(this);

        if (ProfileStorage.isPassiveFlagSet()) {
            // Once we get here, we clear the flag no matter what
            ProfileStorage.clearPassiveFlag();
        }

        // Registration here is balanced by the unregister in onDestroy; it happens before the
        // early return, so it holds on both paths.
        EventBus.getDefault().register(this);

        // Passive mode is read from storage separately from the one-shot passive flag cleared just
        // above.
        passiveModeActive = ProfileStorage.isPassiveMode();
        restrictedMode = AppSettings.isRestricted();
        cameFromDialog = getIntent().getBooleanExtra("comingFromSettingsDialog", false);
        // Example: opened from the settings dialog, or with the navigate extra set to downloads,
        // isSingleScreen is true, so isFullSettingsMode returns false.
        isSingleScreen = cameFromDialog ||
                "settings_activity_navigate_downloads".equals(getIntent().getStringExtra("settings_activity_navigate"));
        isLanguageChange = getIntent().getBooleanExtra("com.uc.activity.SettingsActivity.LanguageChange", false);
        isThemeChange = getIntent().getBooleanExtra("com.uc.activity.SettingsActivity.ThemeChange", false);
        isRestartedAfterUnlock = getIntent().getBooleanExtra("com.uc.activity.SettingsActivity.RestartedAfterUnlock", false);

        // Update the visibility of some settings
        SettingsListLoader.setFullMode(isFullSettingsMode());
        // Full mode is already set for this launch when this check runs; if it returns true, no
        // search header, back buttons or list fragment are set up.
        if(shouldShowSearchFor(orientation)){
            return;
        }
        // The background must be found before setupSearchHeader, which attaches the search-close
        // listener to it.
        transparentBackground = findViewById(R.id.transparent_background_settings);
        setupSearchHeader();
        setupBackButtons();
        if (passiveModeActive || restrictedMode) {
            dimProfilePicture();
        }
        // Added last, after the toolbar controls are wired; in portrait full mode this also opens
        // the profile section.
        setupSettingsFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(@NonNull EventBusEnterPassiveMode passiveMode) {
        if (passiveMode.isInPassiveMode()) {
            // Only run the code if we were not in passive mode
            if (!passiveModeActive) {
                // passiveModeActive is not changed here; refreshSettings restarts with the current
                // intent and then dims the picture.
                refreshSettings();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the downloads section is shown again each time the activity
        // starts while the launch intent still asks for downloads.
        bindProfilePicture();
        navigateToDownloadsIfRequested();
    }

    @Override
    public void onSearchClose() {
        // Closes the search with the same dim background that was passed when it opened.
        openSearch(false, transparentBackground);
    }

    public final void disableSearchIcon() {
        // Dims the icon to 30% opacity and removes its click listener. searchIcon must already
        // have been found, by setupSearchHeader in landscape or by setupToolbar in portrait.
        searchIcon.setAlpha(0.3f);
        searchIcon.setOnClickListener(null);
    }

    public void refreshSettings(){
        // Restarting from the current intent keeps every launch extra of this instance.
        restartWithIntent(getIntent());
        dimProfilePicture();
        // searchIcon is found by setupSearchHeader only in landscape, which is why the icon is
        // disabled only there.
        if(isLandscape()) {
            disableSearchIcon();
        }
    }

    public final SectionFragment createSettingsFragment(SettingsSection settingsSection) {
        return SectionFragment.newInstance(settingsSection);
    }

    public final void showFragmentWithTitle(SectionFragment fragment, String title) {
        updateToolbarTitle(title);
        showFragment(fragment);
    }

    /**
     * Replaces the section container and commits. In landscape the section goes to the event-list
     * container with no back stack entry. In portrait it replaces the list and is pushed only
     * outside full mode, so back returns to the list there; in full mode back falls through to the
     * default handling in handleBack.
     */
    public final void showFragment(SectionFragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();

        if(isLandscape()){
            fragmentTransaction
                    .replace(R.id.fragment_container_settings_event_list, fragment);
            fragmentTransaction.commit();
        } else {
            if (!SettingsListLoader.isFullMode()) {
                fragmentTransaction
                        .replace(R.id.fragment_container_settings_list, fragment)
                        .addToBackStack(fragment.getTag())
                        .commit();
            } else {
                fragmentTransaction
                        .replace(R.id.fragment_container_settings_list, fragment)
                        .commit();
            }
        }
    }

    /**
     * Only the came-from-dialog flag is copied; the restarted-after-unlock flag is set to true,
     * which makes isFullSettingsMode false in the new instance. Other extras, such as language
     * change, are not carried over.
     */
    public final Intent createRestartIntentInstance(){
        Intent intent = createIntent(this);
        intent.putExtra("comingFromSettingsDialog", cameFromDialog);
        // Customize the intent now if needed
        intent.putExtra("com.uc.activity.SettingsActivity.RestartedAfterUnlock", true);
        return intent;
    }

    /**
     * The profile value is not used; the first emission of the observed profile opens the profile
     * section.
     */
    private void onProfileSelected(int position, Profile profile) {
        // The position is used only to pick the toolbar title.
        showFragmentAtIndex(createSettingsFragment(SettingsSection.PROFILE), position);
    }

    /**
     * The search fragment is removed only when the global search container holds one, but the dim
     * background is always hidden and the keyboard closed.
     */
    private void onSearchCloseClicked(View view) {
        Fragment searchFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_global_search);
        if (searchFragment != null) {
            removeSearchFragment();
        }
        transparentBackground.setVisibility(View.GONE);
        hideKeyboard(view);
    }

    private void onSearchIconClick(View view) {
        openSearch(true, transparentBackground);
        // The dim background is shown after the search opens; tapping it closes the search.
        transparentBackground.setVisibility(View.VISIBLE);
    }

    private void onAdvancedSettingsClick(View view) {
        Analytics.track(TrackingEvent.ADVANCED_SETTINGS_BUTTON);

        // With a parental PIN set, the user can enter it to unlock advanced settings; with none,
        // only the locked message is shown.
        if (ParentalPin.isSet()) {
            showAdvancedPinDialog();
        } else {
            showAdvancedLocked();
        }
    }


    public final void showDownloadsSettings() {
        showFragmentWithTitle(createSettingsFragment(SettingsSection.DOWNLOADS), StringResources.get("settings_downloads"));
    }

    /**
     * The locked button may be missing from the layout, so the listener is attached only when the
     * view is found.
     */
    public void setupLockedButton() {
        View v = findViewById(R.id.locked_button);
        if (v != null) {
            v.setOnClickListener(this::onAdvancedSettingsClick);
        }
    }

    public final void setupSearchHeader() {
        // Only landscape sets up the header search here; in portrait setupToolbar finds the icon
        // and decides whether it shows.
        if(!isLandscape()){
            return;
        }

        searchIcon = findViewById(R.id.icon_header_search);

        // In either mode the icon stays dimmed and does nothing; otherwise full opacity and the
        // click listener are restored.
        if (passiveModeActive || restrictedMode) {
            disableSearchIcon();
        } else {
            searchIcon.setAlpha(1F);
            searchIcon.setOnClickListener(this::onSearchIconClick);
        }
        transparentBackground.setOnClickListener(this::onSearchCloseClicked);
    }

    public final void setupBackButtons(){
        // In landscape both back controls show only in single-screen mode; in portrait they are
        // handled by setupToolbar.
        if(!isLandscape()) {
            return;
        }

        View toolbar = findViewById(R.id.application_toolbar_settings);
        UCFontIconTextView backArrow = toolbar.findViewById(R.id.back_icon);
        UcTextView backText = toolbar.findViewById(R.id.backText);
        backArrow.setVisibility(isSingleScreen ? View.VISIBLE : View.GONE);
        backText.setVisibility(isSingleScreen ? View.VISIBLE : View.GONE);
        backArrow.setOnClickListener(this);
        backText.setOnClickListener(this);
    }

    public final boolean isFullSettingsMode() {
        // Example: a user with restricted settings who opens settings normally gets full mode;
        // opening from the dialog or for downloads, after a PIN restart or after a language change
        // turns it off.
        return !isSingleScreen && isRestrictedSettings && !isRestartedAfterUnlock && !isLanguageChange;
    }

    public void showAdvancedLocked() {
        DialogHelper.showDefaultDialog(this,
                StringResources.get("settings_advanced_title"),
                StringResources.get("settings_advanced_locked_descrption")
        );
    }

    public void showAdvancedPinDialog() {
        DialogHelper.showCustomDialog(this, DialogType.PIN_DIALOG_FOR_KIDS_SETTINGS,
                StringResources.get("settings_advanced_title"),
                StringResources.get("profile_advanced_settings_pin_request"),
                new OnDialogConfirmListener() {
                    @Override
                    public void onNegative() {
                        // On the negative result, full mode is forced on before the locked message
                        // is shown.
                        SettingsListLoader.setFullMode(true);

                        showAdvancedLocked();
                    }

                    @Override
                    public void onSuccess() {

                        // Full mode is switched off before the restart. The new instance also gets
                        // the restarted-after-unlock extra, so setFullMode(isFullSettingsMode())
                        // in its onCreate keeps it off.
                        SettingsListLoader.setFullMode(false);

                        // Reload the settings screen
                        restartWithIntent(createRestartIntentInstance());
                    }
                }
        );
    }

    public static Intent createIntent(Context source) {
        return new Intent(source, SettingsActivity.class);
    }

    public final void handleBackPress() {
        // Confirm and cancel both go on to handleBack, so the dialog only delays leaving and never
        // blocks it.
        if (shouldShowUpdateProfileDialog()) {
            showDialogWithListener(new ResumeGate.UnsavedChangesListener() {
                @Override
                public void onConfirm() {
                    handleBack();
                }

                @Override
                public void onCancel() {
                    handleBack();
                }
            });
        } else {
            handleBack();
        }
    }

    public final void updateToolbarForPosition(int position) {
        // Titles come from a new loader built over the current list fragment. In landscape, or
        // when the position is past the end of the list, the toolbar is left as it is; for
        // example, with 5 items, position 5 changes nothing.
        List<SettingsItem2> settingsItem2List = new SettingsListLoader(currentFragment).getItems();
        if(!isLandscape() && settingsItem2List.size() > position) {
            String title = settingsItem2List.get(position).getTitle();
            setupToolbar(title);
        }
    }

    public final void updateToolbarTitle(String title) {
        // In landscape the title is not shown in the toolbar.
        if(!isLandscape()) {
            setupToolbar(title);
        }
    }

    public final void setupToolbar(String title) {
        View toolbar = findViewById(R.id.application_toolbar_settings);
        toolbar.findViewById(R.id.icon_header_logo).setVisibility(View.GONE);
        searchIcon = toolbar.findViewById(R.id.icon_header_search);
        // The search icon shows only when the application's cache is enabled.
        searchIcon.setVisibility(UcApplication.getInstance().isCacheEnabled() ? View.VISIBLE : View.GONE);
        UCFontIconTextView backArrow = toolbar.findViewById(R.id.back_icon);
        UcTextView backText = toolbar.findViewById(R.id.backText);
        // Both conditions mean the same thing: in full mode with restricted settings both back
        // controls are hidden, otherwise both are shown.
        backArrow.setVisibility(isRestrictedSettings && SettingsListLoader.isFullMode() ? View.GONE : View.VISIBLE);
        backText.setVisibility(!isRestrictedSettings || !SettingsListLoader.isFullMode() ? View.VISIBLE : View.GONE);
        backArrow.setOnClickListener(this);
        backText.setOnClickListener(this);

        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public final void setupSettingsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The existing fragment is looked up first, so an activity recreated with the list already
        // restored reuses it instead of adding a second one.
        currentFragment = fragmentManager.findFragmentById(R.id.fragment_container_settings_list);

        // Add the settings list fragment unless it is already there
        if (!(currentFragment instanceof SettingsFragment)) {
            currentFragment = SettingsFragment.newInstance(cameFromDialog, isLanguageChange, isThemeChange, isRestartedAfterUnlock, isSingleScreen);

            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container_settings_list, currentFragment)
                    .commit();
        }

        // In portrait full mode with restricted settings, the profile section opens at once, and
        // position 0 is used for its toolbar title.
        if (!isLandscape() && isRestrictedSettings && SettingsListLoader.isFullMode()) {
            loadProfileThen(0);
        }
    }

    public final void showFragmentAtIndex(final SectionFragment fragment, final int fragmentIndex) {
        // The toolbar title is set from the list item at this index before the fragment is shown.
        updateToolbarForPosition(fragmentIndex);
        showFragment(fragment);
    }

    @Override
    public void restartWithoutAnimation() {
        // Both restart entry points from NavigationProvider restart this activity the same way.
        new ActivityHelper(this).restart();
    }

    @Override
    public String getCurrentNavigationItem() {
        return bottomNavigation.getSelectedNavigationItem();
    }

    @Override
    public void restartCurrent() {
        new ActivityHelper(this).restart();
    }

    /**
     * This is the portrait path for detail pages and follows the same back-stack rule as
     * showFragment.
     */
    public final void showSubFragment(final int position) {
        Fragment fragment = SettingsDetailFragment.newInstance(position);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();

        if (!SettingsListLoader.isFullMode()) {
            fragmentTransaction
                    .replace(R.id.fragment_container_settings_list, fragment)
                    .addToBackStack(fragment.getTag())
                    .commit();
        } else {
            fragmentTransaction
                    .replace(R.id.fragment_container_settings_list, fragment)
                    .commit();
        }
    }

    /**
     * In landscape, details go to the event-list container with no back stack entry.
     */
    public final void showDetailFragment(final int position){
        if(isLandscape()) {
            Fragment fragment = SettingsDetailFragment.newInstance(position);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction
                    .replace(R.id.fragment_container_settings_event_list, fragment);
            fragmentTransaction.commit();
        } else {
            showSubFragment(position);
        }
    }

    public final void loadProfileThen(final int position) {
        final LiveData<Profile> currentProfile = new ViewModelProvider(this)
                .get(ProfileViewModel.class)
                .getCurrentProfile();
        // The observer removes itself on the first value it gets, so each call opens the profile
        // section once even if the profile changes later. LiveData delivers that value only while
        // the activity is at least started.
        currentProfile.observe(this, new Observer<Profile>() {
            @Override
            public void onChanged(Profile profile) {
                currentProfile.removeObserver(this);
                onProfileSelected(position, profile);
            }
        });
    }

    @Override
    public void onSettingSelected(int position) {
        // currentFragment must be the SettingsFragment at this point, or these casts fail.
        int profilePosition = ((SettingsFragment) currentFragment).getMyProfileIndex();
        int legalPosition = ((SettingsFragment) currentFragment).getLegalIndex();
        int summaryPosition = ((SettingsFragment) currentFragment).getSummaryIndex();
        int languagePosition = ((SettingsFragment) currentFragment).getLanguageIndex();
        int contactPosition = ((SettingsFragment) currentFragment).getHelpIndex();
        int appearancePosition = ((SettingsFragment) currentFragment).getAppearanceIndex();
        int reminderPosition = ((SettingsFragment) currentFragment).getReminderIndex();
        int videoQualityPosition = ((SettingsFragment) currentFragment).getVideoQualityIndex();
        int downloadsPosition = ((SettingsFragment) currentFragment).getDownloadsIndex();
        int accountPosition = ((SettingsFragment) currentFragment).getAccountIndex();
        int pinPosition = ((SettingsFragment) currentFragment).getChangePinIndex();
        int debugPosition = ((SettingsFragment) currentFragment).getSummaryDebugIndex();

        // Positions are compared in this order, so if two getters return the same index the
        // earlier branch wins; a position that matches none of them opens a detail page.
        if (position == profilePosition) {
            loadProfileThen(position);
        } else if (languagePosition == position) {
            showLanguageSettings(position);
        } else if (position == legalPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.LEGAL), position);
        } else if (position == summaryPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.SUMMARY), position);
        } else if (position == contactPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.CONTACT), position);
        } else if (position == appearancePosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.APPEARANCE), position);
        } else if (position == reminderPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.REMINDER), position);
        }
        else if (position == videoQualityPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.VIDEO_QUALITY), position);
        } else if (position == downloadsPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.DOWNLOADS), position);
        }else if (position == accountPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.ACCOUNT), position);
        }else if (position == pinPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.PIN), position);
        }else if (position == debugPosition) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.DEBUG), position);
        }
        else {
            showDetailFragment(position);
        }
    }

    public final void showLanguageSettings(final int position) {
        // After a language change the section opens at once; otherwise the language list is
        // fetched first and cached on success.
        if (isLanguageChange) {
            showFragmentAtIndex(createSettingsFragment(SettingsSection.LANGUAGE), position);
        } else {
            UcApplication.getInstance().getEventBus().getLanguages(new ResultCallback2<ArrayList<Language>>() {
                @Override
                public void onError(ApiError error) {
                    // An error still opens the language section, but without refreshing the cached
                    // list.
                    Logger4.error("getLanguages - error");
                    showFragmentAtIndex(SettingsActivity.this.createSettingsFragment(SettingsSection.LANGUAGE), position);
                }

                @Override
                public void onSuccess(ArrayList<Language> response) {
                    LanguageCache.saveLanguageList(response);
                    showFragmentAtIndex(SettingsActivity.this.createSettingsFragment(SettingsSection.LANGUAGE), position);
                }
            });
        }
    }

    public final void handleBack() {
        // Single-screen launches leave the activity on back instead of returning to the settings
        // list.
        if (isSingleScreen) {
            finish();
            return;
        }


        if(isLandscape()){
            // Landscape with search open: an open event detail is popped and closed first, and if
            // there is none the search is dismissed; with no search open, the default back runs.
            Fragment searchFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_global_search);
            Fragment settingDetailsFragment = getSupportFragmentManager().findFragmentByTag("com.uc.fragment.EventDetails");
            if(searchFragment != null){
                if(settingDetailsFragment != null){
                    getSupportFragmentManager().popBackStack();
                    ((EventDetailFragment) settingDetailsFragment).closeDetails();
                } else {
                    dismissSearch(transparentBackground);
                }
            } else {
                super.onBackPressed();
            }
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Portrait: a pushed section is popped first; the default back runs only when the back
            // stack is empty.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                return;
            }
            super.onBackPressed();
        }
    }

    public final void navigateToDownloadsIfRequested() {
        // The same extra also makes isSingleScreen true in onCreate, so back from this section
        // finishes the activity.
        if ("settings_activity_navigate_downloads".equals( getIntent().getStringExtra("settings_activity_navigate"))) {
            showDownloadsSettings();
        }
    }
}
