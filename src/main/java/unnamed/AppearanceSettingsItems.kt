/*
 * populateItems rebuilds the checkbox list and keeps the fragment, because the click handler later
 * needs its activity. onBindViewHolder wires each row so that clicking an unchecked entry applies
 * that theme and restarts SettingsActivity with a theme-change extra.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.uc.android.settings.SettingsActivity
import com.ug.eon.android.R

/**
 * Appearance section: light, dark and automatic theme. Picking one applies and stores the theme
 * (resolved against the system dark mode) and reopens the settings screen on this section.
 */
class AppearanceSettingsItems(metadata: ItemLabel) : SettingsItemBase(metadata) {
    private var fragment: Fragment? = null

    override fun populateItems(fragment: Fragment) {
        this.fragment = fragment
        // Repeated calls reset the list first, so the entries are not added twice.
        if (isInitialized()) {
            resetItems()
        }
        val selected = ThemeHelper.getSelectedIdentifierOrEmpty()
        listOf(
            ThemeHelper.lightIdentifier to "settings_light_mode_title",
            ThemeHelper.darkIdentifier to "settings_dark_mode_title",
            ThemeHelper.autoModeId to "settings_web_automatic_mode"
        ).forEach { (identifier, titleKey) ->
            if (identifier != null) {
                // Null identifiers are skipped; only the entry equal to the stored selection
                // starts checked.
                items.add(CheckboxItem(identifier, StringResources.getTextFor(titleKey), identifier == selected))
            }
        }
        onItemsAdded()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position] as? CheckboxItem ?: return
        holder.itemView.setOnClickListener {
            // Clicking the entry that is already checked does nothing, so the screen is not
            // restarted for the current theme.
            if (!item.isChecked) openSettingsTheme(item.id)
        }
    }

    private fun openSettingsTheme(theme: String) {
        val activity = fragment?.activity ?: return
        // The system's dark-mode resource decides what a picked identifier resolves to; the
        // unresolved identifier is passed along as well.
        val systemDarkMode = activity.resources.getBoolean(R.bool.isDarkMode)
        ThemeHelper.applyTheme(ThemeHelper.resolveIdentifier(theme, systemDarkMode), true, theme)
        val intent = SettingsActivity.createIntent(activity)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("com.uc.activity.SettingsActivity.ThemeChange", true)
        activity.startActivity(intent)
    }
}
