package unnamed

import androidx.databinding.ObservableBoolean
import com.google.gson.reflect.TypeToken
import com.uc.android.model.profile.KIDS
import com.uc.android.model.profile.Avatar
import com.uc.android.model.profile.Profile
import com.uc.android.model.profile.ProfileUpdate

/**
 * The profile manager: the household's profiles and the current (active) profile, kept as JSON
 * in the default store, so every new instance sees the same state. Screens also bind it in their
 * layouts for profile-dependent UI.
 */
class GuideViewModel {

    private val store: KeyValueStore get() = EonDataController.getDefaultStore()

    fun getProfiles(): List<Profile> {
        val json = store.readString(KEY_PROFILES)
        if (json.isEmpty()) return emptyList()
        return ItemParser().gson.fromJson<List<Profile>>(json, object : TypeToken<List<Profile>>() {}.type) ?: emptyList()
    }

    fun saveProfiles(profiles: List<Profile>) {
        store.putString(KEY_PROFILES, ItemParser().serialize(profiles))
    }

    fun setProfiles(profiles: List<Profile>) = saveProfiles(profiles)

    fun getCurrentProfile(): Profile? {
        val json = store.readString(KEY_CURRENT)
        return if (json.isEmpty()) null else ItemParser().parse(json, Profile::class.java)
    }

    fun currentProfile(): Profile? = getCurrentProfile()

    fun getActiveProfile(): Profile? = getCurrentProfile()

    fun setCurrentProfile(profile: Profile?) {
        if (profile == null) store.remove(KEY_CURRENT) else store.putString(KEY_CURRENT, ItemParser().serialize(profile))
        EonDataController.refresh()
    }

    fun setActiveProfile(profile: Profile?) = setCurrentProfile(profile)

    fun selectProfile(profile: Profile?) = setCurrentProfile(profile)

    /** The id of the current profile, null without one. */
    fun getProfileId(): Long? = getCurrentProfile()?.id

    val activeProfileId: Long get() = getProfileId() ?: -1L

    /** True when the profile is one of the household's current profiles. */
    fun isProfileSelectable(profile: Profile?, profiles: List<Profile>): Boolean =
        profile != null && profiles.any { it.id == profile.id }

    fun isProfileInList(profile: Profile?, profiles: List<Profile>): Boolean = isProfileSelectable(profile, profiles)

    val isKidsProfile: Boolean get() = getCurrentProfile()?.profileAgeType == KIDS

    val isKidsMode: Boolean get() = isKidsProfile

    /** A PIN-protected current profile must be unlocked before content is shown. */
    fun isProfileLocked(): Boolean = getCurrentProfile()?.pinProtected == true

    /** Forgets the current profile (the profile list stays). */
    fun reset() {
        setCurrentProfile(null)
    }

    fun resetProfile() = reset()

    fun clearState() = reset()

    /** Forgets the profiles and the current profile. */
    fun clearProfiles() {
        store.remove(KEY_PROFILES)
        setCurrentProfile(null)
    }

    fun hasKidsProfile(): Boolean = getProfiles().any { it.profileAgeType == KIDS }

    /** True while the toolbar profile picker is loading the profiles (shared by all instances). */
    fun getProfileSelectionState(): ObservableBoolean = profileSelectionState

    /** Kids profiles see the restricted settings until the household PIN unlocks them. */
    fun isRestrictedSettings(): Boolean = isKidsProfile

    /** The avatar tooltips are offered until shown once: create while below the profile limit, switch with several profiles. */
    fun canCreateProfile(): Boolean =
        store.getBoolean(KEY_CREATE_TOOLTIP, true) && getProfiles().size < MAX_PROFILES

    fun canSwitchProfile(): Boolean =
        store.getBoolean(KEY_SWITCH_TOOLTIP, true) && getProfiles().size > 1

    fun setShowCreateProfileTooltip(show: Boolean) = store.putBoolean(KEY_CREATE_TOOLTIP, show)

    fun setShowSwitchProfileTooltip(show: Boolean) = store.putBoolean(KEY_SWITCH_TOOLTIP, show)

    /** Whether the toolbar's profile and search actions are enabled; off while a toolbar is expanded. */
    fun getPolicy(): ToolbarPolicy = toolbarPolicy

    class ToolbarPolicy {
        var isEnabled: Boolean = true
    }

    /** Onboarding guide state. */
    var isGuideShown: Boolean
        get() = store.getBoolean(KEY_GUIDE_SHOWN, false)
        set(value) = store.putBoolean(KEY_GUIDE_SHOWN, value)

    fun step(): Int = store.getInt(KEY_GUIDE_STEP, 0)

    fun setStep(step: Int) = store.putInt(KEY_GUIDE_STEP, step)

    /** Home prompts: the avatar tooltips (profile intro) and profile selection still to be shown. */
    fun isProfileIntroPending(): Boolean = canCreateProfile() || canSwitchProfile()

    fun isProfileSelectionPending(): Boolean = profileSelectionState.get()

    /** Called by each navigation screen on create: a profile must be chosen while profiles are on and none is selected. */
    fun initialize() {
        profileSelectionState.set(SettingsFlags.isFeatureEnabled("profiles") && getCurrentProfile() == null)
    }

    /** The home stripe tutorial (recommendation tooltip) is shown once per device. */
    fun wasRecommendationTooltipShown(): Boolean = store.getBoolean(KEY_RECOMMENDATION_TOOLTIP_SHOWN, false)

    fun isRecommendationTooltipDisabled(): Boolean = store.getBoolean(KEY_RECOMMENDATION_TOOLTIP_DISABLED, false)

    fun setRecommendationTooltipShown() = store.putBoolean(KEY_RECOMMENDATION_TOOLTIP_SHOWN, true)

    /** The current profile asks for its PIN. */
    fun isPinProtected(): Boolean = isProfileLocked()

    /** The current profile and its fields, as the profile settings edit them. */
    val profile: Profile? get() = getCurrentProfile()

    fun getAgeGroup(): String = getCurrentProfile()?.ageGroup ?: ""

    fun currentAgeGroup(): String? = getCurrentProfile()?.ageGroup

    val birthYear: Int? get() = getYear()

    fun getYear(): Int? = getCurrentProfile()?.year

    fun getName(): String? = getCurrentProfile()?.profileName

    fun getAvatar(): Avatar? = getCurrentProfile()?.avatar

    fun getAvatarId(): Long = getCurrentProfile()?.avatar?.id ?: -1L

    /** Below 18+ the profile's age group limits what it may watch, so a new age group needs a new session. */
    fun hasAgeGroupRestriction(): Boolean = getCurrentProfile()?.ageGroup != ADULT_AGE_GROUP

    fun setProfile(profile: Profile) = setCurrentProfile(profile)

    fun storeProfile(profile: Profile) = setCurrentProfile(profile)

    /** Writes the current profile into the household's profile list. */
    fun commitProfile() {
        val current = getCurrentProfile() ?: return
        saveProfiles(getProfiles().map { if (it.id == current.id) current else it })
    }

    fun persist() = commitProfile()

    /** The profile settings' edits not saved yet, which the unsaved-changes dialog saves. */
    fun applyUpdate(update: ProfileUpdate?) {
        if (update == null) store.remove(KEY_PENDING_UPDATE) else store.putString(KEY_PENDING_UPDATE, ItemParser().serialize(update))
    }

    fun pendingUpdate(): ProfileUpdate? {
        val json = store.readString(KEY_PENDING_UPDATE)
        return if (json.isEmpty()) null else ItemParser().parse(json, ProfileUpdate::class.java)
    }

    /**
     * The highest age rating the current profile may watch: the viewer's age from the profile's
     * birth year, unlimited without a profile or birth year.
     */
    fun getMaxAgeRating(): Int {
        val year = getCurrentProfile()?.year ?: return Int.MAX_VALUE
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year
    }

    /** Sports-mode tooltips are remembered per profile. */
    fun isTooltipShown(kind: TooltipKind): Boolean = EonDataController.getProfileStore().getBoolean(kind.sharedPrefsKey, false)

    fun setTooltipShown(kind: TooltipKind) = EonDataController.getProfileStore().putBoolean(kind.sharedPrefsKey, true)

    companion object {
        private const val KEY_PROFILES = "profiles_list"
        private const val KEY_CREATE_TOOLTIP = "show_create_profile_tooltip"
        private const val KEY_SWITCH_TOOLTIP = "show_switch_profile_tooltip"
        private const val KEY_GUIDE_SHOWN = "is_guide_shown"
        private const val KEY_GUIDE_STEP = "guide_step"
        private const val KEY_RECOMMENDATION_TOOLTIP_SHOWN = "stripes_tooltip_shown"
        private const val KEY_RECOMMENDATION_TOOLTIP_DISABLED = "stripes_tooltip_disabled"
        private const val MAX_PROFILES = 6
        private val profileSelectionState = ObservableBoolean(false)
        private val toolbarPolicy = ToolbarPolicy()
        private const val KEY_CURRENT = "current_profile"
        private const val KEY_PENDING_UPDATE = "pending_profile_update"
        private const val ADULT_AGE_GROUP = "AGE_18_PLUS"
    }
}
