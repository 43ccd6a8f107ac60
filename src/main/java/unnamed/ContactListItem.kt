package unnamed

import com.ug.eon.android.R

/**
 * A support contact row: a label and a phone number or web address.
 */
class ContactListItem(
    identifier: String,
    val title: String,
    val value: String,
    val showSeparator: Boolean = true
) : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_CONTACT_HOLDER"

    override fun getLayoutRes(): Int = R.layout.holder_settings_contact
}
