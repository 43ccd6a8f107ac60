package unnamed

/**
 * Global options kept in the default key-value store.
 */
object GlobalOptions {
    /**
     * The default store is fetched on first access to preferences, not when this object loads.
     */
    private val preferencesDelegate = lazy { EonDataController.getDefaultStore() }
    val preferences: KeyValueStore by preferencesDelegate

    @JvmStatic
    val isGlobalVodOption: Boolean
        get() = preferences.getBoolean("globalVodOption")

    /**
     * Removes both keys, so later reads fall back to the store's default.
     */
    @JvmStatic
    fun clearGlobalOptions() {
        preferences.remove("globalCutvOption")
        preferences.remove("globalVodOption")
    }

    /**
     * Stores the global cuTV option.
     */
    @JvmStatic
    fun setGlobalCutvOption(booleanValue: Boolean) {
        preferences.putBoolean("globalCutvOption", booleanValue)
    }

    /**
     * Stores the global VoD option.
     */
    @JvmStatic
    fun setGlobalVodOption(booleanValue: Boolean) {
        preferences.putBoolean("globalVodOption", booleanValue)
    }
}
