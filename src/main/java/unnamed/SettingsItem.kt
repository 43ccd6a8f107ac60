package unnamed

/**
 * A settings section: its label, whether it is compact, its icon glyph and the presenter that
 * fills its rows.
 */
class SettingsItem(
    val label: ItemLabel,
    val isCompact: Boolean,
    val icon: String,
    val presenter: SettingsItemBase
) {
    /** The section key (as in SettingsSection.key()) and its localized title. */
    data class ItemLabel(val key: String, val title: String)
}

typealias ItemLabel = SettingsItem.ItemLabel
