package unnamed

import com.ug.eon.android.R

/**
 * An information line shown above a section's options.
 */
class TitleItem(identifier: String, val title: String) : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_APPEARANCE_INFO_HOLDER"

    override fun getLayoutRes(): Int = R.layout.holder_settings_info
}
