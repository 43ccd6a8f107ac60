package unnamed

/**
 * Local developer switches (settings list), stored as booleans in the default store under their
 * own identifiers. The broker's feature flags are [SettingsFlags].
 */
class FeatureConfig {

    fun isEnabled(identifier: String): Boolean = EonDataController.getDefaultStore().getBoolean(identifier)

    fun isNewPlayerInfoEnabled(): Boolean = isEnabled("newPlayerInfo")
}
