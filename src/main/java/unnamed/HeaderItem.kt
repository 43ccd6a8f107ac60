package unnamed

import com.ug.eon.android.R

/** A sub-header above a group of rows. */
class HeaderItem(identifier: String, val title: String) : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_HEADER_HOLDER"

    override fun getLayoutRes(): Int = R.layout.holder_settings_header
}
