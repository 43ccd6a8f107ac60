package unnamed

import android.content.Context
import androidx.fragment.app.Fragment

abstract class FragmentContextHolder(
    protected val fragment: Fragment,
    protected val isReduced: Boolean

    ) {
    /**
     * requireContext throws if the fragment is not attached at construction.
     */
    protected val context: Context = fragment.requireContext()
    abstract fun createBinding(): SettingsItem2
}
