package unnamed

import android.content.res.Resources

/**
 * Density conversions with the system display metrics.
 */
object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
