/*
 * Settings screen that lists the items SettingsItems gives for the profile section.
 */
package unnamed

import android.os.Bundle

class ProfileSettingsFragment : SectionFragment() {

    override fun E1(savedInstanceState: Bundle?) {
        super.E1(savedInstanceState)
        showSettings(SettingsItems.forSection(SettingsSection.PROFILE))
    }
}
