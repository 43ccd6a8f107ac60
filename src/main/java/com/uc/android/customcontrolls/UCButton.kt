/*
 * Composes a button from a font-icon view and a text view inflated from uc_button, styled once
 * from XML attributes at construction. applyAttributes reads two styled attribute arrays, recycles
 * them, then passes the theme holder, a text style or fallback font, a color and a localization
 * key to the text view. The public setters change text and styling afterwards.
 */
package com.uc.android.customcontrolls

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R
import unnamed.StringResources
import unnamed.StyleableAttrIds
import unnamed.ThemeHelper

@SuppressLint("CustomViewStyleable")
class UCButton(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs){

    private val buttonText : UcTextView
    private val fontIcon : UCFontIconTextView


    init{
        inflate(context, R.layout.uc_button, this)
        buttonText = findViewById(R.id.tvButtonText)
        fontIcon = findViewById(R.id.fontIconText)

        applyAttributes(attrs)

    }

    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {

            // Raw android:fontFamily value, used only when no text style attribute is given; it
            // may be null.
            val styleFont = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily")

            val arrayOfThemeAttr = context.obtainStyledAttributes(
                    attrs,
                    StyleableAttrIds.UcTextView
            )

            val arrayOfIconAttr = context.obtainStyledAttributes(
                    attrs,
                    StyleableAttrIds.UcIconButton
            )

            // getString returns null for attributes not set in XML, and getInt falls back to 0.
            val textStyle = arrayOfThemeAttr.getString(2)
            val textColor = arrayOfThemeAttr.getString(1)
            val localizationValue = arrayOfIconAttr.getString(3)
            val themeHolder = arrayOfThemeAttr.getInt(0, 0)
            val fontIconTextAttr = arrayOfIconAttr.getString(0)


            // With no icon text the icon view is GONE; otherwise it gets that text and the
            // textFocus color.
            if(fontIconTextAttr.isNullOrEmpty()) {
                fontIcon.visibility = View.GONE
            } else {
                fontIcon.setText(fontIconTextAttr)
                fontIcon.setTextColor(ThemeHelper.resolveColorRes(R.string.textFocus))
            }

            // Every value was already copied into locals, so the arrays can be recycled before
            // they are applied.
            arrayOfThemeAttr.recycle()
            arrayOfIconAttr.recycle()


            buttonText.setThemeHolder(themeHolder)

            // A non-empty textStyle wins; otherwise the text view falls back to the fontFamily
            // value.
            if(textStyle!= null && !TextUtils.isEmpty(textStyle)) {
                buttonText.setTextStyle(textStyle)
            }else{
                buttonText.applyDefaultTypeface(styleFont)
            }

            // A missing or empty color leaves the text view's own color.
            if(textColor!= null && !TextUtils.isEmpty(textColor)) {
                buttonText.setTextColor(textColor)
            }

            setLocalization(localizationValue)
        }
    }

    fun setThemeColors(txtColor:Int, bkgrdgColor:Int){
        buttonText.setStyleAndColorRes(txtColor,bkgrdgColor)
    }

    fun setLocalization(textItem: String?){
        // Null or empty keys and keys containing "binding" leave the current text; any other key,
        // say "home", becomes StringResources.get("home").
        if(!TextUtils.isEmpty(textItem)){
            if(!textItem!!.contains("binding")){
                val localization = StringResources.get(textItem)
                buttonText.text = localization
            }
        }
    }

    fun setText(text : String){
        buttonText.text = text
    }

    fun setTextColor(textColor : String?){
        buttonText.setTextColor(textColor)
    }

    fun setTextStyle(textStyle : String?){
        buttonText.setTextStyle(textStyle)
    }

}
