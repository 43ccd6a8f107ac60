/*
 * Styles a spinner with a themed border and popup background and tracks whether its popup is open.
 * performClick marks a popup as pending, selects the arrow view and resets the selected item's
 * style. When the window regains focus after that, onWindowFocusChanged clears the flag, deselects
 * the arrow and recolors the selected text for a brand spinner at the placeholder position.
 */
package com.uc.android.customcontrolls

import android.content.Context
import android.util.AttributeSet
import com.ug.eon.android.R
import unnamed.BaseSpinner
import unnamed.ColorUtils
import unnamed.ScreenUtils
import unnamed.ThemeHelper

class UcSpinner(context: Context, attrs: AttributeSet?) : BaseSpinner(context, attrs) {
    private var popupPending = false
    var brandSpinner = false
    var spinnerArrowView: UCFontIconTextView? = null

    /**
     * True only for a brand spinner whose selected position equals the adapter's count. Any other
     * spinner reports false.
     */
    val isAtLastItem: Boolean
        get() {
            var isPlaceHolder = false

            if (brandSpinner) {
                val adapter = adapter
                if (adapter != null && selectedItemPosition == adapter.getCount()) {
                    isPlaceHolder = true
                }
            }

            return isPlaceHolder
        }

    init {
        val size = ScreenUtils.dpToPx(1f)
        val radius = ScreenUtils.dpToPx(4f).toFloat()

        background = ColorUtils.createBorderDrawable(
            radius,
            context.getString(R.string.commonText),
            size,
            ThemeHelper.defaultTheme
        )

        setPopupBackgroundDrawable(
            ColorUtils.getThemedDrawable(
                R.drawable.spinner_popup,
                R.string.commonPlain,
                true
            )
        )
    }

    fun applySelectedTextStyle(textStyleRes: Int, colorRes: Int) {
        val selectedView = selectedView
        // Only a UcTextView selected view is restyled. Any other view, or none, is left alone.
        if (selectedView is UcTextView) {
            selectedView.setStyleAndColorRes(textStyleRes, colorRes)
        }
    }

    fun applyDefaultTextStyle() {
        applySelectedTextStyle(R.string.commonBodyLW0, R.string.commonTextRegular)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (popupPending && hasWindowFocus) {
            popupPending = false

            if (isAtLastItem) {
                applySelectedTextStyle(R.string.commonBodyLW0, R.string.commonText)
            }

            // popupPending was just cleared, so this deselects the arrow.
            spinnerArrowView?.isSelected = popupPending
        }
    }

    override fun performClick(): Boolean {
        popupPending = true
        spinnerArrowView?.isSelected = true
        applyDefaultTextStyle()
        return super.performClick()
    }
}
