/*
 * Builds a bottom-menu item from an icon view and a text view inflated from menu_bottom_item. Init
 * reads the UCIconMenu attribute array for the default and selected glyphs, an initial text style,
 * a selected text style and a localization key. setMenuSelected later switches both views between
 * the textActive and textFaded colors. Glyphs set at runtime are looked up by string-resource name
 * through resolveStringResource.
 */
package com.uc.android.customcontrolls

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import unnamed.UcApplication
import unnamed.StringResources
import unnamed.Logger4
import unnamed.StyleableAttrIds
import unnamed.ThemeHelper

class UCIconMenu(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val iconView: UCFontIconTextView
    private val textView: UcTextView
    private val textStyle : String?
    private fun setLocalization(textItem: String?) {
        val localization = StringResources.get(textItem)
        textView.text = localization
    }

    @SuppressLint("DiscouragedApi")
    fun resolveStringResource(aString: String?): String {
        return try {
            // getIdentifier returns 0 for an unknown name and getString(0) then throws, so any
            // failed lookup is logged and the iconAccount string is returned instead.
            val id = resources.getIdentifier(aString, "string", UcApplication.getInstance().packageName)
            resources.getString(id)
        } catch (ex: Exception) {
            Logger4.e(ex)
            // Fallback icon when the name has no string resource
            resources.getString(R.string.iconAccount)
        }
    }

    /**
     * Selection is read from the icon view, which setMenuSelected updates.
     */
    override fun isSelected(): Boolean {
        return iconView.isSelected()
    }

    fun setMenuActiveIcon(iconIdentifier: String) {
        iconView.setIconSelected(resolveStringResource(iconIdentifier))
    }

    fun setMenuDefaultIcon(iconIdentifier: String) {
        iconView.setIconDefault(resolveStringResource(iconIdentifier))
    }

    fun setMenuSelected(selected: Boolean) {

        // Selecting works only when a selected text style came from XML; if it is blank,
        // setMenuSelected(true) changes nothing, while false fades both views.
        if (!textStyle.isNullOrBlank() && selected) {
            textView.setTextStyle(textStyle)
            iconView.setTextColor(ThemeHelper.resolveColorRes(R.string.textActive))
            textView.setTextColor(ThemeHelper.resolveColorRes(R.string.textActive))
            iconView.setSelected(true)
        } else if (!selected) {
            iconView.setSelected(false)
            textView.setTextColor(context.getString(R.string.textFaded))
            iconView.setTextColor(ThemeHelper.resolveColorRes(R.string.textFaded))
        }
    }

    fun setMenuText(text: String) {
        textView.text = text
    }

    init {
        inflate(context, R.layout.menu_bottom_item, this)
        iconView = findViewById(R.id.menu_icon)
        textView = findViewById(R.id.menu_text)

        context.obtainStyledAttributes(attrs, StyleableAttrIds.UCIconMenu).also {

            // Index 0 serves as both the initial glyph and the default icon, so the item starts in
            // its unselected look.
            iconView.text = it.getString(0)
            iconView.setIconDefault(it.getString(0))
            iconView.setIconSelected(it.getString(1))
            iconView.setTextColor(ThemeHelper.resolveColorRes(R.string.textFaded))

            val style = it.getString(3)
            if (!style.isNullOrBlank()) {
                textView.setTextStyle(style)
                textView.setTextColor(context.getString(R.string.textFaded))
            }

            // Kept for setMenuSelected; the style at index 3 is applied now only to the initial
            // text.
            textStyle = it.getString(4)

            setLocalization(it.getString(2))
            // Recycled last, after every value has been read.
            it.recycle()
        }

    }
}
