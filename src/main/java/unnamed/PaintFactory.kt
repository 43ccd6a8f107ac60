/*
 * Helpers that build a Paint from a color, an anti-alias flag and an alpha.
 */
package unnamed

import android.graphics.Paint

fun createPaint(color: Int): Paint = Paint().apply {
    this.color = color
    isAntiAlias = true
    // Set after color, so any alpha in the color argument is replaced: 0x80FF0000 paints as opaque
    // red.
    alpha = 255
}

fun createAntiAliasedPaint(color: Int, antiAlias: Boolean): Paint = Paint().also {
    it.color = color
    it.isAntiAlias = antiAlias
    it.alpha = 255
}

fun createPaint(color: Int, isAntiAlias: Boolean, alpha: Int): Paint = Paint().apply {
    this.color = color
    this.isAntiAlias = isAntiAlias
    this.alpha = alpha
}
