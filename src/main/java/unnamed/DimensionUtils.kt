/*
 * Converts Dp values to screen pixels using the system display density; the Int form truncates.
 */
package unnamed

import android.content.res.Resources

public fun Dp.dpToPixelsInt(): Int = (this.value * Resources.getSystem().displayMetrics.density).toInt()

public fun Dp.dpToPixels(): Float = this.value * Resources.getSystem().displayMetrics.density
