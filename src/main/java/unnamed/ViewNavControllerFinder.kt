/*
 * Stores a NavController in a view tag and finds one by walking from a view up through its
 * parents. Lookup checks each view before its parent and stops at the first that yields a
 * controller, or when a parent is not a View; findNavController throws IllegalStateException
 * rather than return null.
 */
package unnamed

import android.view.View
import java.lang.ref.WeakReference

/**
 * A convenience class to look up the [NavController].
 */
object ViewNavControllerFinder {
    
    @JvmStatic
    public fun findNavController(view: View): NavController {
        return findViewNavController(view)
            ?: error("View $view does not have a NavController set")
    }
    
    @JvmStatic
    public fun setNavController(view: View, navController: NavController?) {
        // Passing null clears the tag, so this view no longer supplies a controller.
        view.setTag(ViewTagIds.navController, navController)
    }
    
    // The tag holds the controller either directly or through a WeakReference.
    private fun findOn(view: View): NavController? {
        val tag = view.getTag(ViewTagIds.navController)
        return when (tag) {
            is WeakReference<*> -> tag.get() as NavController?
            is NavController -> tag
            else -> null
        }
    }
    
    public fun findViewNavController(view: View): NavController? {
        // Lazy sequence: parents above the first match are never visited.
        return generateSequence(view) { it.parent as? View }
            .mapNotNull { findOn(it) }
            .firstOrNull()
    }
}
