/*
 * Holds a settings section's fragment and item. The context is read with requireContext at
 * construction, so the fragment must already be attached.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment

open class FragmentContextHolder(
    protected val fragment: Fragment,
    protected val isReduced: Boolean,
    val settingsItem: SettingsItem
    ) {
    protected val context: Context = fragment.requireContext()
    /** The menu entry of this section. */
    open fun createBinding(): SettingsItem2 =
        SettingsItem2(settingsItem.label.key, settingsItem.label.title, settingsItem.icon)
}
