/*
 * Drives the screen for creating a new profile: name and birth-year inputs, age-group buttons, an
 * avatar grid, light/dark/auto appearance choices and an optional PIN switch, with validation and
 * creation handled by ProfileViewModel. Most user actions call a view-model method, and the view
 * model's LiveData streams (validation, appearance, age-group label, avatars) push results back
 * into observers registered in onCreate. The age-group observer is the hub: crossing into or out
 * of KIDS swaps theme data, mode and appearance, shows or hides the year, appearance and PIN
 * sections, and resets PIN state. On a successful create the chosen theme is saved and the new
 * profile is selected.
 */
package com.uc.android.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ug.eon.android.R
import com.uc.android.customcontrolls.AgeGroupTextView
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.customcontrolls.UcInputLayout
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.profile.Avatar
import com.uc.android.model.profile.Profile
import com.uc.android.model.user.Pin
import unnamed.ActivityHelper
import unnamed.AppSettings
import unnamed.AvatarAdapter
import unnamed.AvatarLayoutHandler
import unnamed.BaseProfileSettingsBinding
import okhttp3.ResponseBody as CategoryResponse
import unnamed.DialogHelper
import unnamed.DialogType
import unnamed.GuideViewModel
import unnamed.ImageLoader
import unnamed.ImageUrls
import unnamed.Analytics
import unnamed.OnDialogConfirmListener
import unnamed.ParentalPin
import unnamed.ParseUtil
import unnamed.ProfileSelector
import unnamed.ProfileViewModel
import unnamed.StringResources
import unnamed.TextUtils2
import unnamed.ThemeHelper
import unnamed.ThemeHelper.Mode
import unnamed.ThemeStore
import unnamed.TrackingEvent
import unnamed.UcApplication

class CreateProfileActivity : BaseNavigationActivity(), AvatarAdapter.ClickListener {
    private lateinit var binding: BaseProfileSettingsBinding
    private lateinit var viewModel: ProfileViewModel

    private lateinit var appearanceSection: ViewGroup
    private lateinit var protectionSection: ViewGroup
    private lateinit var avatarContainer: ViewGroup

    private lateinit var pinProtectedToggleButton: SwitchCompat
    /**
     * PIN sent with the create request; filled from the household PIN when the PIN dialog succeeds
     * and cleared when leaving KIDS or cancelling the dialog.
     */
    private var mSelectedPin: String? = null
    private var pinEnabled = false

    /**
     * True when the last age-group label crossed the KIDS boundary; the avatar observer reads it
     * to rebuild the grid for the new span count.
     */
    private var mAgeGroupChanged = false
    private lateinit var bodyImageView: ImageView
    private lateinit var nameInput: UcInputLayout
    private lateinit var yearInput: UcInputLayout
    private lateinit var createProfileButton: UcTextView
    private lateinit var avatarRecycler: RecyclerView
    private lateinit var avatarAdapter: AvatarAdapter
    private lateinit var layoutManager: GridLayoutManager

    private lateinit var avatarLayoutHandler: AvatarLayoutHandler
    private lateinit var lightItemLayout: ConstraintLayout
    private lateinit var darkItemLayout: ConstraintLayout
    private lateinit var autoItemLayout: ConstraintLayout
    private lateinit var appearanceItemsLayout: Array<ConstraintLayout>

    /**
     * Theme identifier to keep applied; applyTheme compares it with the current one and re-applies
     * only on a mismatch, and choosing KIDS forces it to the light identifier.
     */
    private var themeName: String = ""
    private val themeStore = ThemeStore()
    /**
     * Both theme sets are loaded once, when the activity is constructed, and swapped in by
     * applyTheme without reloading.
     */
    private val kidsThemesData = themeStore.loadKidsThemes()
    private val regularThemesData = themeStore.loadMobileThemes()

    /**
     * Previous age-group name, compared by isKidsStatusChanged before being overwritten at the end
     * of the age-group observer.
     */
    private var selectedAgeGroupName: String = ""

    private lateinit var backIcon: UCFontIconTextView
    private lateinit var eonLogo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isCacheEnabled = UcApplication.getInstance().isCacheEnabled
        // The screen always starts in regular mode with the mobile theme data, whatever mode was
        // active before.
        ThemeHelper.applyThemesData(regularThemesData)
        val themeHelper = ThemeHelper
        themeHelper.mode = Mode.REGULAR
        themeName = themeHelper.getIdentifierOrEmpty()

        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_profile)
        binding.apply {
            theme = themeHelper
            kidsProfile = isCacheEnabled
            accessRestricted = AppSettings.isRestricted()
            // Example: with cache enabled and access restricted, the PIN hint shows and the kids
            // hint is hidden; with neither, the PIN hint shows and the kids hint is hidden.
            pinHintVisible = isCacheEnabled || !AppSettings.isRestricted()
            kidsHintVisible = isCacheEnabled && !AppSettings.isRestricted()
        }

        viewModel.loadAgeGroup().observe(this) { ageGroup ->
            if (ageGroup != null) binding.ageGroup = ageGroup
            // After each emission the view model's ageGroup is set to an empty string, whether or
            // not the value was null.
            viewModel.ageGroup = ""
        }

        appearanceSection = findViewById(R.id.profileAppearance)
        protectionSection = findViewById(R.id.profileProtection)

        pinProtectedToggleButton = findViewById(R.id.togglePinButton)
        avatarContainer = findViewById(R.id.profileAvatar)
        bodyImageView = findViewById(R.id.avatarBodyImageSide)
        avatarRecycler = findViewById(R.id.avatarRecycler)

        avatarLayoutHandler = AvatarLayoutHandler(bodyImageView, avatarRecycler)

        setupInputs()
        setupToolbar(isCacheEnabled)
        setupAgeGroups()
        setupAvatarList()
        setupAppearanceSection()
        setupPINToggle()
        // The initial layout matches a non-KIDS state until the first age-group label arrives and
        // the observer sets visibility again.
        setAppearanceSectionVisible(true)
        setProtectionSectionVisible(false)
    }

    private fun setupInputs() {
        val doneListener = object : UcInputLayout.EditorDoneListener {
            override fun onEditorDone(view: View) = hideKeyboard(view)
        }
        nameInput = findViewById<UcInputLayout>(R.id.inputName).apply {
            this.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                handleNameFocus(v as UcInputLayout, hasFocus)
            }
            this.setOnEditorDoneListener(doneListener)
        }
        yearInput = findViewById<UcInputLayout>(R.id.inputYear).apply {
            this.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                handleYearFocus(v as UcInputLayout, hasFocus)
            }
            this.setOnEditorDoneListener(doneListener)
        }
        createProfileButton = findViewById<UcTextView>(R.id.createProfileButton).apply {
            this.setOnClickListener {
                showLoadingDialog()
                Analytics.track(TrackingEvent.PROFILE_CREATION_CONFIRM)
                val name = nameInput.text
                // An empty year is sent as null, which happens whenever the year field is hidden
                // because the age group is not ADULT.
                val birthYear = if (!TextUtils2.isEmpty(yearInput.text)) yearInput.text.toLong() else null
                viewModel.createProfile(name, birthYear, mSelectedPin, pinEnabled)
                    .observe(this@CreateProfileActivity) { apiResponse ->
                        if (apiResponse == null) {
                            dismissLoadingDialog()
                            return@observe
                        }
                        if (apiResponse.isSuccessful()) {
                            onProfileCreated(apiResponse.body() as Profile)
                        } else if (isProfileLimitReached(apiResponse.errorBody())) {
                            dismissLoadingDialog()
                            showProfileLimitDialog()
                        } else {
                            dismissLoadingDialog()
                        }
                    }
            }
        }

        /**
         * observe validation result
         **/
        viewModel.validationLiveData.observe(this) { validationData ->
            nameInput.showError(
                text = validationData.nameErrorText,
                applyFocusedColors = true,
            )
            yearInput.showError(
                text = validationData.yearErrorText,
                applyFocusedColors = true,
            )
            createProfileButton.isEnabled = validationData.isButtonEnabled
            // A disabled button is also dimmed to 30% opacity so its state is visible.
            createProfileButton.alpha = if (validationData.isButtonEnabled) 1.0F else 0.30F
        }
    }

    /**
     * handles focus validation for name field
     * @param view view of widget
     * @param hasFocus view has focus or not
     **/
    private fun handleNameFocus(
        view: UcInputLayout,
        hasFocus: Boolean,
    ) =
        if (!hasFocus) {
            // Validation runs when the field loses focus; regaining focus clears the error so the
            // user can edit without a stale message.
            viewModel.validateName(view.text)
        } else {
            view.clearError()
        }

    /**
     * handles focus validation for year field
     * @param view view of widget
     * @param hasFocus view has focus or not
     **/
    private fun handleYearFocus(
        view: UcInputLayout,
        hasFocus: Boolean,
    ) =
        if (!hasFocus) {
            viewModel.validateYear(view.text)
        } else {
            view.clearError()
        }

    private fun setupToolbar(isCacheEnabled: Boolean) {
        backIcon = findViewById(R.id.back_icon)
        val backText = findViewById<UcTextView>(R.id.backText)

        backIcon.visibility = View.VISIBLE
        backIcon.setupTypeface(Mode.REGULAR)
        backText.visibility = View.VISIBLE
        backIcon.setOnClickListener { onBackPressed() }
        backText.setOnClickListener { onBackPressed() }

        findViewById<ImageView>(R.id.icon_header_logo).apply {
            eonLogo = this
            visibility = if (isCacheEnabled) View.VISIBLE else View.GONE
        }

        findViewById<UcTextView>(R.id.toolbar_title).apply {
            // Title and logo use opposite visibility for the same flag, so exactly one of them
            // shows.
            text = StringResources.getTextFor("settings_profile_add_new_profile")
            visibility = if (isCacheEnabled) View.GONE else View.VISIBLE
        }

        findViewById<UCFontIconTextView>(R.id.icon_header_search).visibility = View.GONE
        findViewById<UCFontIconTextView>(R.id.home_help_icon).visibility = View.GONE
    }



    private fun setupAppearanceSection() {
        lightItemLayout = findViewById(R.id.lightCheckboxItem)
        darkItemLayout = findViewById(R.id.darkCheckboxItem)
        autoItemLayout = findViewById(R.id.autoCheckboxItem)

        appearanceItemsLayout = arrayOf(lightItemLayout, darkItemLayout, autoItemLayout)
        updateAppearanceItems(appearanceItemsLayout)
        setupAppearanceItems(appearanceItemsLayout)

        viewModel.appearanceLiveData.observe(this) { selectedAppearance ->
            for (item in appearanceItemsLayout) {
                val textItem = item.findViewById<UcTextView>(R.id.textItem)
                val checkBox = item.findViewById<UCFontIconTextView>(R.id.checkboxIcon)
                // Each item's content description holds its appearance key, which is matched
                // against the value the view model emits.
                val selected = textItem.contentDescription == selectedAppearance
                applyAppearanceItemStyle(textItem, checkBox, selected)
            }
            // After a change the bindings are re-evaluated, input styles re-applied and the stored
            // theme name re-read before the age group is refreshed.
            refreshBindings()
            clearInputs()
            themeName = ThemeHelper.getIdentifierOrEmpty()
            viewModel.refreshAgeGroup()
        }
    }

    /**
     * Only the first item can start selected, and only when the current identifier equals the
     * light identifier; every later item is cleared, so this relies on the array order light,
     * dark, auto.
     */
    private fun updateAppearanceItems(items: Array<ConstraintLayout>) {
        val themeHelper = ThemeHelper
        var selected = themeHelper.getIdentifierOrEmpty() == themeHelper.lightIdentifier
        for (item in items) {
            val textItem = item.findViewById<UcTextView>(R.id.textItem)
            val checkBox = item.findViewById<UCFontIconTextView>(R.id.checkboxIcon)
            applyAppearanceItemStyle(textItem, checkBox, selected)
            selected = false
        }
    }

    private fun applyAppearanceItemStyle(
        textItem: UcTextView,
        checkBox: UCFontIconTextView,
        select: Boolean,
    ) {
        textItem.setStyleAndColorRes(
            if (select) R.string.bodyXLW3 else R.string.bodyXLW0,
            R.string.textRegular,
        )
        checkBox.isSelected = select
        checkBox.setTextColor(
            if (select) ThemeHelper.resolveColorRes(R.string.backgroundPrimary)
            else ThemeHelper.resolveColorRes(R.string.text),
        )
    }

    /**
     * Clicks only report the item's key to the view model; the visual update happens in the
     * appearanceLiveData observer.
     */
    private fun setupAppearanceItems(items: Array<ConstraintLayout>) {
        for (item in items) {
            val textItem = item.findViewById<UcTextView>(R.id.textItem)
            item.setOnClickListener {
                viewModel.selectAppearance(textItem.contentDescription.toString())
            }
        }
    }

    private fun setupAvatarList() {
        avatarLayoutHandler.apply {
            // Padding comes from the layout handler so the grid lines up with its span layout.
            avatarRecycler.setPaddingRelative(startPadding(), topPadding(), 0, 0)
        }
        avatarAdapter = AvatarAdapter(this, avatarLayoutHandler)
        layoutManager = GridLayoutManager(this, avatarLayoutHandler.spanCount())
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // The body-preview position fills a whole row; every avatar takes one column.
                override fun getSpanSize(position: Int): Int =
                    if (avatarAdapter.isBodyPosition(position)) layoutManager.spanCount else 1
            }
        avatarRecycler.layoutManager = layoutManager
        avatarRecycler.adapter = avatarAdapter
        viewModel.loadAvatars().observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                // Null or empty lists are ignored and the current list stays; an identical list is
                // also skipped so selection is not reset needlessly.
                if (avatarAdapter.avatars != list) {
                    // The grid is rebuilt before new items are set so the span count matches the
                    // kids or regular layout.
                    if (mAgeGroupChanged) rebuildAvatarList()
                    // Any earlier choice belongs to the old list, so the selected avatar is
                    // cleared.
                    viewModel.avatar = null
                    avatarAdapter.avatars = list
                    avatarLayoutHandler.refreshAvatars()
                }
            }
        }
    }

    override fun restartCurrent() =
        ActivityHelper(this).restart()

    /**
     * Detaching and re-attaching adapter and layout manager makes the RecyclerView lay itself out
     * again with the updated span count.
     */
    private fun rebuildAvatarList() {
        avatarRecycler.adapter = null
        avatarRecycler.layoutManager = null
        avatarRecycler.adapter = avatarAdapter
        layoutManager.spanCount = avatarLayoutHandler.spanCount()
        avatarRecycler.layoutManager = layoutManager
    }

    /**
     * A null avatar still clears the view model's selection before returning; the large body image
     * exists only in landscape.
     */
    override fun onAvatarSelected(next: Avatar?, position: Int) {
        viewModel.avatar = next
        next ?: return
        if (isLandscape()) {
            val avatarBodyUrl = ImageUrls.getImageUrl(next.bodyImages)
            // If the body slot is already showing, the new image is animated in; otherwise the
            // position is selected first and the image is loaded without animation.
            if (avatarLayoutHandler.isBodySelected()) {
                ImageLoader.loadImageAnimated(avatarBodyUrl, bodyImageView)
            } else {
                avatarLayoutHandler.selectPosition(position)
                ImageLoader.loadImage(avatarBodyUrl, imageView = bodyImageView)
            }
        }
    }

    private fun setupAgeGroups() {
        val kidsLayout = findViewById<ConstraintLayout>(R.id.profileAgeGroupKids)
        val teenLayout = findViewById<ConstraintLayout>(R.id.profileAgeGroupTeen)
        val adultLayout = findViewById<ConstraintLayout>(R.id.profileAgeGroupAdult)
        val kidsMinAge = kidsLayout.findViewById<AgeGroupTextView>(R.id.buttonLowerAgeGroup)
        val kidsMaxAge = kidsLayout.findViewById<AgeGroupTextView>(R.id.buttonUpperAgeGroup)
        val kidsAgeGroup = kidsLayout.findViewById<UcTextView>(R.id.ageGroupName)
        val teenMinAge =
            teenLayout.findViewById<AgeGroupTextView>(R.id.buttonLowerAgeGroup)
        val teenMaxAge = teenLayout.findViewById<AgeGroupTextView>(R.id.buttonUpperAgeGroup)
        val teenAgeGroup = teenLayout.findViewById<UcTextView>(R.id.ageGroupName)
        val adultAgeGroup = adultLayout.findViewById<AgeGroupTextView>(R.id.buttonLowerAgeGroup)
        val adultAgeGroupText = adultLayout.findViewById<UcTextView>(R.id.ageGroupName)
        // Each button's content description holds an age-group layout id, compared with the first
        // value of the ageGroupLabel pair.
        val ageButtons =
            arrayOf(
                kidsMinAge,
                kidsMaxAge,
                teenMinAge,
                teenMaxAge,
                adultAgeGroup,
            )

        val categoryLayouts =
            arrayOf(
                kidsAgeGroup,
                teenAgeGroup,
                adultAgeGroupText,
            )

        setupAgeGroupButtons(ageButtons)

        viewModel.ageGroupLabel.observe(this) { ageGroup ->
            val ageGroupLayoutId = ageGroup.first
            val ageGroupName = ageGroup.second

            // This must be computed before selectedAgeGroupName is overwritten below. Example:
            // previous "TEEN", new "KIDS" gives true and switches to the kids theme.
            mAgeGroupChanged = isKidsStatusChanged(ageGroupName)
            if (mAgeGroupChanged) {
                applyTheme(ageGroupName == "KIDS")
            }

            for (button in ageButtons) {
                val selected = button.getContentDescription() == ageGroupLayoutId
                button.isSelected = selected
            }

            // An unknown name maps to null, which leaves every category label in the faded style.
            val checkedAgeGroupLayout =
                when (ageGroupName) {
                    "KIDS" -> kidsAgeGroup
                    "TEEN" -> teenAgeGroup
                    "ADULT" -> adultAgeGroupText
                    else -> null
                }

            for (categoryLayout in categoryLayouts) {
                updateCategoryButtonStyle(categoryLayout, checkedAgeGroupLayout)
            }

            setYearInputVisible(ageGroupName == "ADULT")
            setAppearanceSectionVisible(ageGroupName != "KIDS")
            setProtectionSectionVisible(ageGroupName == "KIDS")
            // Leaving KIDS drops the stored PIN; the switch is always unchecked, which also runs
            // the checked-change listener and sets pinEnabled to false when the switch was on.
            resetPinState(ageGroupName == "KIDS")
            avatarLayoutHandler.setKidsMode(ageGroupName == "KIDS")
            selectedAgeGroupName = ageGroupName
        }
    }

    private fun setupAgeGroupButtons(buttons: Array<AgeGroupTextView>) {
        for (button in buttons) {
            button.setOnClickListener { view ->
                viewModel.selectAgeGroup(view.contentDescription.toString())
            }
        }
    }

    /**
     * Choosing KIDS keeps mSelectedPin, but the switch is still turned off.
     */
    private fun resetPinState(kidsSelected: Boolean) {
        if (!kidsSelected) {
            mSelectedPin = null
            pinEnabled = false
        }
        setPinToggleChecked(false)
    }

    private fun updateCategoryButtonStyle(
        button: UcTextView,
        checkedAgeGroupLayout: TextView?,
    ) {
        // The chosen label gets the heavier font and active colour; the others are faded.
        val isSelectedAgeGroup = button == checkedAgeGroupLayout
        val fontRes = if (isSelectedAgeGroup) R.string.bodyMW2 else R.string.bodyMW0
        val colorRes =
            if (isSelectedAgeGroup) {
                R.string.elementButtonActive
            } else {
                R.string.textFaded
            }
        button.setStyleAndColorRes(fontRes, colorRes)
    }

    private fun setPinToggleChecked(isChecked: Boolean) {
        pinProtectedToggleButton.isChecked = isChecked
    }

    private fun setProtectionSectionVisible(visible: Boolean) {
        protectionSection.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setAppearanceSectionVisible(visible: Boolean) {
        appearanceSection.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setYearInputVisible(visible: Boolean) {
        yearInput.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * && binds tighter than ||, so this is true only when moving into or out of KIDS. Example: ""
     * to "KIDS" is true, "TEEN" to "ADULT" is false, "KIDS" to "KIDS" is false.
     */
    private fun isKidsStatusChanged(ageGroupName: String): Boolean =
        selectedAgeGroupName == "KIDS" &&
            ageGroupName != "KIDS" || selectedAgeGroupName != "KIDS" &&
                ageGroupName == "KIDS"

    private fun setupPINToggle() {
        // pinEnabled follows the switch, so turning it on or off in code also passes through here.
        pinProtectedToggleButton.setOnCheckedChangeListener { _, checked ->
            pinEnabled = checked
            if (pinEnabled) {
                // The PIN dialog is only offered when a household PIN exists. Otherwise the switch
                // is turned straight back off and the no-PIN message is shown.
                if (ParentalPin.isSet()) {
                    // The listener's callbacks set the PIN and switch state once the dialog
                    // closes.
                    DialogHelper.showCustomDialog(
                        this,
                        DialogType.PIN_DIALOG,
                        StringResources.getTextFor("message_ar_content_title"),
                        StringResources.getTextFor("settings_profile_pin_leave_description"),
                        PinDialogListener(this),
                    )
                } else {
                    // Setting the switch back off fires this listener again with false, which
                    // leaves pinEnabled false and shows no dialog.
                    pinEnabled = false
                    setPinToggleChecked(pinEnabled)
                    showNoPinDialog()
                }
            }
        }

        // The switch changes state before click listeners run, so unchecked here means the user
        // has just turned it off.
        pinProtectedToggleButton.setOnClickListener {
            if (!pinProtectedToggleButton.isChecked) {
                Analytics.track(TrackingEvent.PIN_PROTECTION_CREATE_UNCHECK)
            }
        }
    }

    /**
     * Leaving the screen records the cancel and clears the theme cache.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.track(TrackingEvent.PROFILE_CREATION_CANCEL)
        ThemeHelper.clearCache()
    }

    private fun showProfileLimitDialog() {
        val errorTitle = StringResources.getTextFor("general_information_title")
        val errorMessage = StringResources.getTextFor("profile_maximum_number_message")
        DialogHelper.showDialogWithCallback(
            this,
            errorTitle,
            errorMessage,
            object : OnDialogConfirmListener {
                override fun onButtonClicked(clickedButtonMessage: String) {
                    super.onButtonClicked(clickedButtonMessage)
                    // Confirming the limit message moves the user to profile selection.
                    openWhosWatching()
                }
            },
        )
    }

    private fun showNoPinDialog() =
        DialogHelper.showDefaultDialog(
            this,
            StringResources.getTextFor("message_ar_content_title"),
            StringResources.getTextFor("profile_no_pin_message1"),
        )

    /**
     * Guide progress and the chosen theme are stored before routing, so the new profile opens with
     * both in place.
     */
    private fun onProfileCreated(profile: Profile) {
        val profileRouter = ProfileSelector(this, true)

        val guideViewModel = GuideViewModel()
        guideViewModel.isGuideShown = true
        // Moves the guide on by one step from wherever it currently is.
        guideViewModel.setStep(guideViewModel.step() + 1)

        val themeHelper = ThemeHelper
        // Both the current and the selected theme identifiers are saved against the new profile.
        themeStore.saveProfileTheme(profile, themeHelper.getIdentifierOrEmpty(), themeHelper.getSelectedIdentifierOrEmpty())

        dismissLoadingDialog()

        profileRouter.selectProfile(profile, true)
    }

    private fun isProfileLimitReached(response: CategoryResponse?): Boolean =
        ParseUtil.parseError(response).error == "profiles_limit_max"

    /**
     * The layout is rebound, inputs restyled and appearance checkmarks reset to match the newly
     * applied theme; the logo and its width change only in landscape.
     */
    private fun refreshAppearance(kidsSelected: Boolean) {
        refreshBindings()
        clearInputs()
        updateAppearanceItems(appearanceItemsLayout)
        backIcon.setupTypeface(if (kidsSelected) Mode.KIDS else Mode.REGULAR)

        if (isLandscape()) {
            eonLogo.apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@CreateProfileActivity,
                        if (kidsSelected) R.drawable.eon_logo_kids else R.drawable.eon_logo_android,
                    ),
                )
                layoutParams.width =
                    this@CreateProfileActivity.resources
                        .getDimension(
                            if (kidsSelected) {
                                R.dimen.toolbarEonLogoWidthKids
                            } else {
                                R.dimen.toolbarEonLogoWidth
                            },
                        ).toInt()
            }
        }
    }

    /**
     * Choosing KIDS always forces the light theme and tells the view model; leaving KIDS keeps
     * themeName as it was and restores the regular data.
     */
    private fun applyTheme(kidsSelected: Boolean) {
        if (kidsSelected) {
            themeName = ThemeHelper.lightIdentifier ?: ""
            viewModel.appearance = themeName
            ThemeHelper.applyThemesData(kidsThemesData)
            ThemeHelper.mode = Mode.KIDS
        } else {
            ThemeHelper.applyThemesData(regularThemesData)
            ThemeHelper.mode = Mode.REGULAR
        }

        // The theme is re-applied only when the current identifier differs. Example: dark regular
        // to KIDS sets themeName to the light identifier, so the light theme is applied.
        ThemeHelper.takeIf { it.getIdentifierOrEmpty() != themeName }?.let {
            ThemeHelper.applyTheme(themeName, false, it.getSelectedIdentifierOrEmpty())
        }
        refreshAppearance(kidsSelected)
    }

    /**
     * Re-applies the field styles so the inputs take the new theme's colours.
     */
    private fun clearInputs() {
        nameInput.applyStyles()
        yearInput.applyStyles()
    }

    /**
     * invalidateAll marks every binding expression dirty and executePendingBindings applies them
     * at once rather than on the next frame.
     */
    private fun refreshBindings() {
        binding.invalidateAll()
        binding.executePendingBindings()
    }

    /**
     * Nested class holding the activity, which lets it set the activity's private PIN fields and
     * switch from the dialog callbacks.
     */
    private class PinDialogListener(private val activity: CreateProfileActivity) : OnDialogConfirmListener {
        override fun onSuccess() {
            Analytics.track(TrackingEvent.PIN_PROTECTION_CREATE_CHECK)
            // A successful check uses the household PIN as the profile's PIN and turns the switch
            // on.
            activity.mSelectedPin = Pin.getHouseholdPin()
            activity.pinEnabled = true
            activity.setPinToggleChecked(activity.pinEnabled)
        }

        /**
         * Cancelling clears the PIN, turns the switch off and shows the no-PIN message.
         */
        override fun onCancel() {
            activity.mSelectedPin = null
            activity.pinEnabled = false
            activity.setPinToggleChecked(activity.pinEnabled)
            activity.showNoPinDialog()
        }

        /**
         * A plain button press turns the switch off but leaves any stored PIN as it is.
         */
        override fun onButtonClicked(clickedButtonMessage: String) {
            activity.pinEnabled = false
            activity.setPinToggleChecked(activity.pinEnabled)
        }
    }
}
