package unnamed

object SettingsFlags {
    private val overrides: HashMap<String, Boolean> = HashMap<String, Boolean>()
    var cachedFlags: HashMap<String, Boolean> = HashMap()
    /**
     * The store is fetched on first use, not when this object loads.
     */
    private val preferences = lazy { DataController.getDefaultStore() }

    fun mergeFeatures(features: HashMap<String, Boolean>) {
        val cachedFlags = FeatureMaps.merge(fetchRemoteFlags(), features)
        val list = mutableMapOf<String, Boolean>()
        for ((key, value) in cachedFlags) {
            // Keys already in overrides keep their value and only new keys are added, so an
            // earlier disableFeature survives a merge.
            if (!overrides.containsKey(key)) {
                list[key] = value
            }
        }
        overrides.putAll(list)
    }

    fun disableFeature(identifier: String) {
        overrides[identifier] = false
    }

    fun loadFlags(): HashMap<String, Boolean> {
        val appFeatures = UCInternalStorage.FileName.APP_FEATURES

        // A missing file, or data that parses to null, gives an empty map.
        return if (UCInternalStorage.fileExists(appFeatures)) {
            val data = UCInternalStorage.readData(appFeatures)
            ParseUtil.parseType(data, object : TypeToken<HashMap<String, Boolean>>() {}.type) as HashMap<String, Boolean>?
                ?: hashMapOf()
        } else {
            hashMapOf()
        }
    }

    fun fetchRemoteFlags(): HashMap<String, Boolean> {
        val cdnFeatures = CdnFeatureProvider().getFeatures().toItemList()
        val featureMap = HashMap<String, Boolean>()

        for (feature in cdnFeatures) {
            val (key, value) = feature.getIdentifier() to feature.isActive()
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

    fun isFeatureEnabled(identifier: String): Boolean {
        // Any flag that was never merged or set reads as false.
        return overrides[identifier] ?: false
    }

    val isNewPlayerInfoEnabled: Boolean
        get() = isFeatureEnabled("newPlayerInfo") || FeatureConfig().isNewPlayerInfoEnabled()

    val isSkipIntroEnabled: Boolean
        get() = isFeatureEnabled("skipIntro") || FeatureConfig().isEnabled("skip_intro")

    fun resetFlags() {
        // Drops every merged flag and disableFeature call, leaving only what cachedFlags holds.
        overrides.clear()
        overrides.putAll(cachedFlags)
    }

    fun setAppStartedAfterError(isAfterError: Boolean) {
        getPreferences().putBoolean("app_started_after_error", isAfterError)
    }
}
