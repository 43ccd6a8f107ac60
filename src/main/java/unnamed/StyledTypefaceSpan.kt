package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A [TypefaceSpan] that applies [newType] while keeping the bold and italic styling the paint
 * already had, faking it where [newType] lacks that style.
 */
class StyledTypefaceSpan(family: String?, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyTypefaceStyle(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypefaceStyle(paint, newType)
    }

    companion object {

        private fun applyTypefaceStyle(paint: Paint, typeface: Typeface) {
            // A paint with no typeface counts as normal style, so nothing is faked.
            val style = paint.typeface?.style ?: 0

            // Style bits the paint had that the new typeface lacks. For example, BOLD_ITALIC (3)
            // on a BOLD (1) typeface leaves ITALIC (2) to fake with skew.
            val fake = style and typeface.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }

            paint.typeface = typeface
        }
    }
}
