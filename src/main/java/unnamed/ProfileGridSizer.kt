/*
 * Derives pixel sizes and offsets for the profile-selection grid from screen width, profile count
 * and the full-screen and phone flags. A tile size is computed once at construction, and most
 * spacings, gaps and offsets are multiples of it. The constraint helpers clone the layout's
 * constraints, change a few connections and apply them back, and bindEditingMessage styles a
 * message around a settings glyph.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R

internal class ProfileGridSizer(
    private val profileCount: Int,
    private val fullScreen: Boolean,
    private val phone: Boolean
) {
    private val tileSize: Int = computeBaseSize()

    /**
     * fullScreen is checked before phone; for example, a 1920px-wide full screen gives 76.8,
     * truncated to 76, while a 1080px phone gives 130.
     */
    fun computeBaseSize(): Int {
        val base = when {
            fullScreen -> ScreenUtils.getScreenWidth().toDouble() * 0.04
            phone -> ScreenUtils.getScreenWidth().toDouble() * 0.121
            else -> ScreenUtils.getPercentOfScreen(0.3f).toDouble() * 0.125
        }
        return base.toInt()
    }

    /**
     * Full-screen items get half a gap on each side, so neighbours sit one full gap apart;
     * otherwise a 1080px container gives 8px horizontal and 33px vertical padding.
     */
    fun createItemPadding(): RecyclerView.ItemDecoration =
        if (fullScreen) {
            val horizontal = getGapSize() / 2
            ScreenUtils.createPadding(horizontal, 0, horizontal, 0)
        } else {
            val horizontal = getContainerWidth() / 128
            val vertical = getContainerWidth() / 32
            ScreenUtils.createPadding(horizontal, vertical, horizontal, vertical)
        }

    fun getItemSpacing(): Int = if (fullScreen) tileSize * 3 else tileSize * 2

    fun getGuidelineOffset(): Int = if (fullScreen) tileSize * 3 else (tileSize * 2.5).toInt()

    fun getContainerWidth(): Int =
        if (phone) ScreenUtils.getScreenWidth() else ScreenUtils.getPercentOfScreen(0.3f)

    /**
     * Fewer profiles get wider gaps; with a tile of 76 this is 152 for two profiles, 57 for three
     * to five, and 38 above five.
     */
    fun getGapSize(): Int =
        when {
            profileCount < 3 -> tileSize * 2
            profileCount in 3..5 -> (tileSize * 0.75).toInt()
            else -> tileSize / 2
        }

    fun getStartOffset(): Int =
        if (fullScreen) {
            // Centers the row: width 1920, tile 76 and four profiles give slots of 228+57=285 and
            // an offset of (1920-1140)/2=390, which turns negative once the row is wider than the
            // screen.
            val slotWidth = getItemSpacing() + getGapSize()
            (ScreenUtils.getScreenWidth() - profileCount * slotWidth) / 2
        } else {
            (tileSize * 1.4).toInt()
        }

    fun applyWhosWatchingConstraints(constraintLayout: ConstraintLayout) {
        val set = ConstraintSet().apply { clone(constraintLayout) }
        // Constraining both edges to the guideline centers the title on it.
        set.connect(R.id.whosWatching, ConstraintSet.TOP, R.id.guidelineTextPopupWindow, ConstraintSet.TOP)
        set.connect(R.id.whosWatching, ConstraintSet.BOTTOM, R.id.guidelineTextPopupWindow, ConstraintSet.BOTTOM)
        if (!phone) {
            set.connect(R.id.profileEditingMessage, ConstraintSet.TOP, R.id.recyclerViewProfiles, ConstraintSet.BOTTOM)
        }
        set.applyTo(constraintLayout)
    }

    fun applyProfilesConstraints(constraintLayout: ConstraintLayout) {
        val set = ConstraintSet().apply { clone(constraintLayout) }
        set.connect(R.id.recyclerViewProfiles, ConstraintSet.TOP, R.id.whosWatching, ConstraintSet.TOP)
        // Clearing the bottom leaves the list anchored only at the title's top edge.
        set.clear(R.id.recyclerViewProfiles, ConstraintSet.BOTTOM)
        set.applyTo(constraintLayout)
    }

    fun bindEditingMessage(
        editView: UcTextView,
        themeHolder: ThemeHolder,
        fontStyleResId: Int,
        textColorId: String
    ) {
        // These apply to the whole view; the spans below override font and size for the prefix and
        // the tail only.
        editView.textSize = 22f
        editView.typeface = FontType.EON_ICON_FONT.typeface

        val prefix = StringResources.getLocalizedString("profile_editing_message")
        val markerOffset = prefix.length
        val gear = editView.context.getString(R.string.iconNavSettings)
        val tail = StringResources.getLocalizedString("profile_editing_message1")
        val colorRoster = editView.resources.getString(fontStyleResId)
        val style = themeHolder.getTextStyle(colorRoster)
        // Falls back to 14sp and a null font family when the theme has no style under the name
        // read from fontStyleResId.
        val sizePx = ScreenUtils.spToPixelsInt(style?.fontSize ?: 14f)

        val primary = TextAppearanceSpan(
            style?.fontFamily,
            Typeface.NORMAL,
            sizePx,
            ColorStateList.valueOf(themeHolder.resolveColor(textColorId)),
            null
        )
        val iconSpan = TextAppearanceSpan(
            style?.fontFamily,
            Typeface.NORMAL,
            sizePx,
            ColorStateList.valueOf(themeHolder.resolveColor(textColorId)),
            null
        )
        val iconColor = ForegroundColorSpan(themeHolder.resolveColor(textColorId))
        // Layout is prefix, space, gear, space, tail: a 4-character prefix puts the gear at 5 and
        // the tail at 7, assuming the gear string is one character.
        val composed = SpannableString("$prefix $gear $tail")

        // The text before the icon glyph, the glyph itself and the text after it are styled separately
        composed.setSpan(primary, 0, markerOffset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        composed.setSpan(
            PaddingSpan(),
            markerOffset + 1,
            markerOffset + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        composed.setSpan(iconColor, markerOffset + 1, markerOffset + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        composed.setSpan(iconSpan, markerOffset + 3, composed.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        editView.text = composed
    }
}
