/*
 * Divider list item with a fixed type string and the settings separator layout.
 */
package unnamed

import com.ug.eon.android.R

/** A divider line between rows. */
class SeparatorItem(identifier: String = "separator") : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_SEPARATOR_HOLDER"

    override fun getLayoutRes(): Int = R.layout.holder_settings_separator
}
