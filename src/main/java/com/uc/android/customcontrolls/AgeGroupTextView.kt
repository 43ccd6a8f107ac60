/*
 * Age group label whose text is derived from its content description and whose text color and
 * background tint follow its selection state.
 */
package com.uc.android.customcontrolls

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import com.ug.eon.android.R
import unnamed.ThemeHelper
import unnamed.UcApplication

/**
 * Selectable age group label.
 */
class AgeGroupTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UcTextView(context, attrs, defStyleAttr) {

    val isKidsMode = UcApplication.getInstance().isCacheEnabled()

    init {
        // Initial, unselected style and color.
        setStyleAndColorRes(R.string.actionMW0_actionLW0, R.string.textButton)
    }

    private fun setAgeGroupTextFor(contentDescription: String?) {
        // The label is generated from the content description, which holds the age group constant
        // (e.g. AGE_12_PLUS becomes 12+).
        if (contentDescription.isNullOrBlank()) {
            return
        }

        var text = contentDescription
        // Order matters: _PLUS is replaced before the remaining underscores, otherwise AGE_12_PLUS
        // would read 12-PLUS; a value such as AGE_7_12 becomes 7_12 and then 7-12.
        text = text.replace("AGE_", "")
        text = text.replace("_PLUS", "+")
        text = text.replace("_", "-")
        setText(text)
    }

    fun setAgeGroupContentDesc(contentDescription: String?) {
        setContentDescription(contentDescription)
        setAgeGroupTextFor(contentDescription)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val theme = ThemeHelper
        val active = theme.getColor(R.string.elementButtonActive)
        val inactive = theme.getColor(R.string.elementButton)
        // Selected labels use the focus text color, and unselected ones use the same button color
        // as the init block.
        setStyleAndColorRes(R.string.actionMW0_actionLW0, if (selected) R.string.textFocus else R.string.textButton)
        // SRC mode replaces the background's colors with the solid active or inactive button
        // color.
        background.setColorFilter(if (selected) active else inactive, PorterDuff.Mode.SRC)
    }
}
