/*
 * Wraps a UcSpinner with a font-icon arrow from arrow_spinner, colors the arrow from the theme and
 * gives the spinner the arrow view and a drop-down offset.
 */
package com.uc.android.customcontrolls

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import unnamed.UcApplication
import unnamed.DimenUtils
import unnamed.ThemeColors
import unnamed.ThemeHolder

class UcArrowSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
            ) :
    ConstraintLayout(context, attrs, defStyleAttr){

    val spinner: UcSpinner

    init {
        inflate(context, R.layout.arrow_spinner, this)

        val theme = ThemeColors

        val defaultTheme = theme.defaultTheme
        // Falls back to ThemeColors itself when no default theme is set.
        val themeHolder: ThemeHolder = defaultTheme ?: theme
        val arrow = findViewById<UCFontIconTextView>(R.id.spinnerArrow)
        arrow.setTextColor(themeHolder.resolveColorRes(R.string.commonText))

        spinner = findViewById(R.id.spinner)
        spinner.setDropDownVerticalOffset(dropDownVerticalOffset)
        spinner.setSpinnerArrowView(arrow)

    }

    /**
     * Computed getter with no backing field, so init can read it. If DimenUtils.scale returned
     * 500.0, the offset would be 0.136 * 500 = 68, and toInt drops any fraction.
     */
    private val dropDownVerticalOffset: Int
        get() {
            val ratio = 0.136
            val scale = DimenUtils.scale(
                if (UcApplication.getInstance().isCacheEnabled) 0.28f else 0.88f
            ).toDouble()
            return (ratio * scale).toInt()
        }
}
