package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.cardview.widget.CardView
import com.ug.eon.android.R
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Theme-coloured drawables; colours are theme keys given as string resources (R.string.*).
 */
object ColorUtils {
    /** The drawable tinted with the theme colour. */
    @JvmStatic
    fun tint(drawable: Drawable, colorKey: Int): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, ThemeHelper.getColor(colorKey)) }

    /** A rounded rectangle filled with the theme colour. */
    @JvmStatic
    fun roundedBackground(radius: Float, colorKey: Int): Drawable =
        GradientDrawable().apply {
            cornerRadius = radius
            setColor(ThemeHelper.getColor(colorKey))
        }

    /** A transparent rounded rectangle, to be tinted or stroked by its view. */
    @JvmStatic
    fun toDrawable(radius: Float): Drawable = GradientDrawable().apply { cornerRadius = radius }

    /** Tints the seek bar's track and progress/thumb with the two theme colours. */
    @JvmStatic
    fun tintSeekBar(seekBar: SeekBar, trackColorKey: Int, progressColorKey: Int) {
        val progressColor = ColorStateList.valueOf(ThemeHelper.getColor(progressColorKey))
        seekBar.progressBackgroundTintList = ColorStateList.valueOf(ThemeHelper.getColor(trackColorKey))
        seekBar.progressTintList = progressColor
        seekBar.thumbTintList = progressColor
    }

    /** Theme card colour and corner radius on a card. */
    @JvmStatic
    fun styleCard(card: CardView) {
        card.setCardBackgroundColor(ThemeHelper.getColor(R.string.backgroundCard))
        card.radius = ThemeHelper.cardRadius
    }

    /** Placeholder background behind an image until it loads. */
    @JvmStatic
    fun styleImage(image: ImageView) {
        image.setBackgroundColor(ThemeHelper.getColor(R.string.backgroundPanel))
    }

    /** Progress in the primary colour; the track is the panel colour on cards, faded text in lists. */
    @JvmStatic
    fun setProgressStyle(bar: ProgressBar, onCard: Boolean) {
        bar.progressTintList = ColorStateList.valueOf(ThemeHelper.getColor(R.string.backgroundPrimary))
        bar.progressBackgroundTintList = ColorStateList.valueOf(
            ThemeHelper.getColor(if (onCard) R.string.backgroundPanel else R.string.textFaded))
    }
}
