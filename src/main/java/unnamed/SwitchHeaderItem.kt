/*
 * Describes a switch header row by its type string and layout; isChecked is a var, so the state
 * can change after the item is created.
 */
package unnamed

import com.ug.eon.android.R

/**
 * A titled on/off switch row.
 */
class SwitchHeaderItem(identifier: String, val title: String, var isChecked: Boolean) : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_SWITCH_HEADER_HOLDER"

    override fun getLayoutRes(): Int = R.layout.holder_settings_switch_header
}
