package unnamed

import com.ug.eon.android.R

/**
 * A selectable option row (one choice of a list).
 */
open class CheckboxItem(
    identifier: String,
    val title: String,
    var isChecked: Boolean,
    val showTopSeparator: Boolean = false,
    val showBottomSeparator: Boolean = true,
    val summary: String? = null
) : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_CHECKBOX_HOLDER"

    override fun getLayoutRes(): Int = R.layout.holder_settings_checkbox
}
