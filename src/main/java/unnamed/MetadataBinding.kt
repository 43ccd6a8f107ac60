package unnamed

import android.view.View

/**
 * Tablet metadata row: lines the row up with the start of its container's content.
 */
class MetadataBinding {
    fun align(row: View, container: View) {
        row.setPaddingRelative(container.paddingStart, row.paddingTop, row.paddingEnd, row.paddingBottom)
    }
}
