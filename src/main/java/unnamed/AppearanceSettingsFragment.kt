/*
 * Shows the appearance section of the settings and applies a theme when a theme item that is not
 * selected gets bound. Applying a theme resolves it against the device's dark-mode flag and then
 * relaunches the settings activity with a theme-change extra.
 */
package unnamed

import android.content.Intent
import android.os.Bundle

import com.uc.android.settings.SettingsActivity
import com.ug.eon.android.R

class AppearanceSettingsFragment : SectionFragment() {

    override fun E1(savedInstanceState: Bundle?) {
        super.E1(savedInstanceState)
        showSettings(SettingsItems.forSection(SettingsSection.APPEARANCE))
    }

    override fun onItemBound(holder: ItemViewHolder, item: ListItem, position: Int) {
        super.onItemBound(holder, item, position)
        (item as? ThemeItem)?.takeIf {
            !it.isSelected()
        }?.let {
            openSettingsTheme(it)
        }
    }

    /**
     * Does nothing when w0() returns null. Otherwise applyTheme receives both the resolved
     * identifier and the theme as chosen, so it keeps the user's choice as well as the resolved
     * value.
     */
    fun openSettingsTheme(themeSetting: ThemeItem) {
        w0()?.apply {
            val newTheme = themeSetting.getTheme()
            val systemDarkMode = resources.getBoolean(
                R.bool.isDarkMode
            )
            val resolvedTheme = ThemeHelper.resolveIdentifier(newTheme, systemDarkMode)
            ThemeHelper.applyTheme(resolvedTheme, true, newTheme)
            // Reopen the settings screen so the new theme takes effect.
            val i = SettingsActivity.createIntent(this)
            if (i != null) {
                // Assigning flags replaces any flags the intent already carried, so the relaunch
                // runs without a transition animation.
                i.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                i.putExtra("com.uc.activity.SettingsActivity.ThemeChange", true)
                startActivity(i)
            }
        }
    }
}
