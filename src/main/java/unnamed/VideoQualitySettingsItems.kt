/*
 * Builds the video quality settings list: a title and checkbox options for Wi-Fi, then the same
 * for cellular, each checked against the value stored in DownloadPreferences. Option ids carry a
 * wifi_ or cellular_ prefix before the value, and select() splits that id back into network and
 * value. A tap stores the value locally, moves the check within that network's group and redraws
 * the list. It then sends the preference to the server, whose answer is only logged.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.uc.android.model.user.Preference

/**
 * Video quality section: the Wi-Fi and the cellular streaming quality. A choice is stored locally
 * at once and saved as a preference on the server.
 */
class VideoQualitySettingsItems(metadata: ItemLabel) : SettingsItemBase(metadata) {

    override fun populateItems(fragment: Fragment) {
        // Clearing first lets the section be rebuilt without doubling its items.
        if (isInitialized()) {
            resetItems()
        }
        val preferences = DownloadPreferences()
        items.add(TitleItem("wifi_title", StringResources.getTextFor("settings_videoquality_wifi_title")))
        // Each option id is prefix plus value, e.g. wifi_HIGH, and it is checked when the value
        // equals the stored one.
        WIFI_OPTIONS.forEach { (value, key) ->
            items.add(QualityOption(WIFI_PREFIX + value, StringResources.getTextFor(key), value == preferences.getVideoQualityWifi()))
        }
        items.add(TitleItem("cellular_title", StringResources.getTextFor("settings_videoquality_cellular_title")))
        CELLULAR_OPTIONS.forEach { (value, key) ->
            items.add(QualityOption(CELLULAR_PREFIX + value, StringResources.getTextFor(key), value == preferences.getVideoQualityCellular()))
        }
        onItemsAdded()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Title rows are not QualityOption and get no click listener.
        val item = items[position] as? QualityOption ?: return
        holder.itemView.setOnClickListener { select(item) }
    }

    private fun select(option: QualityOption) {
        val wifi = option.id.startsWith(WIFI_PREFIX)
        // Example: cellular_OFF gives wifi false and value OFF.
        val value = option.id.substringAfter(if (wifi) WIFI_PREFIX else CELLULAR_PREFIX)
        val preferences = DownloadPreferences()
        val key = if (wifi) {
            preferences.setVideoQualityWifi(value)
            Preference.PreferenceKey.VIDEO_QUALITY_WIFI
        } else {
            preferences.setVideoQualityCellular(value)
            Preference.PreferenceKey.VIDEO_QUALITY_CELLULAR
        }
        // Only options of the same network change, so a Wi-Fi tap keeps the cellular check, and
        // only the tapped option ends up checked in its group.
        items.filterIsInstance<QualityOption>()
            .filter { it.id.startsWith(if (wifi) WIFI_PREFIX else CELLULAR_PREFIX) }
            .forEach { it.isChecked = it === option }
        adapter.notifyDataSetChanged()
        // The value is already saved locally, and a server error is only logged, so the list and
        // the local choice stay as picked.
        UcApplication.getInstance().getEventBus().savePreference(Preference(key, value), object : ResultCallback<Int>() {
            override fun onSuccess(result: Int) {
                Logger4.debug("VideoQuality", "saved $key=$value")
            }

            override fun onError(error: ApiError) {
                Logger4.error("VideoQuality", "not saved $key=$value")
            }
        })
    }

    class QualityOption(identifier: String, title: String, checked: Boolean) : CheckboxItem(identifier, title, checked)

    companion object {
        private const val WIFI_PREFIX = "wifi_"
        private const val CELLULAR_PREFIX = "cellular_"
        private val WIFI_OPTIONS = listOf(
            "AUTO" to "settings_videoquality_wifi_auto",
            "HIGH" to "settings_videoquality_wifi_high",
            "MID" to "settings_videoquality_wifi_medium",
            "LOW" to "settings_videoquality_wifi_low"
        )
        private val CELLULAR_OPTIONS = listOf(
            "AUTO" to "settings_videoquality_wifi_auto",
            "HIGH" to "settings_videoquality_cellular_high",
            "MID" to "settings_videoquality_cellular_medium",
            "LOW" to "settings_videoquality_cellular_low",
            "OFF" to "settings_videoquality_cellular_off"
        )
    }
}
