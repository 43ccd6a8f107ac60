package unnamed

import androidx.fragment.app.Fragment
import com.ug.eon.android.R

/**
 * My profile section: the current profile and the button to create another one.
 */
class ProfileSettingsItems(metadata: ItemLabel) : SettingsItemBase(metadata) {

    override fun populateItems(fragment: Fragment) {
        if (isInitialized()) {
            resetItems()
        }
        items.add(ProfileItem("my_profile"))
        onItemsAdded()
    }

    class ProfileItem(identifier: String) : ListItem(identifier) {
        override fun getType(): String = "SETTINGS_PROFILE_HOLDER"

        override fun getLayoutRes(): Int = R.layout.holder_settings_profile
    }
}
