/*
 * Places a tooltip image and its label above a bottom bar, centred on a SeekBar thumb position,
 * with the label centred inside the image. If the image's right edge less a 16 dp margin reaches
 * the screen width, neither view moves.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

class TooltipPositioner {

    fun positionTooltip(seekBar: SeekBar, toolTipImageVew: ImageView, toolTipText: TextView, visibleBottomBar: View) {
        val thumbX = getThumbX(seekBar)

        val imageX = thumbX - toolTipImageVew.width / 2f

        val margin = ScreenUtils.dp(MARGIN)

        val overflow = imageX + toolTipImageVew.width - margin
        if (overflow < ScreenUtils.getScreenWidth()) {
            val imageY = visibleBottomBar.y - toolTipImageVew.height - ScreenUtils.dp(TOOLTIP_MARGIN)

            toolTipImageVew.x = imageX
            toolTipImageVew.y = imageY

            val textX = thumbX - toolTipText.width / 2f
            val textY = imageY + toolTipImageVew.height / 2f - toolTipText.height / 2f

            toolTipText.x = textX
            toolTipText.y = textY
        }
    }

    fun getThumbX(seekBar: SeekBar): Float {
        val thumb = seekBar.thumb
        val thumbBounds = thumb.bounds

        // Uses the thumb drawable's left bound, not its centre, shifted by the bar's x and its
        // left padding.
        return seekBar.x + thumbBounds.left + seekBar.paddingLeft
    }
}

private const val MARGIN = 16f
private const val TOOLTIP_MARGIN = 8f
