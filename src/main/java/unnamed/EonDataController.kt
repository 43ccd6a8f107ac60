/*
 * Lazily creates and caches two key-value stores: an app-wide default store and a store for the
 * current profile. The profile store is backed by SharedPreferences whose file name joins the
 * signed-in username and the profile id. refresh drops only the cached profile store, so the next
 * getProfileStore call rebuilds it for whichever profile is current then. The default store stays
 * cached.
 */
package unnamed

object EonDataController {

    private var defaultStoreInstance: KeyValueStore? = null
    private var profileStoreInstance: KeyValueStore? = null

    @JvmStatic
    fun getDefaultStore(): KeyValueStore {
        if (defaultStoreInstance == null) {
            defaultStoreInstance = PreferenceStore.createDefault()
        }
        return defaultStoreInstance!!
    }

    @JvmStatic
    fun getProfileStore(): KeyValueStore {
        if (profileStoreInstance == null) {
            val profile = GuideViewModel().currentProfile()
            // A missing or default profile maps to -1, which createStore turns into the "DEFAULT"
            // suffix.
            val profileId = if(profile == null || profile.isDefault) -1L else profile.id
            profileStoreInstance = createStore(profileId)
        }
        return profileStoreInstance!!
    }

    fun createStore(profileId: Long): KeyValueStore {
        val id = if (profileId == -1L) "DEFAULT" else profileId.toString()
        // For example, profile 42 gives "<username>-42" and profile -1 gives "<username>-DEFAULT".
        val preferencesKey = AuthSession.getUsername() + "-" + id
        // Mode 0 is Context.MODE_PRIVATE.
        val preferencesStore = UcApplication.getInstance().getSharedPreferences(preferencesKey, 0)
        return SharedPreferencesStore(preferencesStore)
    }

    /** App-wide settings: the default store. */
    @JvmStatic
    fun getSettings(): KeyValueStore = getDefaultStore()

    /** Settings of the current profile. */
    @JvmStatic
    fun getPreferences(): KeyValueStore = getProfileStore()

    @JvmStatic
    fun refresh() {
        Logger4.debug("EonDataController", "refresh")
        profileStoreInstance = null
        // Banner tracking state is also reset along with the profile store.
        BannerTracker.reset()
    }

}
