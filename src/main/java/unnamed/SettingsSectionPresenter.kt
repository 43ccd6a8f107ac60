/*
 * Adapts one settings section to a binding: each read builds a new SettingsItemImpl from the
 * section's key, title and state, with the item type fixed at 1.
 */
package unnamed

import androidx.fragment.app.Fragment

class SettingsSectionPresenter(fragment: Fragment, isReduced: Boolean, private val settingsSection: SettingsItem) : FragmentContextHolder(fragment, isReduced) {

    override val binding: SettingsItem2
        get() {
            val details = settingsSection.details
            val itemType = 1
            val itemTitle = settingsSection.title
            val state = details.state
            return SettingsItemImpl(context, details.key, itemType, itemTitle, state)
        }
}
