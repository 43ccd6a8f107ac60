/*
 * Bulk visibility changes, and enable or disable toggling, for Android views.
 */
package unnamed

import android.view.View

object ViewVisibilityHelper {
    @JvmStatic
    fun hideAll(vararg views: View) {
        for (view in views) {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun showAll(views: List<View>) {
        for (view in views) {
            view.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    fun showAllViews(vararg views: View) {
        for (view in views) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Dims the icon to 30% opacity and drops its click listener, but keeps it visible so it shows
     * as inactive.
     */
    fun disable(icon: View) {
        icon.isEnabled = false
        icon.visibility = View.VISIBLE
        icon.alpha = 0.3f
        icon.setOnClickListener(null)
    }

    /**
     * Visibility is not changed, so an icon that was hidden before stays hidden.
     */
    fun enable(icon: View, onClickListener: View.OnClickListener) {
        icon.isEnabled = true
        icon.alpha = 1f
        icon.setOnClickListener(onClickListener)
    }

    /** Gives [view] the visibility of [reference], so the two show and hide together. */
    fun alignViews(view: View?, reference: View?) {
        // Nothing changes if either view is null.
        if (view != null && reference != null) {
            view.visibility = reference.visibility
        }
    }
}
