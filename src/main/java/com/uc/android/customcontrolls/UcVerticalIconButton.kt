/*
 * Compound button that inflates an icon-over-label layout and fills it from XML attributes. At
 * construction it reads the icon glyph, an optional icon size, an optional icon colour and a
 * translation key for the label. The setters let callers change the icon, size and colour later,
 * and setLocalization shows or hides the label.
 */
package com.uc.android.customcontrolls

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import unnamed.StringResources
import unnamed.StyleableAttrIds
import unnamed.ThemeHelper

@SuppressLint("CustomViewStyleable")
class UcVerticalIconButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val iconBackground: ConstraintLayout
    private val iconView: UCFontIconTextView
    private val labelView: UcTextView

    init {
        // The layout is inflated into this view before the lookups, so the three child fields are
        // found.
        inflate(context, R.layout.vertical_icon_button, this)
        iconBackground = findViewById(R.id.button_icon_background)
        iconView = findViewById(R.id.icon_char)
        labelView = findViewById(R.id.button_text)

        // As read here: index 0 is the glyph, 2 the size, 3 the translation key and 5 the colour.
        context.obtainStyledAttributes(attrs, StyleableAttrIds.attrIdSet205).apply {
            setIconSize(this)
            iconView.text = getString(0)
            labelView.setStyleAndColorRes(R.string.actionXSW0, R.string.textRegular)
            // A missing or empty colour falls back to the theme's textRegular.
            getString(5).let { iconColor ->
                if (iconColor.isNullOrEmpty()) iconView.setTextColor(ThemeHelper.getColor(R.string.textRegular))
                else iconView.setTextColor(ThemeHelper.resolveColor(iconColor))
            }
            setLocalization(getString(3))
            // Recycling comes after every read, because the TypedArray must not be used once it is
            // recycled.
            recycle()
        }
    }

    fun setIconSize(attributes: TypedArray) {
        // -1 marks a missing attribute, and in that case the layout's own icon size is kept.
        val textSize = attributes.getDimension(2, -1F)
        if (textSize != -1F) {
            iconView.textSize = textSize
        }
    }

    fun setIcon(icon: Int) {
        // The icon is given as a string resource id and resolved to its glyph text.
        val char = context.getString(icon)
        setIcon(char)
    }

    fun setIcon(icon: String) {
        iconView.text = icon
    }

    fun setIconSize(size: Float) {
        iconView.textSize = size
    }

    fun setIconColor(color: Int) {
        iconView.setTextColor(color)
    }

    fun setLocalization(translationKey: String?) {
        // A null or empty key hides the label, but the translated text is still set.
        labelView.visibility = if (translationKey.isNullOrEmpty()) View.GONE else View.VISIBLE
        labelView.text = StringResources.translate(translationKey)
    }

}
