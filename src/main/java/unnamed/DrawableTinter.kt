package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Shape drawable styling: per-corner radii and a coloured border.
 */
object DrawableTinter {
    @JvmStatic
    fun setCornerRadii(drawable: GradientDrawable, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        drawable.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    /** Strokes a shape drawable; other drawables have no border and are left as they are. */
    @JvmStatic
    fun setBorder(drawable: Drawable?, widthPx: Int, color: Int) {
        (drawable as? GradientDrawable)?.setStroke(widthPx, color)
    }
}
