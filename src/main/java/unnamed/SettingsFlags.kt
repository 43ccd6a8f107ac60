/*
 * Holds the in-memory flag map that isFeatureEnabled reads. mergeFeatures adds remote toggles plus
 * supplied features without replacing keys already present, disableFeature forces a key off, and
 * resetFlags rebuilds the map from cachedFlags. loadFlags and fetchRemoteFlags only build and
 * return maps.
 */
package unnamed

import com.google.gson.reflect.TypeToken

object SettingsFlags {
    /** Java callers write SettingsFlags.instance.x(). */
    @JvmField val instance: SettingsFlags = this

    @JvmStatic fun getInstance(): SettingsFlags = this

    /**
     * Flag values consulted by isFeatureEnabled; a missing key counts as disabled.
     */
    private val overrides: HashMap<String, Boolean> = HashMap<String, Boolean>()
    var cachedFlags: HashMap<String, Boolean> = HashMap()
    private val preferences = lazy { EonDataController.getDefaultStore() }

    fun mergeFeatures(features: HashMap<String, Boolean>) {
        // Remote toggles go in first and features on top, so a supplied feature wins on the same
        // key; this local map shadows the cachedFlags property, which stays unchanged. Example:
        // remote {a:true}, features {a:false, b:true} and existing overrides {b:false} end as
        // {a:false, b:false}.
        val cachedFlags = HashMap(fetchRemoteFlags()).apply { putAll(features) }
        val list = mutableMapOf<String, Boolean>()
        for ((key, value) in cachedFlags) {
            if (!overrides.containsKey(key)) {
                list[key] = value
            }
        }
        overrides.putAll(list)
    }

    @JvmStatic
    fun disableFeature(identifier: String) {
        overrides[identifier] = false
    }

    fun loadFlags(): HashMap<String, Boolean> {
        val appFeatures = ProfileStorage.StorageFile.APP_FEATURES

        return if (ProfileStorage.fileExists(appFeatures)) {
            val data = ProfileStorage.readData(appFeatures)
            ParseUtil.parseType(data, object : TypeToken<HashMap<String, Boolean>>() {}.type) as HashMap<String, Boolean>?
                ?: hashMapOf()
        } else {
            hashMapOf()
        }
    }

    fun fetchRemoteFlags(): HashMap<String, Boolean> {
        val cdnFeatures = FeatureToggles().getFeatures()
        val featureMap = HashMap<String, Boolean>()

        for (feature in cdnFeatures) {
            // Null identifiers all collapse onto one fallback key, and a repeated identifier keeps
            // its last value.
            val (key, value) = (feature.identifier ?: "") to feature.isActive
            featureMap[key] = value
        }

        return featureMap
    }

    fun getPreferences(): KeyValueStore {
        return preferences.value
    }

    fun isAppStartedAfterError(): Boolean {
        return getPreferences().getBoolean("app_started_after_error")
    }

    @JvmStatic
    fun isFeatureEnabled(identifier: String): Boolean {
        return overrides[identifier] ?: false
    }

    /**
     * Because of the OR, a false or missing override cannot turn this off while FeatureConfig
     * reports it enabled.
     */
    val isNewPlayerInfoEnabled: Boolean
        get() = isFeatureEnabled("newPlayerInfo") || FeatureConfig().isNewPlayerInfoEnabled()

    val isSkipIntroEnabled: Boolean
        get() = isFeatureEnabled("skipIntro") || FeatureConfig().isEnabled("skip_intro")

    /**
     * Clearing first also drops entries set by disableFeature.
     */
    fun resetFlags() {
        overrides.clear()
        overrides.putAll(cachedFlags)
    }

    /** The broker's app features mark this device model as not supported. */
    @JvmStatic
    fun isDeviceNotSupported(): Boolean = isFeatureEnabled("deviceNotSupported")

    @JvmStatic
    fun setAppStartedAfterError(isAfterError: Boolean) {
        getPreferences().putBoolean("app_started_after_error", isAfterError)
    }
}
