package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text (an icon glyph) with a quarter of the text size of space on each side.
 */
class PaddingSpan : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val width = if (text == null) 0f else paint.measureText(text, start, end)
        return (width + 2 * padding(paint)).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (text == null) return
        canvas.drawText(text, start, end, x + padding(paint), y.toFloat(), paint)
    }

    private fun padding(paint: Paint): Float = paint.textSize / 4
}
