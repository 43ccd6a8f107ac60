/*
 * Drives a profile settings screen. It fills the name and birth-year inputs from the session
 * profile, then feeds edits, age-group choices, avatar picks and the PIN toggle into the view
 * model and a change tracker, which decide the update button's state. The constructor binds every
 * view first because the fill and listener steps read the lateinit views. Locked-kids mode binds
 * an avatar grid and never binds the year, age-group, delete and PIN views, so each use of those
 * is guarded. A save goes through the view model; a changed age group is re-selected through
 * ProfileSelector before the profile is committed.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.activity.BaseActivity
import com.uc.android.activity.BaseNavigationActivity
import com.uc.android.customcontrolls.AgeGroupTextView
import com.uc.android.customcontrolls.UcInputLayout
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.profile.AgeGroup
import com.uc.android.model.profile.Avatar
import com.uc.android.model.profile.Profile
import com.uc.android.model.profile.ProfileDataValidation
import com.uc.android.model.profile.ProfileUpdate
import com.uc.android.model.user.Pin
import com.ug.eon.android.R

/**
 * Created per screen with the settings type string, the inflated view and the owning fragment;
 * receives avatar grid clicks as the AvatarAdapter listener.
 */
class ProfileSettingsController(settingsType: String?, view: View,
                                private val fragment: Fragment) : AvatarAdapter.ClickListener {

    /**
     * A null or any other settings type gives the normal mode; this flag decides which lateinit
     * views are ever assigned.
     */
    private val isLockedKids = settingsType == "locked_kids_settings"
    private val profileSession = GuideViewModel()
    private val avatarBodyImage: ImageView  = view.findViewById(R.id.avatarBodyImage)

    private var binding: MyProfileBinding? = null
    private val preferences : KeyValueStore = EonDataController.getDefaultStore()
    /**
     * Working copies of the profile's PIN flag and avatar id; edits change them, and a successful
     * save reloads them from the session.
     */
    private var hasPin: Boolean = profileSession.isPinProtected()
    private var avatarId: Long = profileSession.getAvatarId()
    /**
     * Null when the age group is not 18+, the field is empty or the text is not a number.
     */
    private var selectedYear: Long? = null
    private val profileState = ProfileChangeTracker(profileSession)
    private val currentAgeGroupValue: String
        get() = profileSession.getAgeGroup()

    private val savedYear: Int?
        get() = profileSession.birthYear

    /**
     * Set by saveProfile so that the next validation emission skips writing flags and the draft
     * update; that emission clears it again.
     */
    private var isSaving = false
    /**
     * Set after a successful save so that the toggle change made by syncPinToggle does not open
     * the PIN dialog; the toggle listener clears it.
     */
    private var pinToggleSuppressed = false
    /**
     * Once the PIN is entered for an age-group upgrade, later upgrades skip the dialog until a
     * save or a save-state callback clears this.
     */
    private var pinConfirmed = false
    /**
     * The age-group LiveData can emit many times; this keeps the button click handlers and the
     * label observer from being registered twice.
     */
    private var ageGroupObserverBound = false
    private val avatarsEnabled: Boolean =UcApplication.getInstance().isEnableAvatar

    private lateinit var profileImage: ImageView
    private lateinit var changeAvatarButton: UcTextView
    private lateinit var nameAndImageSection: ViewGroup
    private lateinit var buttonSection: ViewGroup
    private lateinit var ageGroupKidOrTeen: ViewGroup
    private lateinit var ageGroupAdult: ViewGroup
    private lateinit var selectedProfileAgeGroup:String
    private lateinit var protectionSection:ConstraintLayout
    private lateinit var inputName:UcInputLayout
    private lateinit var inputYear: UcInputLayout
    private lateinit var updateButton:UcTextView
    private lateinit var deleteButton:UcTextView
    private lateinit var pinProtectedToggleButton:SwitchCompat
    private lateinit var avatarRecycler:RecyclerView
    private lateinit var layoutManager: GridLayoutManager
    private lateinit var  avatarAdapter:AvatarAdapter
    /**
     * Replaced by the found index, or -1 when the avatar is not in the list, once avatars are
     * loaded.
     */
    private var selectedAvatarIndex = Integer.MAX_VALUE
    private lateinit var avatarLayoutHandler : AvatarLayoutHandler
    /**
     * Scoped to the fragment, so every lookup with this fragment as owner returns the same view
     * model instance.
     */
    private val profileViewModel =  ViewModelProvider(fragment)[ProfileViewModel::class.java ]

    init {
        // The save-state callback exists only on BaseActivity; on other activities saves never
        // reset the button through onSaveStateChanged.
        val qk = fragment.requireActivity()
        if (qk is BaseActivity) {
            qk.setProfileCallback { success ->
                onSaveStateChanged(success)
            }
        }
        // Must run before the fill and observe calls below, which read the lateinit inputs.
        bindViews(view)

        fillNameInput()
        // The saved birth year shows too, so a change of another field keeps it valid.
        if (!isLockedKids) {
            fillYearInput()
        }
        observeAgeGroup()

        loadAvatarFromProfile()
        bindInputListeners()
        bindProfileImageClicks()


    }

    /**
     * Whatever the result, the update button is disabled and dimmed and any PIN confirmation is
     * dropped; only success reloads the fields.
     */
    private fun onSaveStateChanged(success: Boolean) {
        if (success) {
            refreshFromViewModel(success)
        }
        pinConfirmed = false
        updateButton!!.isEnabled = false
        updateButton!!.alpha = 0.3f
    }

    private fun refreshFromViewModel(success: Boolean) {
        fillNameInput()
        profileViewModel!!.selectAgeGroup(currentAgeGroupValue)
        if (!isLockedKids) {
            fillYearInput()
        }
        // The tracker is asked with the old hasPin before hasPin is reloaded from the session
        // below.
        if (profileState.updatePinProtected(hasPin)) {
            pinToggleSuppressed = success
        }
        if (!isLockedKids) {
            syncPinToggle()
        }
        hasPin = profileSession.isPinProtected()
        avatarId = profileSession.getAvatarId()

        loadAvatarFromProfile()
        val avatar = profileSession.getAvatar()
        if (avatar != null) {
            profileViewModel!!.selectAvatar(avatar)
        }

        // Locked-kids grid: find the avatar's index again and redraw so the highlighted cell
        // matches the saved avatar; a null list keeps the old index.
        if (avatarsEnabled!! && isLockedKids) {
            val avatars = avatarAdapter.avatars

            if (avatars != null) {
                var index = -1
                for (i in avatars.indices) {
                    if (avatars[i].id == avatarId) {
                        index = i
                        break
                    }
                }
                selectedAvatarIndex = index
            }
            avatarAdapter.selectedPosition = selectedAvatarIndex
            avatarAdapter.notifyDataSetChanged()
            val url = ImageUrls.getImageUrl(avatar?.bodyImages)
            ImageLoader.load(url, avatarBodyImage)
        }

        if (!isLockedKids) {
            setYearVisibility(currentAgeGroupValue)
        }
        // Resets the tracker so the freshly loaded values become the baseline and the update
        // button stays off until the next edit.
        profileState.reset()
    }

    private fun loadAvatarFromProfile() {
        val profile = profileSession.profile
        // With no session profile the view model avatar is cleared to null.
        profileViewModel!!.avatar = if (profile != null) profile.avatar else null
    }
    private fun syncPinToggle() {
        setPinToggle(profileSession!!.isPinProtected())
    }
    private fun bindAgeGroupButtons(ageGroupButtons: Array<AgeGroupTextView>) {
        for (button in ageGroupButtons) {
            // The button's content description is used as the age-group key, the same key that
            // selectAgeGroup compares against.
            button.setOnClickListener { v -> saveAgeGroup(v.contentDescription.toString()) }
        }
    }

    override fun onAvatarSelected(avatar: Avatar?, position: Int) {
        // A null avatar is ignored, so the current selection and images stay.
        if(avatar==null) return

        profileViewModel.avatar = avatar
        avatarId=avatar.id
        if (avatarsEnabled!!) {
            val bodyUrl = ImageUrls.getImageUrl(avatar.bodyImages)
            // In the wide layout only the body image is reloaded and the grid position is not
            // changed.
            if (avatarLayoutHandler!!.isWideLayout) {
                ImageLoader.load(bodyUrl, avatarBodyImage)
                return
            }
            avatarLayoutHandler!!.selectPosition(position)
            ImageLoader.loadInto(bodyUrl, avatarBodyImage)
        }
    }

    private fun selectAgeGroup(ageGroupButtons: Array<AgeGroupTextView>, ageGroup: String?) {
        // Records the group in the tracker, revalidates as if no field had focus so that errors
        // and the button update, and shows or hides the year input.
        profileState.updateAgeGroup(ageGroup)
        refreshInputErrors(false)
        setYearVisibility(ageGroup)

        // Exactly one button ends up selected, the one whose content description equals the group;
        // a null or unknown group deselects all.
        for (button in ageGroupButtons) {val isSelected = button.contentDescription == ageGroup
            button.setSelected(isSelected)

        }
    }

    private fun bindAgeGroupObserver() {
        if (ageGroupObserverBound) {
            return
        }
        ageGroupObserverBound = true
        val lowerKid = ageGroupKidOrTeen.findViewById<AgeGroupTextView>(R.id.buttonLowerAgeGroup)
        val upperKid = ageGroupKidOrTeen.findViewById<AgeGroupTextView>(R.id.buttonUpperAgeGroup)
        // The adult container reuses the lower-button id, so the lookup is scoped to that
        // container.
        val adult = ageGroupAdult.findViewById<AgeGroupTextView>(R.id.buttonLowerAgeGroup)

        val ageGroupButtons = arrayOf(lowerKid, upperKid, adult)
        bindAgeGroupButtons(ageGroupButtons)

        profileViewModel.ageGroupLabel.observe(fragment) { labelPair ->
            selectedProfileAgeGroup = currentAgeGroupValue
            // Kids profiles never count as upgrades and never get the PIN dialog.
            val isUpgrade = (!profileSession.isKidsProfile
                    && this.isAgeGroupUpgradeCheck(selectedProfileAgeGroup, labelPair.first))
            if (!pinConfirmed && isUpgrade) {
                // The new group is not applied here; the PIN dialog applies or reverts it.
                this.showPinDialogForAgeGroup(ageGroupButtons, labelPair.first)
                return@observe
            }
            selectAgeGroup(ageGroupButtons, labelPair.first)
        }
    }

    private fun setupAvatarGrid() {
        val context = fragment.requireContext()
        // Body rows span the whole row; each avatar takes one cell, so spanCount avatars fit side
        // by side.
        val spanCount = avatarLayoutHandler.spanCount()
        layoutManager = GridLayoutManager(context, spanCount)
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (avatarAdapter.isBodyPosition(position))
                    layoutManager!!.spanCount
                else
                    1
            }
        }
        avatarRecycler!!.layoutManager = layoutManager
        avatarRecycler!!.adapter = avatarAdapter

        val avatarsLiveData = profileViewModel.loadAvatars()
        avatarsLiveData?.observe(fragment){avatars ->
            if (avatars.isNullOrEmpty()) {
                return@observe
            }
            if (avatarAdapter.avatars == avatars) {
                return@observe
            }
            avatarAdapter.avatars = avatars
            var index = -1
            for (i in avatars.indices) {
                if (avatars[i].id == avatarId) {
                    index = i
                    break
                }
            }
            // The avatar is looked up by id; for example, if avatarId matches the third entry the
            // index becomes 2, and with no match it is -1.
            selectedAvatarIndex= index
            avatarAdapter.selectedPosition = selectedAvatarIndex
        }

    }

    private fun bindInputListeners() {
        val listener = object : UcInputLayout.EditorDoneListener {
            override fun onEditorDone(view: View) {
                hideKeyboard2(view)
            }
        }

        // Leaving the field validates the name; entering it clears the error while typing.
        inputName.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
            profileState.updateName(inputName.text)
            refreshInputErrors(hasFocus)
        }
        inputName.setOnEditorDoneListener(listener)

        if (!isLockedKids) {
            inputYear.setOnFocusChangeListener { view: View?, hasFocus: Boolean ->
                selectedYear = if (TextUtils2.isNullOrEmpty(inputYear!!.text)) null else inputYear!!.text.toLongOrNull()

                // The year is recorded in the tracker only for 18+ profiles; for other groups the
                // parsed value is kept but does not count as a change.
                if ("AGE_18_PLUS" == selectedProfileAgeGroup) {
                    profileState!!.updateYear(selectedYear)
                }
                refreshInputErrors(hasFocus)
            }
            inputYear.setOnEditorDoneListener(listener)
        }

        updateButton.setOnClickListener { v -> saveProfile() }
        profileViewModel.validationLiveData.observe(fragment){ validation: ProfileDataValidation ->
                profileState.updateAvatarId(this.avatarId)
                    profileState.updatePinProtected(this.hasPin)
                    inputName.showError(validation.nameErrorText, true)
                    if (!isLockedKids) {
                        inputYear.showError(validation.yearErrorText, true)
                    }
                    // The button needs both valid input and an unsaved change; for example, a
                    // valid but unchanged form stays disabled at alpha 0.3.
                    updateButton!!.isEnabled = validation.isButtonEnabled && profileState.hasChanges()
                    updateButton!!.alpha = if (validation.isButtonEnabled && profileState.hasChanges()) 1.0f else 0.3f

                    // Outside a save, each validation stores the two dialog flags and pushes the
                    // current draft into the session.
                    if (!isSaving) {
                        saveFlags(profileState!!.hasChanges(), !validation.isButtonEnabled)
                        saveProfileUpdate()
                    }
                    isSaving = false
        }

    }

    /**
     * Shows the delete-profile dialog; on its dismissal the view model request is cancelled with a
     * listener, and the outcome decides where the user goes next.
     */
    private fun confirmLeave() {
        DialogHelper.showDeleteProfileDialog(fragment.requireActivity(), object : ResumeGate.DialogCloseListener {
                override fun onDismiss() {
                    profileViewModel.cancelRequest( object : DeleteProfileSheet.ConfirmListener{
                        override fun onConfirmed(isCancelled: Boolean) {
                            super.onConfirmed(isCancelled)
                            // A PIN-protected profile gets a PIN dialog first; only its third
                            // button cancels again and leaves, and its second shows the no-PIN
                            // message.
                            if (!isCancelled && profileSession.isPinProtected()) {
                                DialogHelper.showCustomDialog(fragment.requireActivity(),
                                        DialogType.PIN_DIALOG,
                                         StringResources.getTextFor("message_ar_content_title"),
                                        StringResources.getTextFor("settings_profile_pin_leave_description"),
                                        object : OnDialogConfirmListener {
                                            override fun onSecondButton() {
                                                showCustomSelectionPrompt()
                                            }

                                            override fun onThirdButton() {
                                                profileViewModel.cancelRequest(null)
                                                closeActivity()
                                            }
                                        })
                                return
                            }
                            closeActivity()
                        }
                    })

                }
        })
    }

    /**
     * Asked before an upgrade to a higher age group; the choice is held until the dialog answers.
     */
    private fun showPinDialogForAgeGroup(ageGroupButtons: Array<AgeGroupTextView>, ageGroup: String?) {
        if(ParentalPin.isSet()) {
            DialogHelper.showCustomDialog(
                fragment.requireActivity(),
                DialogType.PIN_DIALOG,
                StringResources.getTextFor("message_ar_content_title"),
                StringResources.getTextFor("settings_profile_creation_security_pin_popup_description"),
                object : OnDialogConfirmListener {
                    // Cancelling reverts the buttons and the view model to the saved group.
                    override fun onFirstButton(message: String) {
                        selectAgeGroup(ageGroupButtons, selectedProfileAgeGroup)
                        profileViewModel.ageGroup = selectedProfileAgeGroup
                    }

                    override fun onSecondButton() {

                    showNoPinMessage()
                        selectAgeGroup(ageGroupButtons, selectedProfileAgeGroup)
                        profileViewModel.ageGroup = selectedProfileAgeGroup
                    }

                    override fun onThirdButton() {
                        // The third button is the confirmed path: later upgrades skip the dialog,
                        // and the chosen group is applied.
                        pinConfirmed = true
                        selectAgeGroup(ageGroupButtons, ageGroup)
                    }
                }
            )
        }else {
            // Without a household PIN no PIN dialog is offered, and the selection is not
            // applied.
            showNoPinMessage()
            selectAgeGroup(ageGroupButtons, selectedProfileAgeGroup)
            profileViewModel.ageGroup = selectedProfileAgeGroup
        }
    }
    private fun showNoPinMessage()
    {
        // Shows the same title and message as showCustomSelectionPrompt.
        DialogHelper.showDefaultDialog(
            fragment.requireActivity(),
            StringResources.getTextFor("message_ar_content_title"),
            StringResources.getTextFor("profile_no_pin_message1")
        )
    }

    private fun showCustomSelectionPrompt() {
        DialogHelper.showDefaultDialog(
            fragment.requireActivity(),
             StringResources.getTextFor("message_ar_content_title"),
            StringResources.getTextFor("profile_no_pin_message1")
        )
    }

    /**
     * Runs when re-selecting a profile after an age-group change fails: the loading dialog is
     * closed, an error dialog is shown, and its first button opens the profile chooser.
     */
    private fun deleteProfile(activity: BaseActivity) {
        activity.dismissLoadingDialog()
        DialogHelper.showErrorDialog(activity, null, object : OnDialogConfirmListener {
            override fun onFirstButton(message: String) {
                super.onFirstButton(message)
                activity.openWhosWatching()
            }
        })
    }

    private fun closeActivity() {
        (fragment.requireActivity() as BaseActivity)!!.openWhosWatching()
    }

    private fun openAvatarPicker() {
        val popup = AvatarEditPopup(fragment,profileImage!!, avatarId)
        // Old observers are removed first so that opening the picker again does not stack
        // callbacks that each apply the pick.
        profileViewModel.avatarLiveData.removeObservers(fragment)
        profileViewModel.avatarLiveData.observe(fragment) { newSelectedAvatar ->
            avatarId = newSelectedAvatar.id
            showAvatarImages(newSelectedAvatar)
            profileViewModel!!.avatar = newSelectedAvatar
            // Revalidating makes the validation observer run again, where the new avatarId is
            // recorded as a change.
            refreshInputErrors(false)

        }
        popup.showPopup()
    }

    private fun updateNameInput(nameInput: UcInputLayout?, hasFocus: Boolean) {
        // Losing focus asks the view model to validate, and the result comes back through the
        // validation observer; gaining focus only clears the error.
        if (!hasFocus) {
            profileViewModel!!.validateName(nameInput!!.text)
            return
        }
        nameInput!!.clearError()
    }

    private fun refreshInputErrors(hasFocus: Boolean) {
        updateNameInput(inputName, hasFocus)
        if (!isLockedKids) {
            updateYearInput(inputYear, hasFocus)
        }
    }

    // Compares the age groups by the digits contained in their keys
    private fun isAgeGroupUpgradeCheck(selectedProfileAgeGroup: String, currentSelectedAgeGroup: String): Boolean {
        // Worked example with keys such as AGE_7_12 and AGE_13_17: the digits give 712 and 1317,
        // and 712 < 1317, so moving to the second key is an upgrade. A saved adult group is never
        // an upgrade, and a move to adult always is. A key without digits filters to an empty
        // string, on which toInt throws NumberFormatException.
        if (selectedProfileAgeGroup == "AGE_18_PLUS" || selectedProfileAgeGroup == currentSelectedAgeGroup) {
            return false
        }
        if (currentSelectedAgeGroup == "AGE_18_PLUS") {
            return true
        }
        return selectedProfileAgeGroup.filter { it.isDigit() }.toInt() <
                currentSelectedAgeGroup.filter { it.isDigit() }.toInt()
    }

    private fun updateYearInput(yearInput: UcInputLayout?, hasFocus: Boolean) {
        // Same focus rule as the name input: validate on leave, clear the error on enter.
        if (!hasFocus) {
            profileViewModel!!.validateYear(yearInput!!.text)
            return
        }
        yearInput!!.clearError()
    }

    private fun onDeleteClicked() {
        // A PIN-protected profile without a household PIN gets the no-PIN message instead of the
        // delete flow.
        if (profileSession!!.isPinProtected() &&
            !ParentalPin.isSet()) {
            showCustomSelectionPrompt()
            return
        }
        confirmLeave()
    }

    private fun hideKeyboard2(v: View) {
        val qk = fragment.requireActivity()
        // Only BaseNavigationActivity can hide the keyboard; on other activities the call does
        // nothing.
        if (qk is BaseNavigationActivity) {
            qk.hideKeyboard(v)
        }
    }

    private fun bindViews(view: View) {

        nameAndImageSection = view.findViewById(R.id.profileNameAndImageSection)
        profileImage = nameAndImageSection!!.findViewById(R.id.profile_image)
        changeAvatarButton = nameAndImageSection!!.findViewById(R.id.changeAvatar)
        buttonSection = view.findViewById(R.id.profileSettingsButtons)
        inputName = nameAndImageSection.findViewById(R.id.profile_name_input)
        updateButton = buttonSection!!.findViewById(R.id.updateProfileButton)

        // These views are assigned only in normal mode; locked-kids code must never touch them.
        if (!isLockedKids) {
            inputYear = view.findViewById(R.id.inputYear)
            ageGroupKidOrTeen = view.findViewById(R.id.profileAgeGroupKidsOrTeen)
            ageGroupAdult = view.findViewById(R.id.profileAgeGroupAdult)

            deleteButton = buttonSection!!.findViewById(R.id.deleteProfileButton)
            protectionSection = view.findViewById(R.id.profileProtection)
            pinProtectedToggleButton = protectionSection!!.findViewById(R.id.togglePinButton)
            deleteButton.setOnClickListener { v: View? -> onDeleteClicked() }
        }

        // Locked-kids with avatars: the grid is built, and if the view model has no age group yet
        // it gets the profile's current one so that later saves carry it.
        if (avatarsEnabled!! && isLockedKids) {
            avatarRecycler = view.findViewById(R.id.avatarRecycler)
            avatarLayoutHandler = AvatarLayoutHandler(avatarBodyImage, avatarRecycler)
            avatarAdapter = AvatarAdapter(this, avatarLayoutHandler)
            avatarLayoutHandler.setScrollEnabled(true)
            avatarLayoutHandler.setBodyMarginEnabled(true)
            selectedProfileAgeGroup = currentAgeGroupValue
            if(profileViewModel.ageGroup==null) {
                saveAgeGroup(selectedProfileAgeGroup)
            }
            setupAvatarGrid()
        }

        // Without avatars in normal mode the protection section is centred horizontally.
        if (!avatarsEnabled && !isLockedKids) {
            val settingsMyProfile = view.findViewById<ConstraintLayout>(R.id.settingsMyProfile)
            applyProtectionConstraints(settingsMyProfile)
        }

        // View.findViewById matches the view itself first, so this lookup returns buttonSection
        // when it carries that id.
        applyConstraints(UcApplication.getInstance().isEnableAvatar,
            buttonSection.findViewById(R.id.profileSettingsButtons))

    }

    private fun showAvatarImages(avatar: Avatar) {
        val headUrl = ImageUrls.getImageUrl(avatar.headImages)
        ImageLoader.loadHead(headUrl, profileImage)
        val bodyUrl = ImageUrls.getImageUrl(avatar.bodyImages)
        ImageLoader.load(bodyUrl, avatarBodyImage)
    }

    /**
     * Commits the saved profile to the session and adopts its age group, clearing the year field
     * for non-adult groups.
     */
    private fun applyProfile(activity: BaseActivity, updatedProfile: Profile) {
        activity.dismissLoadingDialog()
        profileSession.setProfile(updatedProfile)

        profileSession.commitProfile()
        selectedProfileAgeGroup = updatedProfile.ageGroup
        refreshYearFieldForAgeGroup()
    }

    private fun  confirmProfileChange(b: BaseActivity, c: Profile)
    {
        // After an age-group change the profile is selected again; success commits it, failure
        // shows the error flow, and dismissing does nothing.
        ProfileSelector(b).selectProfile(c, false, object : ProfileSelector.Callback {
            override fun onResult(success: Boolean) {
                if (success) {
                    applyProfile(b, c)
                } else {
                    deleteProfile(b)
                }
            }

            override fun onDismissed() {

            }

        })
    }

    private fun refreshYearFieldForAgeGroup() {
        // A birth year is kept only for 18+ profiles, so other groups get an empty field.
        if (selectedProfileAgeGroup != "AGE_18_PLUS" && !isLockedKids) {
            inputYear!!.setTextString("")
        }
    }

    private fun saveFlags(profileChanged: Boolean, discardRequested: Boolean) {
        // Stores whether there are unsaved changes and whether the current input is invalid, under
        // fixed preference keys.
        preferences.putBoolean("should_show_update_profile_dialog", profileChanged)
        preferences.putBoolean("is_discard_dialog", discardRequested)
    }

    private fun saveProfileUpdate() {
        // Builds a draft from the current inputs; locked-kids mode never sends a year.
        val update: ProfileUpdate? = profileViewModel.buildProfileUpdate(
            inputName.text,
            if (isLockedKids) null else selectedYear,
            Pin.getHouseholdPin(),
            hasPin
        )
        profileSession.applyUpdate(update)
    }

    private fun saveAgeGroup(ageGroup: String?) {
        // A null group is ignored.
        ageGroup?.let { profileViewModel.selectAgeGroup(it) }
    }

    private fun observeAgeGroup() {
        selectedProfileAgeGroup = currentAgeGroupValue
        profileViewModel.loadAgeGroup().observe(fragment) { ageGroup ->
            if (ageGroup == null) {
                return@observe
            }
            // Kids profiles are offered only the kids option; other profiles get teen and adult.
            val trimmedAgeGroup = if (profileSession.isKidsProfile)
                AgeGroup(ageGroup.kids, null, null)
            else
                AgeGroup(null, ageGroup.teen, ageGroup.adult)
            // Skipped while setBinding has not been called yet.
            binding?.let {
                it.ageGroup = trimmedAgeGroup
                it.executePendingBindings()
            }
            // Every emission re-pushes the saved group into the view model, so the label observer
            // starts from the stored value.
            saveAgeGroup(selectedProfileAgeGroup)
            if (isLockedKids) {
                return@observe
            }
            bindAgeGroupObserver()
        }

        // The year field's visibility is set once from the saved group here; later choices update
        // it through selectAgeGroup.
        if (!isLockedKids) {
            setYearVisibility(selectedProfileAgeGroup)
        }
    }

    private fun applyConstraints(layout: Boolean?, container: ConstraintLayout) {
        // Only without avatars: the update button is pinned to the top and centre, with the delete
        // button below it in normal mode.
        if (!layout!!) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(container)
            constraintSet.connect(updateButton!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(updateButton!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(updateButton!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            if (!isLockedKids) {
                constraintSet.connect(deleteButton!!.id, ConstraintSet.TOP, updateButton!!.id, ConstraintSet.BOTTOM)
                constraintSet.connect(deleteButton!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(deleteButton!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraintSet.applyTo(container)
        }
    }

    private fun setYearVisibility(ageGroup: String?) {
        // Non-adult groups hide the year and drop it from the save; the adult group shows it and
        // reparses the text, and a non-numeric value gives null.
        val is18Plus = ageGroup == "AGE_18_PLUS"

        if (!is18Plus) {
            inputYear!!.visibility = View.GONE
            selectedYear = null
        } else {
            inputYear!!.visibility = View.VISIBLE
            selectedYear = inputYear!!.text.toLongOrNull()
        }
    }

    /**
     * Must be called before the age-group LiveData emits, or the layout misses that emission's
     * options.
     */
    fun setBinding(binding1: MyProfileBinding) {
        binding = binding1
    }
    private fun setPinToggle(protected: Boolean) {
        // Setting the checked state fires the change listener only when the value actually
        // changes.
        pinProtectedToggleButton!!.isChecked = protected
    }

    /**
     * Public and not called by the constructor; calling it in locked-kids mode throws, as the
     * toggle is never assigned there.
     */
    fun bindPinToggle() {
        pinProtectedToggleButton!!.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                val showPinDialog = isChecked && !pinToggleSuppressed

                // Unchecking, or a change made while suppressed, clears the profile PIN flag, ends
                // the suppression and revalidates.
                if (!showPinDialog) {
                    hasPin = false
                    pinToggleSuppressed = false
                    refreshInputErrors(false)
                    return@OnCheckedChangeListener
                }

                // Only a household PIN offers the PIN dialog. Without one the toggle is reset and
                // the no-PIN message shown.
                if(ParentalPin.isSet()) {
                    DialogHelper.showCustomDialog(
                        fragment.requireActivity(),
                        DialogType.PIN_DIALOG,
                        StringResources.getTextFor("message_ar_content_title"),
                        StringResources.getTextFor("settings_profile_creation_security_pin_popup_description"),
                        object : OnDialogConfirmListener {
                            override fun onFirstButton(message: String) {
                                // Resetting the toggle fires this listener again with false, which
                                // takes the early branch and sets hasPin to false.
                                setPinToggle(false)
                            }

                            override fun onSecondButton() {
                                setPinToggle(false)
                                showNoPinMessage()
                            }

                            override fun onThirdButton() {
                                Analytics.track(TrackingEvent.PIN_PROTECTION_SETTINGS_CHECK)
                                hasPin = true
                                refreshInputErrors(false)
                                // The toggle is already on, so this call does not fire the
                                // listener again.
                                setPinToggle(true)
                            }
                        }
                    )
                }else{
                    setPinToggle(false)
                    showNoPinMessage()
                }
            }
        )

        pinProtectedToggleButton!!.setOnClickListener { v: View? ->
            if (!pinProtectedToggleButton!!.isChecked) {
                Analytics.track(TrackingEvent.PIN_PROTECTION_SETTINGS_UNCHECK)
            }
        }
    }
    private fun applyProtectionConstraints(root: ConstraintLayout) {
        val set = ConstraintSet()
        set.clone(root)
        set.connect(protectionSection!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(protectionSection!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        set.applyTo(root)
    }

    private fun fillYearInput() {
        // With no saved birth year the field is left as it is.
        val year = savedYear?:return
        inputYear.setTextString(year.toString())
    }
    private fun fillNameInput() {
        val profile = profileSession.profile
        val name = profile?.profileName
        if (name != null) {
            inputName.setTextString(name)
        }
        // Validates right after filling so that errors and the button state reflect the loaded
        // name.
        updateNameInput(inputName, false)
    }
    private fun bindProfileImageClicks() {
        // Both the avatar image and the change-avatar button open the picker.
        val listener = View.OnClickListener { openAvatarPicker() }
        profileImage.setOnClickListener(listener)
        changeAvatarButton.setOnClickListener(listener)
    }

    private fun saveProfile() {
        Analytics.track(TrackingEvent.UPDATE_PROFILE_BUTTON)
        val qk = fragment.requireActivity()
        // Without a BaseActivity there is no loading dialog, so nothing is saved.
        if (qk !is BaseActivity) {
            return
        }
        qk.showLoadingDialog()
        val profileName = inputName.text
        val year = if (isLockedKids) null else selectedYear
        profileViewModel.saveProfile(profileName, year, Pin.getHouseholdPin(), hasPin)
            .observe(fragment) { updatedProfile ->
                if (updatedProfile == null) {
                    qk.dismissLoadingDialog()
                    return@observe
                }
                // This compares with the session's group before applyProfile replaces the profile,
                // so it sees the old value.
                if (isAgeGroupChanged(updatedProfile)) {
                    confirmProfileChange(qk, updatedProfile)
                }
                else {
                    applyProfile(qk, updatedProfile)
                }
            }
        // These run as soon as the request is started: the tracker baseline is reset, the next
        // validation emission is skipped and the PIN confirmation is dropped.
        preferences.putBoolean("should_show_update_profile_dialog", false)
        profileState.reset()
        isSaving = true
        pinConfirmed = false
    }

    private fun isAgeGroupChanged(updatedProfile: Profile): Boolean {
        // Compared against the profile still held in the session.
        return updatedProfile.ageGroup != currentAgeGroupValue
    }


}
