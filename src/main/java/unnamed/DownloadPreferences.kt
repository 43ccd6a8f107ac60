/*
 * Reads and writes download and playback preferences in two key-value stores. The default store
 * holds the numeric quality, the Wi-Fi-only flag and the per-network quality strings, while the
 * profile store holds the language, the reminder and a JSON map of external warnings already
 * shown. The warning map is read, changed and written back whole as one string on every mark.
 * applyPreferences takes a list of Preference entries and passes each known key to the matching
 * setter, adjusting the Wi-Fi quality by the cellular value and the current connection.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.uc.android.model.user.Preference

class DownloadPreferences : DownloadSettings {
    val settings: KeyValueStore = EonDataController.getDefaultStore()
    val secureSettings: KeyValueStore = EonDataController.getProfileStore()

    /**
     * When nothing is stored, falls back to 7000 if the application's isCacheEnabled flag is set,
     * else 3500.
     */
    override fun getVideoQuality(): Int =
        settings.getInt(
            "DOWNLOAD_VIDEO_QUALITY",
            if (UcApplication.getInstance().isCacheEnabled) 7000 else 3500
        )

    override fun setVideoQuality(quality: Int) {
        settings.putInt("DOWNLOAD_VIDEO_QUALITY", quality)
    }

    val isDownloadWifiOnly: Boolean
        get() = settings.getBoolean("DOWNLOAD_WIFI_ONLY", true)

    /**
     * Reads the current value and then writes its inverse, so with nothing stored the first toggle
     * turns the default true into false.
     */
    fun toggleDownloadWifiOnly() {
        settings.putBoolean("DOWNLOAD_WIFI_ONLY", !isDownloadWifiOnly)
    }

    fun getLanguage(): String? = secureSettings.getString("LANGUAGE")

    fun setLanguage(lang: String?) {
        secureSettings.putString("LANGUAGE", lang)
    }

    fun getReminder(): String? = secureSettings.getString("REMINDER")

    fun setReminder(reminder: String?) {
        secureSettings.putString("REMINDER", reminder)
    }

    fun getVideoQualityWifi(): String? = settings.getString("VIDEO_QUALITY_WIFI")

    fun setVideoQualityWifi(quality: String?) {
        settings.putString("VIDEO_QUALITY_WIFI", quality)
    }

    fun getVideoQualityCellular(): String? = settings.getString("VIDEO_QUALITY_CELLULAR")

    fun setVideoQualityCellular(quality: String?) {
        settings.putString("VIDEO_QUALITY_CELLULAR", quality)
    }

    fun clearVideoQualityOverrides() {
        settings.remove("VIDEO_QUALITY_WIFI")
        settings.remove("VIDEO_QUALITY_CELLULAR")
    }

    /**
     * Returns false when the parsed map is null or holds no entry for id.
     */
    fun isExternalWarningShown(id: Long): Boolean {
        val adHocWarnings =
            ItemParser().fromJson<HashMap<Long, Boolean>>(
                secureSettings.getString("EXTERNAL_SERVICE_WARNING"),
                WarningMapReadType().type
            )
        return adHocWarnings?.get(id) ?: false
    }

    /**
     * A null parse result starts an empty map, so the first mark stores a map with only this id.
     */
    fun markExternalWarningShown(id: Long) {
        var adHocWarnings = ItemParser().fromJson<HashMap<Long, Boolean>>(
            secureSettings.getString("EXTERNAL_SERVICE_WARNING"),
            WarningMapWriteType().type
        )
        if (adHocWarnings == null) {
            adHocWarnings = HashMap()
        }
        adHocWarnings[id] = true
        secureSettings.putString("EXTERNAL_SERVICE_WARNING", ItemParser().toJson(adHocWarnings))
    }

    fun applyPreferences(preferencesList: ArrayList<Preference>) {
        // An empty list leaves both stores untouched.
        if (preferencesList.isEmpty()) return
        // Takes the value of the first cellular entry, found before the loop so the Wi-Fi rule can
        // use it whatever order the entries come in.
        val proxyVideoQuality =
            preferencesList.firstOrNull { preference ->
                preference.preferenceKey == Preference.PreferenceKey.VIDEO_QUALITY_CELLULAR
            }?.preferenceValue
        val wifiConnection = NetworkUtil.isWifiEnabled()
        preferencesList.forEach { preference ->
            when (preference.preferenceKey) {
                Preference.PreferenceKey.LANGUAGE -> setLanguage(preference.preferenceValue)
                Preference.PreferenceKey.REMINDER -> setReminder(preference.preferenceValue)
                Preference.PreferenceKey.VIDEO_QUALITY_WIFI -> {
                    // A Wi-Fi "OFF" becomes "AUTO" when the cellular value is also "OFF" or Wi-Fi
                    // is not enabled; for example, Wi-Fi "OFF" with cellular "AUTO" while on Wi-Fi
                    // keeps "OFF".
                    if (preference.preferenceValue == "OFF" && (proxyVideoQuality == "OFF" || !wifiConnection)) {
                        setVideoQualityWifi("AUTO")
                    } else {
                        setVideoQualityWifi(preference.preferenceValue)
                    }
                }

                Preference.PreferenceKey.VIDEO_QUALITY_CELLULAR -> setVideoQualityCellular(
                    preference.preferenceValue
                )

                else -> {}
            }
        }
    }

    /**
     * Both tokens capture the same generic map type, which lets Gson rebuild HashMap<Long,
     * Boolean> despite erasure.
     */
    class WarningMapReadType : TypeToken<HashMap<Long, Boolean>>()

    class WarningMapWriteType : TypeToken<HashMap<Long, Boolean>>()
}
