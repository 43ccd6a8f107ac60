package unnamed

/**
 * The app-wide preferences file (the default store of [EonDataController]).
 */
object PreferenceStore {

    /** A store over the application's default shared preferences file. */
    @JvmStatic
    fun createDefault(): KeyValueStore {
        val app = UcApplication.getInstance()
        return SharedPreferencesStore(app.getSharedPreferences(app.packageName + "_preferences", 0))
    }

    @JvmStatic fun getInstance(): KeyValueStore = EonDataController.getDefaultStore()
    @JvmStatic fun get(): KeyValueStore = getInstance()
    @JvmStatic fun getPreferences(): KeyValueStore = getInstance()
    @JvmStatic fun getEditor(): KeyValueStore = getInstance()
    @JvmStatic fun getInt(key: String, defaultValue: Int): Int = getInstance().getInt(key, defaultValue)
    @JvmStatic fun getLong(key: String, defaultValue: Long): Long = getInstance().getLong(key, defaultValue)
}
