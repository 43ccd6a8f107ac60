/*
 * A list item that inflates its account settings layout through data binding, sets the binding's
 * theme and returns the root view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ug.eon.android.R

class SettingsAccountHolderItem(identifier: String) : ListItem(identifier) {
    override fun createView(parent: ViewGroup): View =
        (DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutRes, parent, false) as SettingsAccountBinding).apply {
            theme = ThemeHelper
            // Every instance gets this same fixed description, whatever its identifier.
            root.contentDescription="listItem"
        }.root

    override fun getType() = "SETTINGS_ACCOUNT_HOLDER"
    override fun getLayoutRes() = R.layout.holder_settings_account
}
