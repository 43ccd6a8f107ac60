/*
 * Reports whether any of the given containers currently holds an instance of a class.
 */
package unnamed

import androidx.fragment.app.FragmentManager

object FragmentHelper {
    @JvmStatic
    fun containsFragment(
        fragmentManager: FragmentManager,
        cls: Class<*>,
        vararg containerIds: Int
    ): Boolean {
        for (i in containerIds) {
            // An empty container yields null, which isInstance always rejects.
            if (cls.isInstance(fragmentManager.findFragmentById(i))) {
                return true
            }
        }
        return false
    }
}
