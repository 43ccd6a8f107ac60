package unnamed

import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowMetricsCalculator
import com.ug.eon.android.R

/**
 * The screen width
 *
 * @return The screen width
 */
fun Context.getScreenWidth(): Int {
    val lookup = WindowMetricsCalculator.getOrCreate()
    // The width comes from the current window bounds in pixels, so in multi-window mode it can be
    // smaller than the display.
    return lookup.computeCurrentWindowMetrics(this as Activity).bounds.width()
}



/**
 * Check is we run on a tablet
 *
 * @return `true` if we run on a tablet.
 */

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.isTablet)

}

/**
 * Check is we run on a phone
 *
 * @return `true` is we run on a phone.
 */

fun Context.isPhone(): Boolean {

    // Reads the same resource as isTablet, so the two results always disagree.
    val isPhone = !resources.getBoolean(R.bool.isTablet)

    return isPhone

}
