/*
 * Builds the settings menu as a vertical list of rows, one per setting item from
 * SettingsListLoader, and reports the chosen row's position to the host activity through
 * OnSettingSelectedListener. onCreate loads the items, records the position of each known setting
 * id and reads launch flags from the arguments; onCreateView inflates the rows and picks an
 * initial selection from those flags. Clicks restyle the rows, may first pass through an
 * unsaved-profile dialog, and then notify the listener. The activity's toolbar views are looked up
 * and adjusted here, and an EventBus subscription, held from onCreate to onDestroy, updates them
 * on passive-mode events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ug.eon.android.R;
import com.uc.android.activity.BaseActivity;
import com.uc.android.activity.BaseNavigationActivity;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.model.api.Picture;
import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.user.Pin;
import com.uc.android.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends Fragment {

    /**
     * Each position stays -1 until indexItems finds a matching id, so getters and getSelectedIndex
     * can return -1 when a setting is absent from the list.
     */
    public int appearanceIndex = -1;
    public int languageIndex = -1;
    public int videoQualityIndex = -1;
    public int downloadsIndex = -1;
    public int myProfileIndex = -1;
    public int helpIndex = -1;
    public int legalIndex = -1;
    public int summaryIndex = -1;
    public int reminderIndex = -1;
    public int accountIndex = -1;
    public int changePinIndex = -1;
    public int summaryDebugIndex = -1;
    /**
     * Read once in the constructor; it picks the section background colour and decides between
     * tablet behaviour (persistent highlight, search icon, no divider) and phone behaviour.
     */
    public final boolean isTabletLayout;
    public List<SettingsItem2> settingsItems;
    public OnSettingSelectedListener listener;
    public boolean isFullAccess;
    public boolean isPassiveMode;
    public boolean isComingFromSettingsDialog = false;
    public boolean isComingFromDownloadFailedDialog = false;
    public UcTextView backText;
    public UCFontIconTextView headerSearchIcon;
    public ImageView headerLogo;
    public UCFontIconTextView backIcon;
    public TextView toolbarTitle;
    public ImageView logoImage;
    public boolean isLanguageChanged = false;
    public boolean isThemeChanged = false;
    public boolean isRestartedAfterUnlock = false;
    public List<SettingsItem2> regularItems = new ArrayList<>();
    public List<SettingsItem2> lockedItems = new ArrayList<>();
    public List<SettingsItem2> alternateItems = new ArrayList<>();

    /**
     * Colours are resolved once when the fragment is constructed and reused for every row styled
     * afterwards.
     */
    public final int fadedTextColor;
    public final int sectionBackgroundColor;
    public final int regularTextColor;
    public final int alternateBackgroundColor;
    public final int textColor;

    public SettingsFragment() {
        isTabletLayout = UcApplication.getInstance().isCacheEnabled();
        final ThemeHelper themeHelper = ThemeHelper.INSTANCE;
        fadedTextColor = themeHelper.resolveColorRes(R.string.textFaded);
        sectionBackgroundColor = themeHelper.resolveColorRes(isTabletLayout ? R.string.backgroundPanel : R.string.backgroundSection);
        regularTextColor = themeHelper.resolveColorRes(R.string.textRegular);
        alternateBackgroundColor = themeHelper.resolveColorRes(R.string.backgroundPanelAlternate);
        textColor = themeHelper.resolveColorRes(R.string.text);
    }
    /**
     * The argument keys written here must match the ones onCreate reads back; a key that is absent
     * reads as false there.
     */
    public static SettingsFragment newInstance(boolean isComingFromSettingsDialog, boolean isComingFromLanguageChange, boolean isComingFromThemeChange, boolean isRestartedAfterUnlock, boolean isComingFromDownloadFailedDialog) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("comingFromSettingsDialog", isComingFromSettingsDialog);
        bundle.putBoolean("isComingFromDownloadFailedDialog", isComingFromDownloadFailedDialog);
        bundle.putBoolean("com.uc.activity.SettingsActivity.LanguageChange", isComingFromLanguageChange);
        bundle.putBoolean("com.uc.activity.SettingsActivity.ThemeChange", isComingFromThemeChange);
        bundle.putBoolean("com.uc.activity.SettingsActivity.RestartedAfterUnlock", isRestartedAfterUnlock);
        final SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Tracks the click, then selects the item; if the host activity is gone the click is ignored
     * entirely, including the listener call.
     */
    private void handleItemClick(final SettingsItem2 settingItem, final LinearLayout layout, final View view, final View titleTextView, final UcTextView backgroundText, final UCFontIconTextView setupImageView, final View backgroundView) {

        Analytics.track(settingItem.getId());

        final FragmentActivity hostActivity = this.getActivity();

        if ((hostActivity) == null) {
            return;
        }

        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        final BaseActivity act = (BaseActivity) hostActivity;

        // Leaving with unsaved profile changes asks first; the selection follows either answer.
        if (act.shouldShowUpdateProfileDialog() && !isProfileItem(settingItem)) {
            act.showDialogWithListener(new ResumeGate.UnsavedChangesListener() {
                @Override
                public void onUnlocked() {
                    performSelection();
                }

                @Override
                public void onCancelled() {
                    performSelection();
                }

                public final void performSelection() {
                    // indexOf matches by equals and returns the first equal item, which is also
                    // the row's child index because onCreateView adds rows in list order.
                    listener.onSettingSelected(settingsItems.indexOf(settingItem));
                    updateItemStates(layout, view, titleTextView, backgroundText, setupImageView);
                }
            });
        } else {
            // Without the dialog the rows are restyled before the listener runs; the dialog path
            // above notifies first and restyles afterwards.
            updateItemStates(layout, view, titleTextView, backgroundText, setupImageView);
            listener.onSettingSelected(settingsItems.indexOf(settingItem));
        }
    }

    /**
     * Matches by comparing the row title with the localized profile title string, not by the item
     * id.
     */
    public final boolean isProfileItem(final SettingsItem2 settingItem) {
        return settingItem.getTitle().equals(StringResources.get("settings_profile_my_profile_title"));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The host activity must implement the listener; any other context makes attachment fail
        // immediately.
        if (context instanceof OnSettingSelectedListener) {
            listener = (OnSettingSelectedListener) context;
        } else {
            throw new ClassCastException(context + " Must implement SettingsFragment.OnListItemSelectedListener in parent activity");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy so onPassiveMode only receives
        // events while the fragment exists.
        EventBus.getDefault().register(this);
        isFullAccess = ProfileStorage.isPassiveMode();
        isPassiveMode = AppSettings.isLoggedIn();

        // Items are loaded and indexed before the arguments are read; getSelectedIndex needs both
        // the flags and the recorded positions.
        final SettingsListLoader itemsLoader = new SettingsListLoader(this);
        settingsItems = itemsLoader.loadItems();
        indexItems();

        final Bundle args = getArguments();

        if (args != null) {
            isComingFromSettingsDialog = args.getBoolean("comingFromSettingsDialog", false);
            isComingFromDownloadFailedDialog = args.getBoolean("isComingFromDownloadFailedDialog", false);
            isLanguageChanged = args.getBoolean("com.uc.activity.SettingsActivity.LanguageChange", false);
            isThemeChanged = args.getBoolean("com.uc.activity.SettingsActivity.ThemeChange", false);
            isRestartedAfterUnlock = args.getBoolean("com.uc.activity.SettingsActivity.RestartedAfterUnlock", false);
        }
        // The three sublists come from the same loader after loadItems; getVisibleItems and
        // disableLockedItem read them later.
        regularItems = itemsLoader.getRegularItems();
        lockedItems = itemsLoader.getLockedItems();
        alternateItems = itemsLoader.getAlternateItems();

    }

    /**
     * Assumes the child at index is a row inflated from list_item_settings, so the three ids are
     * present.
     */
    public final void resetItemAt(final LinearLayout layout, final int index) {
        final ConstraintLayout constraintLayout = layout.getChildAt(index).findViewById(R.id.settings_item_background);
        applyItemStyle(false, layout.getChildAt(index).findViewById(R.id.setting_title), constraintLayout, layout.getChildAt(index).findViewById(R.id.settings_image));
    }

    // Item to open first, depending on how the settings screen was reached.
    public final int getSelectedIndex() {
        if (isComingFromSettingsDialog) {
            return videoQualityIndex;
        } else if (isComingFromDownloadFailedDialog) {
            return downloadsIndex;
        } else if (isLanguageChanged) {
            return languageIndex;
        } else if (isThemeChanged) {
            return appearanceIndex;
        } else if (isRestartedAfterUnlock) {
            return isFullAccess || isPassiveMode ? 0 : myProfileIndex;
        } else {
            return 0;
        }
    }

    /**
     * Selected rows get the alternate background, regular icon colour and the bodyXLW3 style;
     * unselected rows get the section background, faded icon colour and bodyXLW1.
     */
    public final void applyItemStyle(final boolean isSelected, final UcTextView settingText, final View settingsItemBackground, final UCFontIconTextView settingsIconTextView) {
        settingsItemBackground.setBackgroundColor(isSelected ? alternateBackgroundColor : sectionBackgroundColor);
        settingsIconTextView.setTextColor(isSelected ? regularTextColor : fadedTextColor);
        settingText.setStyleAndColorRes(isSelected ? R.string.bodyXLW3 : R.string.bodyXLW1, R.string.textRegular);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final FragmentSettingsListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_list, container, false);
        binding.setThemeHelper(ThemeHelper.INSTANCE);
        binding.setViewModel(new GuideViewModel());
        binding.setTabletLayout(isTabletLayout);
        binding.setLoggedIn(AppSettings.isLoggedIn());
        final View v = binding.getRoot();
        // Toolbar fields must be bound here because onResume and setToolbarState dereference them.
        bindToolbar(getActivity());
        // logoImage has to be assigned before updateLogoVisibility, which hides it or loads an
        // image into it.
        logoImage = v.findViewById(R.id.coLogoImage);
        v.findViewById(R.id.passiveModeInfoTextView).setVisibility(isFullAccess || isPassiveMode ? View.VISIBLE : View.GONE);
        updateUnlockLayout(v);
        updateLogoVisibility();
        final LinearLayout layout = v.findViewById(R.id.container_layout_group_settings_list);
        // One row per item in settingsItems order, so child index i in the container matches list
        // position i, which indexItems, indexOf and resetItemAt all rely on.
        for (final SettingsItem2 settingItem : settingsItems) {
            final ListItemSettingsBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_settings, container, false);
            itemBinding.setThemeHelper(ThemeHelper.INSTANCE);
            itemBinding.setTabletLayout(isTabletLayout);
            final View view = itemBinding.getRoot();

            final UcTextView backgroundText = view.findViewById(R.id.setting_title);

            final UCFontIconTextView setupImageView = view.findViewById(R.id.settings_image);

            backgroundText.setText(settingItem.getTitle());

            // Items with an empty icon string keep whatever text the layout gives the icon view.
            if (!settingItem.getIcon().isEmpty()) {

                setupImageView.setText(settingItem.getIcon());
                setupImageView.setTextColor(fadedTextColor);
            }
            styleItemView(view);
            view.setOnClickListener(clickedView -> handleItemClick(settingItem, layout, v, view, backgroundText, setupImageView, clickedView));
            // Disabling runs after the click listener is attached so its cleared listener is not
            // replaced by this row's setup.
            disableLockedItem(settingItem, backgroundText, setupImageView);
            view.setContentDescription(settingItem.getId());
            layout.addView(view);
        }
        // Runs after every row has been added, because highlighting looks rows up by child index.
        restoreSelection(layout);
        return v;
    }

    /**
     * On tablets the initial item is always highlighted and reported. On phones only the
     * settings-dialog, language and theme cases notify, and each flag is cleared first so the same
     * item is not reopened the next time the view is built.
     */
    public final void restoreSelection(final LinearLayout layout) {
        if (isTabletLayout) {
            highlightSelectedItem(layout);
            listener.onSettingSelected(getSelectedIndex());
        } else if (isComingFromSettingsDialog) {
            isComingFromSettingsDialog = false;
            listener.onSettingSelected(videoQualityIndex);
        } else if (isLanguageChanged) {
            isLanguageChanged = false;
            listener.onSettingSelected(languageIndex);
        } else if (isThemeChanged) {
            isThemeChanged = false;
            listener.onSettingSelected(appearanceIndex);
        }
    }

    /**
     * Returns early for a negative index, such as -1 when the target setting is missing, since
     * getChildAt would then return null.
     */
    public final void highlightSelectedItem(final LinearLayout container) {
        final int selectedIndex = getSelectedIndex();
        if (selectedIndex < 0) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            final UcTextView ucTextView = container.getChildAt(selectedIndex).findViewById(R.id.setting_title);
            final UCFontIconTextView ucFontIconTextView = container.getChildAt(selectedIndex).findViewById(R.id.settings_image);
            final ConstraintLayout constraintLayout = container.getChildAt(selectedIndex).findViewById(R.id.settings_item_background);
            applyItemStyle(true, ucTextView, constraintLayout, ucFontIconTextView);
        }
    }

    /**
     * The divider is made visible on phone layouts only; on tablets it keeps its layout
     * visibility.
     */
    public final void styleItemView(final View view) {
        view.setBackgroundColor(sectionBackgroundColor);

        if (!isTabletLayout) {
            view.findViewById(R.id.settings_divider).setVisibility(View.VISIBLE);
        }
    }

    /**
     * For each row i, every visible item is compared with settingsItems[i], and the row is reset
     * whenever that equality equals the combined access flag. With the flag true, rows whose item
     * is visible are reset; with it false, a row is reset once for each visible item that differs
     * from it.
     */
    public final void updateItemStates(final LinearLayout layout, final View view, final View backgroundView, final UcTextView titleTextView, final UCFontIconTextView setupImageView) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            for (final SettingsItem2 settingsItem : getVisibleItems()) {
                if (settingsItems.get(i).equals(settingsItem) == (isFullAccess || isPassiveMode)) {
                    resetItemAt(layout, i);
                }
            }
        }
        ((BaseNavigationActivity) view.getContext()).hideKeyboard(view);
        // Only tablets keep a highlighted row; phones leave every row in its reset style.
        if (isTabletLayout) {
            applyItemStyle(true, titleTextView, backgroundView, setupImageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached activity is not referenced; callbacks arriving after this point
        // would find it null.
        listener = null;
    }

    /**
     * The image URL is the images base URL followed by the chosen picture path; the logo view is
     * made visible even when there are no pictures to load.
     */
    public final void loadHeaderImage() {
        final UcApplication app = UcApplication.getInstance();
        final ArrayList<Picture> images = app.getServiceProvider().getImages();

        if (!CollectionUtils.isNullOrEmpty(images)) {
            final String imagePath = BrokerEnvironment.getImagesUrl() + getHeaderImagePath(images);
            ImageLoader.load(imagePath, logoImage);
        }
        logoImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on bindToolbar having found the toolbar views during onCreateView.
        headerLogo.setVisibility(View.VISIBLE);
        headerSearchIcon.setVisibility(isTabletLayout ? View.VISIBLE : View.GONE);

        final FragmentActivity hostActivity = getActivity();

        // The host must be a SettingsActivity here, not just any listener implementation.
        if (hostActivity != null) {
            ((SettingsActivity) hostActivity).setupLockedButton();
        }
    }

    /**
     * Only applies when either access flag is set; a row whose item equals one of the locked items
     * is greyed out and loses its click handler.
     */
    public final void disableLockedItem(final SettingsItem2 item, final TextView setupTextView, final UCFontIconTextView setupImageView) {
        if (isFullAccess || isPassiveMode) {
            for (final SettingsItem2 settingsItem : lockedItems) {
                if (item.equals(settingsItem)) {
                    setItemDisabled(setupTextView, setupImageView);
                    break;
                }
            }
        }
    }

    // Remembers the list position of each known setting by its id.
    public final void indexItems() {
        for (int i = 0; i < settingsItems.size(); i++) {
            final String settingId = settingsItems.get(i).getId();
            switch (settingId) {
                case "settings_appearance":
                    appearanceIndex = i;
                    break;
                case "settings_language":
                    languageIndex = i;
                    break;
                case "settings_summary_videoquality":
                    videoQualityIndex = i;
                    break;
                case "settings_downloads":
                    downloadsIndex = i;
                    break;
                case "settings_my_profile":
                    myProfileIndex = i;
                    break;
                case "settings_help":
                    helpIndex = i;
                    break;
                case "settings_legal":
                    legalIndex = i;
                    break;
                case "settings_summary":
                    summaryIndex = i;
                    break;
                case "settings_reminder":
                    reminderIndex = i;
                    break;
                case "settings_account":
                    accountIndex = i;
                    break;
                case "settings_changepin":
                    changePinIndex = i;
                    break;
                case "settings_summary_debug":
                    summaryDebugIndex = i;
                    break;
            }
        }
    }

    /**
     * Icon and title both get the same text colour, and the title's parent ConstraintLayout stops
     * handling clicks.
     */
    public final void setItemDisabled(final TextView textView, final UCFontIconTextView imageView) {
        imageView.setTextColor(textColor);
        textView.setTextColor(textColor);
        ((ConstraintLayout) textView.getParent()).setOnClickListener(null);
    }

    /**
     * Tablets show search, back and title and hide the logo; phones show only the logo.
     */
    public final void setToolbarState(final boolean isTablet) {
        headerLogo.setVisibility(isTablet ? View.GONE : View.VISIBLE);
        headerSearchIcon.setVisibility(isTablet ? View.VISIBLE : View.GONE);
        backIcon.setVisibility(isTablet ? View.VISIBLE : View.GONE);
        backText.setVisibility(isTablet ? View.VISIBLE : View.GONE);
        toolbarTitle.setVisibility(isTablet ? View.VISIBLE : View.GONE);
    }

    public int getAccountIndex() {
        return accountIndex;
    }

    public int getAppearanceIndex() {
        return appearanceIndex;
    }

    /**
     * The alternate list is used only when settings are restricted and access is allowed at the
     * same time; otherwise the regular list.
     */
    public final List<SettingsItem2> getVisibleItems() {
        return new GuideViewModel().isRestrictedSettings() && SettingsListLoader.isAccessAllowed() ? alternateItems : regularItems;
    }

    /**
     * Prefers the first picture whose mode matches the theme's co-branding logo type and falls
     * back to the first picture; callers must pass a non-empty list, which loadHeaderImage checks.
     */
    public final String getHeaderImagePath(final ArrayList<Picture> images) {
        String imagePath = images.get(0).getPath();
        for (final Picture p : images) {
            if ((p.getMode() != null) && (p.getMode().equalsName(ThemeHelper.INSTANCE.getCoBrandingLogoType()))) {
                imagePath = p.getPath();
                break;
            }
        }
        return imagePath;
    }

    public int getHelpIndex() {
        return helpIndex;
    }

    public int getSummaryDebugIndex() {
        return summaryDebugIndex;
    }

    /**
     * Delivered on the main thread, so the toolbar views can be changed directly; events reporting
     * that passive mode was left are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveMode(final EventBusEnterPassiveMode onEnterPassiveMode) {
        if (onEnterPassiveMode.isInPassiveMode()) {
            setToolbarState(isTabletLayout);
        }
    }

    public int getDownloadsIndex() {
        return downloadsIndex;
    }

    public int getLanguageIndex() {
        return languageIndex;
    }

    public int getLegalIndex() {
        return legalIndex;
    }

    public int getMyProfileIndex() {
        return myProfileIndex;
    }

    public int getChangePinIndex() {
        return changePinIndex;
    }

    public int getReminderIndex() {
        return reminderIndex;
    }

    public int getSummaryIndex() {
        return summaryIndex;
    }

    public int getVideoQualityIndex() {
        return videoQualityIndex;
    }

    /**
     * With isFullAccess set the logo is hidden and no image is requested.
     */
    public final void updateLogoVisibility() {
        if (isFullAccess) {
            logoImage.setVisibility(View.GONE);
        } else {
            loadHeaderImage();
        }
    }

    /**
     * The unlock panel appears only on tablets, with restricted settings and access allowed, and
     * when neither lock check below reports true.
     */
    public final void updateUnlockLayout(final View v) {
        final GuideViewModel viewModel = new GuideViewModel();
        final ConstraintLayout unlockLayout = v.findViewById(R.id.unlock_full_settings_layout);
        unlockLayout.setVisibility(isTabletLayout && viewModel.isRestrictedSettings() && SettingsListLoader.isAccessAllowed() && !isFullLocked() && !isPassiveLocked() ? View.VISIBLE : View.GONE);
    }

    /**
     * True only when isPassiveMode is set and no household PIN is stored; the boxed result is
     * unboxed where it is used in conditions.
     */
    public final Boolean isPassiveLocked() {
        return isPassiveMode && Pin.getHouseholdPin().isEmpty();
    }

    /**
     * True only when isFullAccess is set and no household PIN is stored.
     */
    public final Boolean isFullLocked() {
        return isFullAccess && Pin.getHouseholdPin().isEmpty();
    }

    /**
     * The toolbar belongs to the activity, not to this fragment's view, so a null activity leaves
     * every toolbar field null. The title always starts hidden, and back controls start hidden on
     * phones.
     */
    public final void bindToolbar(final Activity activity) {
        if (activity != null) {
            final View child = activity.findViewById(R.id.application_toolbar_settings);
            backIcon = child.findViewById(R.id.back_icon);
            backText = child.findViewById(R.id.backText);
            toolbarTitle = child.findViewById(R.id.toolbar_title);
            headerSearchIcon = child.findViewById(R.id.icon_header_search);
            headerLogo = child.findViewById(R.id.icon_header_logo);
            headerSearchIcon.setVisibility(isTabletLayout ? View.VISIBLE : View.GONE);
            if (!isTabletLayout) {
                backIcon.setVisibility(View.GONE);
                backText.setVisibility(View.GONE);
            }
            toolbarTitle.setVisibility(View.GONE);
        }
    }

    public interface OnSettingSelectedListener {
        /**
         * The position is an index into settingsItems and may be -1 when the requested setting is
         * not in the list.
         */
        void onSettingSelected(int position);
    }
}
