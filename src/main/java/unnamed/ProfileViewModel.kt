/*
 * Drives a profile creation and editing screen. It keeps the chosen age group, avatar and
 * appearance, checks name and birth year through InputValidator, and publishes results through
 * LiveData for the view. Each check ends in updateButtonState, which enables submit only when the
 * age group check passes and an avatar is set, then reposts the same ProfileDataValidation. Age
 * group labels read ageGroupData, so loadAgeGroup must run, and its data arrive, before any label
 * other than empty appears. Creating, patching and fetching profiles, avatars and age groups all
 * go through ProfileRepository.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.uc.android.model.profile.AgeGroup
import com.uc.android.model.profile.Avatar
import com.uc.android.model.profile.Profile
import com.uc.android.model.profile.ProfileDataValidation
import com.uc.android.model.profile.ProfileUpdate
import retrofit2.Response as ApiResponse

class ProfileViewModel : ViewModel() {

    private val profileRepository: ProfileRepository =
        UcApplication.getInstance().getEventBus().profileRepository
    private val inputValidator: InputValidator = InputValidator()

    /**
     * Pairs the raw age group value with KIDS, TEEN, ADULT or an empty label.
     */
    val ageGroupLabel: MutableLiveData<Pair<String, String>> = MutableLiveData()
    val appearanceLiveData: MutableLiveData<String> = MutableLiveData()
    val avatarLiveData: MutableLiveData<Avatar> = MutableLiveData()
    val validationLiveData: MutableLiveData<ProfileDataValidation> = MutableLiveData()

    var ageGroupData: LiveData<AgeGroup>? = null
    var ageGroup: String? = null
    /**
     * One shared instance is changed in place and reposted, so observers get the same object every
     * time.
     */
    private val validation: ProfileDataValidation = ProfileDataValidation()
    var avatar: Avatar? = null
        set(value) {
            field = value
            updateButtonState()
        }
    var appearance: String? = null

    fun applyAgeGroup(poAgeGroup: String) {
        ageGroup = poAgeGroup
        inputValidator.setAgeGroup(ageGroup)
        // The first list holding the value wins, so a value found in both kids and teen is
        // labelled KIDS. Without loaded age group data, every value gets an empty label.
        val label = when {
            ageGroupData?.value?.kids?.contains(poAgeGroup) == true -> "KIDS"
            ageGroupData?.value?.teen?.contains(poAgeGroup) == true -> "TEEN"
            ageGroupData?.value?.adult?.contains(poAgeGroup) == true -> "ADULT"
            else -> ""
        }
        ageGroupLabel.value = Pair(poAgeGroup, label)
        updateButtonState()
    }

    /**
     * The default argument is computed afresh on each call, passing whether the adult age group
     * AGE_18_PLUS is chosen.
     */
    private fun updateButtonState(pfValid: Boolean = inputValidator.validateAgeGroup(
        ageGroup == "AGE_18_PLUS"
    )) {
        updateSubmitEnabled(pfValid)
    }

    fun updateSubmitEnabled(pfValid: Boolean) {
        validation.isButtonEnabled = pfValid && avatar != null
        validationLiveData.value = validation
    }


    fun validateName(name: String) {
        if (!inputValidator.isNameValid(name)) {
            validation.nameErrorText = StringResources.getTextFor("settings_profile_creation_name_error")
        } else {
            validation.nameErrorText = null
        }
        updateButtonState()
    }

    fun validateYear(year: String) {
        // toLongOrNull turns non-numeric text into null, and that null is passed to isYearInRange
        // as it is.
        if (!inputValidator.isYearFormatValid(year) || !inputValidator.isYearInRange(
                year.toLongOrNull()
            )) {
            validation.yearErrorText = StringResources.getTextFor("settings_profile_creation_birth_year_error")
        } else {
            validation.yearErrorText = null
        }
        updateButtonState()
    }

    fun createProfile(profileName: String, yearOfBirth: Long?, pin: String?, isPinProtected: Boolean): LiveData<ApiResponse<Profile>?> {
        // The !! operators throw NullPointerException when no age group or avatar is set. The
        // birth year is sent only for AGE_18_PLUS and is dropped for other groups.
        return profileRepository.updateProfile(
            ProfileUpdate(
                ageGroup!!,
                avatar!!.id,
                pin,
                isPinProtected,
                profileName,
                if (ageGroup == "AGE_18_PLUS") yearOfBirth else null
            )
        )
    }

    fun cancelRequest(listener: DeleteProfileSheet.ConfirmListener?) {
        profileRepository.verifyPin(listener)
    }

    fun selectAppearance(selectedAppearanceContentDesc: String) {
        // Choosing the current appearance again does nothing, so no theme is reapplied and nothing
        // is posted.
        if (appearance == selectedAppearanceContentDesc) return
        appearance = selectedAppearanceContentDesc
        // The value is compared with the light, dark and auto identifiers in that order. A value
        // matching none of them is still posted, but the theme does not change.
        when {
            appearance == ThemeHelper.lightIdentifier -> {
                if (ThemeHelper.lightIdentifier != null) {
                    ThemeHelper.applyTheme(
                        ThemeHelper.lightIdentifier,
                        false,
                        ThemeHelper.lightIdentifier as String
                    )
                }
            }
            appearance == ThemeHelper.darkIdentifier -> {
                if (ThemeHelper.darkIdentifier != null) {
                    ThemeHelper.applyTheme(
                        ThemeHelper.darkIdentifier,
                        false,
                        ThemeHelper.darkIdentifier as String
                    )
                }
            }
            appearance == ThemeHelper.autoModeId -> {
                ThemeHelper.applyTheme(ThemeHelper.autoModeId, false, ThemeHelper.autoModeId)
            }
        }
        appearanceLiveData.setValue(
            selectedAppearanceContentDesc
        )
    }

    fun loadAgeGroup(): LiveData<AgeGroup> {
        // The returned LiveData is kept so that applyAgeGroup can read its current value later.
        return profileRepository.fetchAgeGroup().also { ageGroupData = it }
    }

    fun loadAvatars(): LiveData<List<Avatar>> {
        // Falls back to the adult age group when none has been chosen yet.
        return profileRepository.fetchAvatars(ageGroup ?: "AGE_18_PLUS")
    }

    fun getProfiles(): LiveData<List<Profile>?> {
        return profileRepository.fetchProfiles()
    }

    fun getCurrentProfile(): LiveData<Profile?> {
        return profileRepository.fetchProfile()
    }

    fun refreshAgeGroup() {
        // Reapplies the current age group, which recomputes its label from whatever ageGroupData
        // now holds.
        ageGroup?.let { applyAgeGroup(it) }
    }

    fun selectAvatar(selectedAvatar: Avatar) {
        avatarLiveData.value = selectedAvatar
    }

    fun buildProfileUpdate(profileName: String, yearOfBirth: Long?, pin: String?, isPinProtected: Boolean): ProfileUpdate? {
        val currentAgeGroup = ageGroup
        val currentAvatar = avatar

        // Unlike createProfile, this returns null instead of throwing when the age group or avatar
        // is missing. It also passes the birth year for every age group.
        if (currentAgeGroup == null || currentAvatar == null) return null

        return ProfileUpdate(
            currentAgeGroup,
            currentAvatar.id,
            pin,
            isPinProtected,
            profileName,
            yearOfBirth
        )
    }

    fun selectAgeGroup(selectedAgeGroupContentDesc: String) {
        if (ageGroup == selectedAgeGroupContentDesc) return

        applyAgeGroup(selectedAgeGroupContentDesc)
        // The LiveData returned here is not kept.
        loadAvatars()
    }

    fun saveProfile(profileName: String, yearOfBirth: Long?, pin: String?, isPinProtected: Boolean): LiveData<Profile?> {
        // Submit is disabled before sending, and a null result from buildProfileUpdate is passed
        // on to patchProfile unchanged.
        updateSubmitEnabled(false)
        return profileRepository.patchProfile(
            buildProfileUpdate(profileName, yearOfBirth, pin, isPinProtected)
        )
    }

}
