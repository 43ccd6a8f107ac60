package unnamed

import androidx.fragment.app.Fragment
import com.ug.eon.android.R

/**
 * My profile section: the current profile, its settings (edit, delete) and the button to create
 * another one.
 */
class ProfileSettingsItems(metadata: ItemLabel) : SettingsItemBase(metadata) {

    override fun populateItems(fragment: Fragment) {
        if (isInitialized()) {
            resetItems()
        }
        items.add(ProfileItem("my_profile", fragment))
        onItemsAdded()
    }

    /** The fragment keeps the profile settings' view model and observers. */
    class ProfileItem(identifier: String, val fragment: Fragment) : ListItem(identifier) {
        override fun getType(): String = "SETTINGS_PROFILE_HOLDER"

        override fun getLayoutRes(): Int = R.layout.holder_settings_profile
    }
}
