/*
 * Text view whose typeface, size, line height, colour and text come from a theme holder and a
 * translation lookup. applyAttributes reads the custom theme, style and colour attributes, picks
 * the holder, applies the named style or a default Azo font, resolves the colour, then replaces
 * the text with the translation keyed by android:tag. The string-keyed setters all dereference
 * themeHolder, so it must be set by inflation or setThemeHolder before they are used.
 */
package com.uc.android.customcontrolls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.uc.android.model.theme.UcTextStyle;

import unnamed.FontType;
import unnamed.ScreenUtils;
import unnamed.StringResources;
import unnamed.StyleableAttrIds;
import unnamed.ThemeHelper;
import unnamed.ThemeHolder;

public class UcTextView extends AppCompatTextView {
    public String fontFamily;
    public ThemeHolder themeHolder;

    public UcTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    public UcTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(attributeSet);
    }

    public UcTextView(Context context) {
        super(context);

        applyAttributes(null);
    }

    /**
     * Falls back only when no android:fontFamily was given, leaving a layout-chosen font in place.
     */
    public void applyDefaultTypeface(String fontFamily) {
        if(TextUtils.isEmpty(fontFamily))
            setTypeface(FontType.FONT_AZO_REGULAR.typeface);
    }

    public final Typeface resolveTypeface(String font) {
        return FontType.fromName(font).typeface;
    }

    /**
     * An empty key, or one containing "binding", clears the text instead of looking it up.
     */
    public void setLocalization(String translationKey) {
        if (TextUtils.isEmpty(translationKey) || translationKey.contains("binding"))
            setText("");
        else
            setText(StringResources.getTranslation(translationKey));
    }

    public void setTextColor(String resolveThemeKey) {
        int color = themeHolder.resolveColor(resolveThemeKey);
        setTextColor(color);
    }

    public void setTextStyle(int stringId) {
        String styleId = getResources().getString(stringId);
        setTextStyle(styleId);
    }

    /**
     * Only 1 selects the default theme; 0, the attribute's default, and any other value use
     * ThemeHelper.INSTANCE.
     */
    public void setThemeHolder(int i) {
        themeHolder = i != 1
                ? ThemeHelper.INSTANCE
                : ThemeHelper.INSTANCE.getDefaultTheme();
    }

    public void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet == null)
            return;

        fontFamily = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily");
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.UcTextView);
        String style = a.getString(2);
        String color = a.getString(1);
        int theme = a.getInt(0, 0);
        // Recycled before styling, since every value needed has already been copied out.
        a.recycle();
        setThemeHolder(theme);
        if (!TextUtils.isEmpty(style)) {
            // getTextStyle yields a UcTextStyle here, so this calls the private overload below.
            setTextStyle(themeHolder.getTextStyle(style));
        } else {
            applyDefaultTypeface(fontFamily);
        }
        if (!TextUtils.isEmpty(color))
            setTextColor(themeHolder.resolveColor(color));
        String tag = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
        // An absent tag gives null, which clears the text, so android:text from the layout is
        // replaced unless a translation key is supplied.
        setLocalization(tag);
    }

    public void setStyleAndColorRes(int styleResId, int colorResId) {
        setTextStyle(getResources().getString(styleResId));
        String color = getResources().getString(colorResId);
        setTextColor(color);
    }

    public void setStyleResAndColor(int styleResId, String colorId) {
        setTextStyle(getResources().getString(styleResId));
        setTextColor(colorId);
    }

    public void setTextStyle(String integersAsString) {
        setTextStyle(themeHolder.getTextStyle(integersAsString));
    }

    private void setTextStyle(UcTextStyle textStyle) {
        if(textStyle != null) {
            Float size = textStyle.getFontSize();
            // setTextSize(float) uses scaled-pixel units; a style without a size gets 12.
            setTextSize(size == null ? 12 : size);
            Typeface typeface = resolveTypeface(textStyle.getFontFamily());
            setTypeface(typeface);
            // Applied only when positive, converted from dp to pixels; otherwise the existing
            // spacing remains.
            if (textStyle.getLineHeight() != null && textStyle.getLineHeight() > 0)
                setLineHeight(ScreenUtils.dpToPx(textStyle.getLineHeight()));
        } else {
            // An unknown style key falls back the same way as having no style in applyAttributes.
            applyDefaultTypeface(fontFamily);
        }
    }
}
