/*
 * Fills the given Point with the display's real size through the deprecated getRealSize call, with
 * deprecation warnings suppressed.
 */
package unnamed

import android.graphics.Point
import android.view.Display

@Suppress("DEPRECATION")
object DisplaySizeHelper {

    @Suppress("DEPRECATION")
    fun readRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
