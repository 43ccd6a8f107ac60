/*
 * Builds the download settings list: a Wi-Fi-only switch, one checkable row per video quality and
 * a delete-all button, with spacing and dividers that differ in edit mode. Clicks are wired in
 * onBindViewHolder and forwarded to a listener, which is the fragment when it implements
 * LifecycleListener and otherwise an object that writes the download preferences and rebuilds the
 * list. populateItems must run before any click, since it assigns the listener.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class DownloadSettingsAdapter(metadata: SettingsItem.ItemLabel) : SettingsItemBase(metadata) {
  private lateinit var listener: LifecycleListener

  private val selection: DownloadPreferences = DownloadPreferences()
  /**
   * Computed once at construction: in edit mode the description sits inside the switch row,
   * otherwise it is added as a separate text row instead.
   */
  private val wifiToggleDescription: String? =
    if (isEditMode()) StringResources.getText("settings_downloads_wifi_toggle_desc") else null
  private val qualityOptions: List<VideoQuality> = VideoQuality.all()

  override fun populateItems(fragment: Fragment) {
    // Reassigned on every populate, including rebuilds.
    listener = fragment as? LifecycleListener ?: preferencesListener(fragment)
    if (isEditMode()) {
      addSpacer()
    } else {
      items.add(SpacerItem(height = 20))
      addDivider()
    }

    addWifiToggle()
    addQualityItems()
    addDeleteAllButton()
  }

  override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    if (holder is DescribedSwitchHolder) {
      // Any earlier touch listener is removed before the click listener is attached.
      holder.switchView.setOnTouchListener(null)
      // The state is read at bind time and captured in the click handler.
      val checked = holder.switchView.isChecked()
      holder.switchView.setOnClickListener { v -> onToggleClicked(holder, checked, v) }
    }
    if (holder is TextButtonViewHolder) {
      holder.itemView.setOnClickListener() { v -> onDeleteAllClicked(v) }
    }
    if (holder is CheckboxHolder) {
      // A bound item that is not a QualityItem yields null, and the click then does nothing
      // because no id is found.
      val item = holder.itemRef.get() as? QualityItem
      holder.itemView.setOnClickListener() { v -> onQualityOptionClicked(item, v) }
    }
  }

  private fun onToggleClicked(holder: DescribedSwitchHolder, checked: Boolean, view: View?) {
    holder.switchView.setChecked(checked)
    listener.onRefresh()
  }

  private fun onDeleteAllClicked(view: View?) {
    listener.onDestroy()
  }

  private fun onQualityOptionClicked(item: QualityItem?, view: View?) {
    val qid = item?.qualityId
    if (qid != null) {
      // The id travels as a string on the item and is parsed back here, e.g. "2" becomes 2 for
      // VideoQuality.fromId.
      val newQuality = VideoQuality.fromId(qid.toInt())
      listener.onStateChanged(newQuality)
    }
  }

  private fun addWifiToggle() {
    items.add(
      DescribedSwitchItem(
        "SETTINGS_DESCRIBED_SWITCH_HOLDER",
        StringResources.getText("settings_downloads_wifi_toggle"),
        wifiToggleDescription,
        selection.isDownloadWifiOnly,
        isEditMode()
      )
    )
    if (!isEditMode()) {
      addDivider()
      items.add(SettingsTextItem("SETTINGS_TEXT_HOLDER", StringResources.getText("settings_downloads_wifi_toggle_desc")))
    }
  }

  private fun addDeleteAllButton() {
    items.add(
      ButtonItem(
        "SETTINGS_BUTTON_HOLDER",
        title = StringResources.getText("settings_downloads_deleteall"),
        showSeparator = !isEditMode()
      )
    )
  }

  private fun addQualityItems() {
    addHeader(StringResources.getText("settings_downloads_quality"))
    if (!isEditMode()) addDivider()

    qualityOptions.forEachIndexed { index, option ->
      val isLast = (index == qualityOptions.lastIndex)
      items.add(
        QualityItem(
          "download_quality",
          qualityId = option.id.toString(),
          title = StringResources.getText(option.titleKey),
          isChecked = selection.getVideoQuality() == option.id,
          showTopSeparator = true,
          showBottomSeparator = !isLast,
          summary = StringResources.getText(option.summaryKey)
        )
      )
      if (isLast && !isEditMode()) addDivider()
    }
  }

  /**
   * Without a host that handles the choices, they go straight to the download preferences and the
   * list is rebuilt.
   */
  private fun preferencesListener(fragment: Fragment) = object : LifecycleListener {
    override fun onStateChanged(state: VideoQuality) {
      selection.setVideoQuality(state.id)
      rebuild(fragment)
    }

    override fun onRefresh() {
      selection.toggleDownloadWifiOnly()
      rebuild(fragment)
    }

    override fun onDestroy() {
      Logger4.debug("DownloadSettings", "delete all downloads")
      // Clearing runs on the IO dispatcher in a new scope, so the click returns at once and the
      // list is not rebuilt.
      CoroutineScope(Dispatchers.IO).launch { KoinJavaComponent.get<AssetDownloader>(AssetDownloader::class.java).clearAllData() }
    }
  }

  private fun rebuild(fragment: Fragment) {
    // Items are cleared first so repopulating does not append a second copy of every row.
    resetItems()
    populateItems(fragment)
    onItemsAdded()
  }

  companion object
}
