package unnamed

import com.ug.eon.android.R

/** A settings row that is one text button (e.g. "delete all downloads"). */
class ButtonItem(
    identifier: String,
    val title: String,
    val showSeparator: Boolean = true,
) : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_BUTTON_HOLDER"

    override fun getLayoutRes(): Int = R.layout.holder_settings_button
}
