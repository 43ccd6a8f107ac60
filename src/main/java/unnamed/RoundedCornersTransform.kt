/*
 * Rounds an image by drawing it through a bitmap shader into a new transparent bitmap of the same
 * size. Only a rounded rectangle, inset by the margin, gets painted, so the corners and the margin
 * band stay transparent.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

/**
 * Rounds the corners of an image by [radius] px, inset by [margin] px on every side.
 */
class RoundedCornersTransform(private val radius: Int, private val margin: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // For a 200×100 source with margin 8, the painted rect is (8, 8, 192, 92).
        val rect = RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat())
        Canvas(output).drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        return output
    }

    /**
     * Both parameters are in the key, so each radius and margin pair gives a different key.
     */
    override fun key(): String = "rounded(radius=$radius, margin=$margin)"
}
