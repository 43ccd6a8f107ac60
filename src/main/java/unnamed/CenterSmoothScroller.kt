package unnamed

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that stops with the target item centred in the list, at the given speed.
 * Grid rows ([isGrid]) are centred the same way as list items.
 */
class CenterSmoothScroller(context: Context, private val speed: ScrollSpeed, private val isGrid: Boolean) :
    LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val millisPerInch = when (speed) {
            ScrollSpeed.SLOW -> 200f
            ScrollSpeed.NORMAL -> 100f
            ScrollSpeed.FAST -> 50f
            ScrollSpeed.SUPER_FAST -> 10f
        }
        return millisPerInch / displayMetrics.densityDpi
    }
}
