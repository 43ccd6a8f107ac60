/*
 * Builds a settings list of two plain switches followed by eight feature-flag header switches,
 * each one starting in its flag's current state. When the switch view in a header holder is
 * clicked, that holder and the switch's checked state go to one optional callback set from
 * outside. The callback is read on each click, so it can be set or replaced at any time.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SettingsListAdapter(metadata:SettingsItem.ItemLabel) : SettingsItemBase(metadata) {

    private var onCheckedChangeListener: ((holder: SwitchHeaderHolder, isChecked: Boolean) -> Unit)? = null

    override fun populateItems(fragment: Fragment) {
        // An already initialized list goes through resetItems before the entries are added again.
        if (isInitialized()) {
            resetItems()
        }
        items.add(SwitchItem("send_logs"))
        items.add(SwitchItem("enter_passive_mode"))
        // A new FeatureConfig is created on each populate, and each header's initial state is
        // looked up with the same key the item is given.
        val featureFlagsService = FeatureConfig()
        items.add(SwitchHeaderItem("player_stats_widget", "Player Stats Widget", featureFlagsService.isEnabled("player_stats_widget")))
        items.add(SwitchHeaderItem("download_to_go", "Download 2 Go", featureFlagsService.isEnabled("download_to_go")))
        items.add(SwitchHeaderItem("offline_mode", "Offline mode", featureFlagsService.isEnabled("offline_mode")))
        items.add(SwitchHeaderItem("mango_player", "Mango player", featureFlagsService.isEnabled("mango_player")))
        items.add(SwitchHeaderItem("DRM_PREAUTH", "DRM PreAuth", featureFlagsService.isEnabled("DRM_PREAUTH")))
        items.add(SwitchHeaderItem("vod2_0", "VoD 2.0", featureFlagsService.isEnabled("vod2_0")))
        items.add(SwitchHeaderItem("dynamicMenuLinks", "Dynamic navigation", featureFlagsService.isEnabled("dynamicMenuLinks")))
        items.add(SwitchHeaderItem("skip_intro", "Skip Intro", featureFlagsService.isEnabled("skip_intro")))
        // Runs once, after all ten items are in the list.
        onItemsAdded()
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Only SwitchHeaderHolder instances get a click hook; holders of other types come back
        // from the base unchanged.
        return super.createViewHolder(parent, viewType).apply {
            (this as? SwitchHeaderHolder)?.also { holder: SwitchHeaderHolder ->
                holder.switchView.setOnClickListener {
                    onHolderClick(holder)
                }
            }
        }
    }

    private fun onHolderClick(holder: SwitchHeaderHolder) {
        // If no listener is set, the click has no effect here.
        onCheckedChangeListener?.invoke(holder, holder.switchView.isChecked)
    }

    fun setOnCheckedChangeListener(listener: ((holderViewModel: SwitchHeaderHolder, isChecked: Boolean) -> Unit)?) {
        // Passing null removes the callback.
        this.onCheckedChangeListener = listener
    }
}
