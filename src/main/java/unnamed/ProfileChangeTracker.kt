/*
 * Tracks which profile fields differ from the values held in the GuideViewModel. Each update
 * method recomputes one flag against the view model and returns it. hasChanges stays true while
 * any flag is set, and reset clears them all without reading the view model.
 */
package unnamed

class ProfileChangeTracker(val profileUtil: GuideViewModel) {

    var nameChanged = false
    var ageGroupChanged = false
    var yearChanged = false
    var avatarChanged = false
    var pinChanged = false

    fun updateAgeGroup(profileAgeGroup: String?): Boolean {
        ageGroupChanged = profileUtil.getAgeGroup() != profileAgeGroup
        return ageGroupChanged
    }

    fun updateAvatarId(profileAvatarId: Long): Boolean {
        avatarChanged = profileUtil.getAvatarId() != profileAvatarId
        return avatarChanged
    }

    fun updatePinProtected(isProfilePinProtected: Boolean): Boolean {
        pinChanged = isProfilePinProtected != profileUtil.isPinProtected()
        return pinChanged
    }

    fun updateName(profileName: String): Boolean {
        nameChanged = profileUtil.getName() != profileName
        return nameChanged
    }

    fun hasChanges(): Boolean = nameChanged || ageGroupChanged || yearChanged || avatarChanged || pinChanged

    fun updateYear(profileYear: Long?): Boolean {
        // The view model's year is widened to Long first; a null year there differs from every
        // value except null.
        yearChanged = profileUtil.getYear()?.toLong() != profileYear
        return yearChanged
    }

    fun reset() {
        nameChanged = false
        ageGroupChanged = false
        yearChanged = false
        avatarChanged = false
        pinChanged = false
    }
}
