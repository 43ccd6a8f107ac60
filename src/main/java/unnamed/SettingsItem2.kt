package unnamed

/**
 * An entry of the settings menu list: section key, title and icon glyph.
 */
data class SettingsItem2(val id: String, val title: String, val icon: String)
