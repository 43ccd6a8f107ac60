/*
 * Resolves its settings section from the menu position stored by newInstance. It rebuilds the menu
 * with SettingsListLoader, takes the entry at that position and matches its id against each
 * SettingsSection key. A missing or out-of-range position, or an id matching no key, gives null.
 */
package unnamed

import android.os.Bundle

/**
 * Shows the settings section at a position of the settings menu.
 */
class SettingsDetailFragment : SectionFragment() {

    override fun resolveSection(): SettingsSection? {
        val position = arguments?.getInt(ARG_POSITION, -1) ?: -1
        val id = SettingsListLoader(this).loadItems().getOrNull(position)?.id ?: return null
        return SettingsSection.values().firstOrNull { it.key() == id }
    }

    companion object {
        private const val ARG_POSITION = "settings_position"

        @JvmStatic
        fun newInstance(position: Int): SettingsDetailFragment =
            SettingsDetailFragment().apply {
                arguments = Bundle().apply { putInt(ARG_POSITION, position) }
            }
    }
}
