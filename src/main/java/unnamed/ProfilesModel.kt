package unnamed

/** Profile state for the home layout: whether the profiles feature (avatar, switching) is on. */
class ProfilesModel {
    val isEnabled: Boolean
        get() = SettingsFlags.isFeatureEnabled("profiles")
}
