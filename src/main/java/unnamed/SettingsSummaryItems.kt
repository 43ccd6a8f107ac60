/*
 * Builds the read-only rows of the settings summary section, such as device id, subscription
 * package, TV model, video quality, language, carrier and app version. populateItems is the only
 * entry point, and the order of its add calls fixes the order of the rows. The rows live in the
 * shared items list inherited from SettingsItemBase. Each row is a SettingsTextItem holding a key,
 * a label from StringResources and a value; a missing value becomes an empty string rather than
 * dropping the row.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager

import androidx.fragment.app.Fragment

class SettingsSummaryItems(metadata: SettingsItem.ItemLabel) : SettingsItemBase(metadata) {

    override fun populateItems(fragment: Fragment) {
        // A second call clears the rows the first one added, as the other sections do.
        if (isInitialized()) {
            resetItems()
        }
        addDeviceIdItem()
        addPackageItem()
        addTvModelItem()
        addVideoQualityItem()
        addLanguageItem()
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment has a context.
        addCarrierItem(fragment.requireContext())
        addVersionItem(fragment.requireContext())
        // onItemsAdded runs only when isInitialized() still reports false after all rows are
        // added.
        if (!isInitialized()) {
            onItemsAdded()
        }
        // Rows that are not SettingsTextItem map to null, so they are logged as "Settings Summary
        // Item: null".
        items.map { it as? SettingsTextItem }.forEach { Logger4.log("Settings Summary Item: " + it?.subtitle) }
    }

    private fun addCarrierItem(context: Context) {
        val isConnected: Boolean = NetworkUtil.isNetworkAvailable(context)
        val hasPhoneFeature: Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

        var showItem = true
        // Despite its name this holds the row's value text, and showItem decides whether the row
        // is kept. Being connected takes priority over the telephony feature check.
        val hasNetworkOperatorName: String = when {
            isConnected -> {
                // Connected, so there may or may not be a cellular radio.
                // Show the network operator name if a telephony manager is available; otherwise hide this item.
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (telephonyManager == null) {
                    showItem = false
                    ""
                } else {
                    telephonyManager.networkOperatorName
                }
            }
            hasPhoneFeature ->
                // There's a cellular radio on the device, so show this item with the 'no information' text.
                StringResources.getText("general_noinformation_title")
            else -> {
                // There's no cellular radio on the device, so hide this item.
                showItem = false
                ""
            }
        }
        val itemLabelText = StringResources.getText("settings_summary_carrier")
        val carrierItem = SettingsTextItem("settings_summary_carrier", itemLabelText, hasNetworkOperatorName)
        with(items) {
            // The hidden case calls remove with a newly built item instead of simply skipping the
            // add.
            if (showItem) {
                add(carrierItem)
            } else {
                remove(carrierItem)
            }
        }
    }

    private fun addDeviceIdItem() {
        // With the friendlyId flag off, no device id row is added at all.
        if (!SettingsFlags.isFeatureEnabled("friendlyId")) {
            return
        }
        items.add(
            SettingsTextItem(
                "device id",
                StringResources.getText("login_deviceid_title"),
                DeviceInfo.getDeviceId()
            )
        )
    }

    private fun addLanguageItem() {
        items.add(
            SettingsTextItem(
                SettingsSection.LANGUAGE.key(),
                StringResources.getText("settings_language"),
                LanguageCache.getLanguageName() ?: ""
            )
        )
    }

    private fun addTvModelItem() {
        items.add(
            SettingsTextItem(
                "stb_settings_systempreferences_software_tv_model",
                StringResources.getText("stb_settings_systempreferences_software_tv_model"),
                Build.MODEL
            )
        )
    }

    private fun addPackageItem() {
        // With no household, the row is still shown with an empty value.
        val packageName = UcApplication.getInstance().household?.packageName ?: ""
        items.add(
            SettingsTextItem(
                "settings_summary_subscriptionpackage",
                StringResources.getText("settings_summary_subscriptionpackage"),
                packageName
            )
        )
    }

    private fun addVersionItem(context: Context) {
        var version = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // For example, versionName "2.1" and versionCode 40 give "2.1 (40)".
            version = "${packageInfo.versionName} (${packageInfo.versionCode})"
        } catch (exception: PackageManager.NameNotFoundException) {
            // The exception is only logged, so the row is still added with an empty version.
            Logger4.logException(exception)
        }
        items.add(
            SettingsTextItem(
                "settings_about_aboutsection_version",
                StringResources.getText("settings_about_aboutsection_version"),
                version,
                false
            )
        )
    }

    private fun addVideoQualityItem() {
        items.add(
            SettingsTextItem(
                SettingsSection.VIDEO_QUALITY.key(),
                StringResources.getText("settings_summary_videoquality"),
                getVideoQualityText()
            )
        )
    }

    /**
     * The Wi-Fi setting is checked first. Only when it is "OFF" does the cellular setting decide
     * the text. A Wi-Fi value outside the five cases leaves the result empty.
     */
    private fun getVideoQualityText(): String {
        var videoQuality = ""
        // A new DownloadPreferences is created on each call, so the text reflects the stored
        // values at the moment populateItems runs.
        val preferenceCache = DownloadPreferences()
        when (preferenceCache.getVideoQualityWifi()) {
            "OFF" -> {
                videoQuality = getCellularQualityText(preferenceCache)
            }
            "AUTO" -> {
                videoQuality = StringResources.getText("settings_videoquality_wifi_auto")
            }
            "LOW" -> {
                videoQuality = StringResources.getText("settings_videoquality_wifi_low")
            }
            "MID" -> {
                videoQuality = StringResources.getText("settings_videoquality_wifi_medium")
            }
            "HIGH" -> {
                videoQuality = StringResources.getText("settings_videoquality_wifi_high")
            }
        }
        return videoQuality
    }

    companion object {

        private fun getCellularQualityText(preferenceCache: DownloadPreferences): String {
            // Cellular "AUTO" reuses the Wi-Fi auto string. "OFF" and any unknown value both
            // return the fixed text "Off", which does not come from StringResources.
            return when (preferenceCache.getVideoQualityCellular()) {
                "AUTO" ->
                    StringResources.getText("settings_videoquality_wifi_auto")
                "HIGH" ->
                    StringResources.getText("settings_videoquality_cellular_high")
                "MID" ->
                    StringResources.getText("settings_videoquality_cellular_medium")
                "LOW" ->
                    StringResources.getText("settings_videoquality_cellular_low")
                "OFF" ->
                    "Off"
                else ->
                    "Off"
            }
        }
    }
}
