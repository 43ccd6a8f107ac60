/*
 * Shows a font-icon glyph as text and swaps between a default and a selected glyph and colour when
 * the selected state changes. During XML inflation, applyAttributes stores the inflated text as
 * the default glyph, reads the optional selected glyph and colours, and picks the kids or regular
 * icon font unless android:fontFamily is given.
 */
package com.uc.android.customcontrolls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontType;
import unnamed.GuideViewModel;
import unnamed.StyleableAttrIds;
import unnamed.ThemeHelper;

public class UCFontIconTextView extends AppCompatTextView {
    public String iconSelected;
    public String iconDefault;
    public int defaultColor;
    public int selectedColor;

    public UCFontIconTextView(Context context) {
        super(context);
        // applyAttributes returns at once for null, so a view built in code gets no icon typeface
        // or glyphs until the setters or setupTypeface are called.
        applyAttributes(null);
    }

    public UCFontIconTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(attributeSet);
    }

    public final void applyAttributes(AttributeSet attributeSet) {
        if (attributeSet == null)
            return;

        String font = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "fontFamily");
        if (TextUtils.isEmpty(font)) {
            setupTypeface(new GuideViewModel().isKidsMode()
                    ? ThemeHelper.Mode.KIDS
                    : ThemeHelper.Mode.REGULAR);
        }
        // Runs after super has applied android:text, so the layout's text becomes the glyph
        // restored on deselect.
        iconDefault = getText().toString();

        TypedArray a = getContext().obtainStyledAttributes(attributeSet, StyleableAttrIds.UCFontIconTextView, 0, 0);
        String iconSelected = a.getString(1);
        if (!TextUtils.isEmpty(iconSelected))
            this.iconSelected = iconSelected;

        // A colour of 0 counts as unset, so fully transparent black cannot be chosen through these
        // attributes.
        int selectedColor = a.getInt(2, 0);
        int defaultColor = a.getInt(0, 0);
        if (selectedColor != 0)
            setSelectedColor(selectedColor);
        if (defaultColor != 0)
            setDefaultColor(defaultColor);
        a.recycle();
    }

    public void setDefaultColor(int colour) {
        defaultColor = colour;
    }

    public void setIconDefault(String iconName) {
        iconDefault = iconName;
        setText(iconName);
    }

    public void setIconSelected(String iconName) {
        iconSelected = iconName;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // setIconSelected alone does not redraw; a new selected glyph shows on the next
        // setSelected call.
        if (iconSelected != null) {
            setText(selected ? iconSelected : iconDefault);
        }
        // Colours swap only when both are non-zero, so setting just one leaves the current text
        // colour untouched.
        if (selectedColor != 0 && defaultColor != 0) {
            setTextColor(selected ? selectedColor : defaultColor);
        }
    }

    public void setSelectedColor(int colour) {
        selectedColor = colour;
    }

    public void setupTypeface(ThemeHelper.Mode mode) {
        boolean isKids = mode == ThemeHelper.Mode.KIDS;
        setTypeface(isKids ? FontType.EON_ICON_FONT_KIDS.typeface : FontType.EON_ICON_FONT.typeface);
    }
}
