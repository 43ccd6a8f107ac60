/*
 * A list row that builds its own view in code: a blank view as wide as the parent and as tall as
 * its height in dp.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Empty vertical space of [height] dp between rows.
 */
class SpacerItem(identifier: String = "spacer", val height: Int = DEFAULT_HEIGHT) : ListItem(identifier) {
    override fun getType(): String = "SETTINGS_EMPTY_HOLDER"

    /**
     * Returns 0 because createView below builds the view instead of inflating a layout.
     */
    override fun getLayoutRes(): Int = 0

    override fun createView(parent: ViewGroup): View =
        View(parent.context).apply {
            // The pixel height comes from ScreenUtils.dp, so the default of 12 means 12 dp.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp(height.toFloat()))
        }

    companion object {
        private const val DEFAULT_HEIGHT = 12
    }
}
