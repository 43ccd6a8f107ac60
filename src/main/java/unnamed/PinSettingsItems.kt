package unnamed

import androidx.fragment.app.Fragment
import com.ug.eon.android.R

/**
 * Change PIN section: one row with the current and the new household PIN.
 */
class PinSettingsItems(metadata: ItemLabel) : SettingsItemBase(metadata) {

    override fun populateItems(fragment: Fragment) {
        if (isInitialized()) {
            resetItems()
        }
        items.add(PinItem("change_pin"))
        onItemsAdded()
    }

    class PinItem(identifier: String) : ListItem(identifier) {
        override fun getType(): String = "SETTINGS_PIN_HOLDER"

        override fun getLayoutRes(): Int = R.layout.holder_settings_pin
    }
}
