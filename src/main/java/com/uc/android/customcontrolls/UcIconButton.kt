/*
 * A compound button that inflates a layout holding an icon glyph view, a text view and a
 * background container, then styles them from XML attributes in its constructor. Color names are
 * resolved through ThemeHelper and applied to both the glyph and the text. The Int overload of
 * setTextColor reads the color name from a string resource and passes it to the String overload.
 * Null or empty attribute values are skipped, so those layout defaults stay.
 */
package com.uc.android.customcontrolls

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import unnamed.StringResources
import unnamed.StyleableAttrIds
import unnamed.TextUtils2
import unnamed.ThemeHelper
import unnamed.setBackgroundColorIdentifier

class UcIconButton : ConstraintLayout {
    private val iconChar: UCFontIconTextView
    private val buttonText: UcTextView
    private val iconBackground: ConstraintLayout

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.icon_button, this)

        iconBackground = findViewById(R.id.button_icon_background)
        iconChar = findViewById(R.id.icon_char)
        buttonText = findViewById(R.id.button_text)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrIds.UcIconButton
        )
        setBackgroundColor(typedArray.getString(4))
        iconChar.text = typedArray.getString(0)

        val textStyle = typedArray.getString(6)
        val textColor = typedArray.getString(5)
        if (textStyle != null && !TextUtils2.isEmpty(textStyle)) {
            buttonText.setTextStyle(textStyle)
        }
        if (textColor != null && !TextUtils2.isEmpty(textColor)) {
            // The icon gets the resolved color value, while buttonText receives the color name
            // itself.
            iconChar.setTextColor(ThemeHelper.resolveColor(textColor))
            buttonText.setTextColor(textColor)
        }
        setLocalization(typedArray.getString(3))

        typedArray.recycle()
    }

    fun setLocalization(localizationKey: String?) {
        buttonText.text = StringResources.localize(localizationKey)
    }

    fun setButtonTitle(locKey: String?) {
        // Unlike setLocalization, the text is used as given, and null becomes an empty title.
        buttonText.text = locKey ?: ""
    }

    fun setTextColor(textColorResourceIdentifier: Int) {
        // The string resource holds a color name, which the String overload then resolves.
        setTextColor(getContext().getString(textColorResourceIdentifier))
    }

    fun setTextColor(textColorResourceIdentifier: String?) {
        if (textColorResourceIdentifier != null && !TextUtils2.isEmpty(textColorResourceIdentifier)) {
            val textColor = ThemeHelper.resolveColor(
                textColorResourceIdentifier
            )
            buttonText.setTextColor(textColor)
            iconChar.setTextColor(textColor)
        }
    }

    fun setBackgroundColor(backgroundColorId: String?) {
        if (backgroundColorId != null && !TextUtils2.isEmpty(backgroundColorId)) {
            // Passes a fixed drawable resource together with the color identifier to the view
            // extension.
            iconBackground.setBackgroundColorIdentifier(R.drawable.event_details_favorites_button_off, backgroundColorId)
        }
    }
}
