/*
 * List item that inflates the settings PIN layout through data binding and reports the type
 * SETTINGS_PIN_HOLDER.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ug.eon.android.R

class PinHolderItem(identifier: String) : ListItem(identifier) {
    override fun getLayoutResId(): Int {
        return R.layout.holder_settings_pin
    }

    override fun createView(parent: ViewGroup): View {
        // The binding is inflated without attaching to the parent, and its root is returned for
        // the caller to add.
        return DataBindingUtil.inflate<SettingsPinBinding>(
                LayoutInflater.from(parent.context),
                getLayoutResId(),
                parent,
                false
        ).apply {
            setTheme(ThemeHelper.INSTANCE)
            // Copies this item's content description onto the root view.
            root.contentDescription = this@PinHolderItem.contentDescription
            cacheEnabled = UcApplication.getInstance().isCacheEnabled
        }.root
    }

    override fun getType(): String {
        return "SETTINGS_PIN_HOLDER"
    }
}
