package unnamed

import com.ug.eon.android.R

/**
 * Debug action row; ActionViewHolder picks the action from the id.
 */
class SwitchItem(identifier: String) : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_ACTION_HOLDER"

    override fun getLayoutRes(): Int = R.layout.holder_settings_action
}
