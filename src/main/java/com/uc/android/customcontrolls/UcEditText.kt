/*
 * An EditText that reads its styled attributes once at construction and applies them in a fixed
 * order: it picks the theme source, then sets the rounded background, text style, text color and
 * localized hint. Style and color lookups go through the lateinit themeHolder, so setThemeHolder
 * has to run before them. When attrs is null nothing is applied and themeHolder stays
 * uninitialized. handleTouch either clears focus on every call, or only when the vertical distance
 * between a down and an up event reaches tapSlop.
 */
package com.uc.android.customcontrolls

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.ug.eon.android.R
import kotlin.math.abs
import unnamed.BaseEditText
import unnamed.ColorUtils
import unnamed.DimenUtils
import unnamed.FontType
import unnamed.StringResources
import unnamed.StyleableAttrIds
import unnamed.TextUtils2
import unnamed.ThemeHelper
import unnamed.ThemeHolder
import unnamed.ViewUtils

class UcEditText(context: Context, attrs: AttributeSet?) : BaseEditText(context, attrs) {
    private var swipeToClear = false
    /**
     * Starts at Float.MAX_VALUE, so an ACTION_UP with no recorded ACTION_DOWN gives a huge
     * distance and clears focus.
     */
    private var touchStartY = Float.MAX_VALUE
    /**
     * 25 dp, converted to pixels once per instance.
     */
    private val tapSlop = DimenUtils.dpToPx(25.0f)
    lateinit var themeHolder: ThemeHolder

    fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val arr = context.obtainStyledAttributes(attrs, StyleableAttrIds.UcEditText)
        val textStyle = arr.getString(5)
        val textColor = arr.getString(4)
        val placeholderText = arr.getString(0)
        this.swipeToClear = arr.getBoolean(2, false)
        val borderRadius = arr.getFloat(1, 0.0f)
        val theme = arr.getInt(3, 0)

        // The values are already copied into locals, so the array can be recycled before they are
        // applied.
        arr.recycle()

        // Must come first, because setTextStyle and setTextColor read themeHolder.
        setThemeHolder(theme)
        setBackgroundDrawableWith(borderRadius)
        setTextStyle(textStyle)
        setTextColor(textColor)
        setHintLocalization(placeholderText)
    }

    private fun setTextStyle(textStyle: String?) {
        // Nothing changes when textStyle is null or the theme returns no style for it.
        val style = textStyle?.let { themeHolder.getTextStyle(it) } ?: return
        // A style without a font size falls back to 12.
        textSize = style.fontSize ?: 12.0f
        typeface = FontType.fromName(style.fontFamily).typeface
        setHintTextColor(ThemeHelper.resolveColorRes(R.string.textFaded))
    }

    private fun setHintLocalization(placeholderText: String?) {
        if (placeholderText == null) {
            return
        }
        // The hint is only replaced when localization returns a non-empty string; otherwise the
        // existing hint stays.
        val hint = StringResources.localize(placeholderText) ?: return
        if (!TextUtils2.isEmpty(hint)) {
            setHint(hint)
        }
    }

    private fun setTextColor(textColor: String?) {
        if (textColor == null) {
            return
        }
        setTextColor(themeHolder.resolveColor(textColor))
    }

    private fun setThemeHolder(theme: Int) {
        // Only value 1 selects defaultTheme, which must then be non-null or this throws. Every
        // other value uses ThemeHelper.
        themeHolder = if (theme == 1) ThemeHelper.defaultTheme!! else ThemeHelper
    }

    private fun setBackgroundDrawableWith(borderRadius: Float) {
        // A radius of zero or less keeps the current background.
        if (borderRadius > 0.0f) {
            background = ColorUtils.roundedBackground(
                borderRadius,
                R.string.backgroundPanelAlternate
            )
        }
    }

    // With swipeToClear set, focus is only cleared when the touch moved farther than tapSlop.
    fun handleTouch(event: MotionEvent) {
        if (!this.swipeToClear) {
            ViewUtils.clearFocus(this)
            return
        }

        // Other actions, such as ACTION_MOVE, are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.touchStartY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // Example with tapSlop at 50 px: down at y 100 and up at 130 moves 30, so focus
                // stays and the start resets; up at 180 moves 80 and clears focus.
                val moveY: Float = abs(event.y - this.touchStartY)
                if (moveY < tapSlop) {
                    this.touchStartY = Float.MAX_VALUE
                } else {
                    ViewUtils.clearFocus(this)
                }
            }
        }
    }

    init {
        applyAttributes(attrs)
    }
}
