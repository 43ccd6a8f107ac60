/*
 * A check box whose button tint comes either from an XML attribute or from a state list built from
 * three theme colors. The constructor applies any XML tint and records the useMaterialThemeColors
 * flag. The theme tint itself is applied by setUseMaterialThemeColors, or when the view attaches
 * to a window with no tint set. The built list is cached in tintList.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ThemedCheckBox extends BaseCheckBox {
    public static final int defStyleRes = StyleIds.checkBoxWidget;
    /**
     * Order matters because ColorStateList uses the first matching row, and a negative id requires
     * that state to be absent. The rows are enabled and checked, enabled and unchecked, disabled
     * and checked, and disabled and unchecked.
     */
    public static final int[][] CHECKED_STATES = {{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, AttrIds.checkboxStyle);
    }

    /**
     * Built on first use and then reused, so later theme changes do not reach it. Each row's color
     * comes from ColorResolver.layer with weight 1.0 for enabled and checked, 0.54 for enabled and
     * unchecked, and 0.38 for both disabled rows.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            final int activatedColor = ColorResolver.getColor(this, AttrIds.colorControlActivated);
            final int surfaceColor = ColorResolver.getColor(this, AttrIds.colorSurface);
            final int onSurfaceColor = ColorResolver.getColor(this, AttrIds.colorOnSurface);
            final int[][] checked_STATES = ThemedCheckBox.CHECKED_STATES;
            final int[] array = new int[checked_STATES.length];
            array[0] = ColorResolver.layer(onSurfaceColor, activatedColor, 1.0f);
            array[1] = ColorResolver.layer(surfaceColor, onSurfaceColor, 0.54f);
            array[2] = ColorResolver.layer(surfaceColor, onSurfaceColor, 0.38f);
            array[3] = ColorResolver.layer(surfaceColor, onSurfaceColor, 0.38f);
            this.tintList = new ColorStateList(checked_STATES, array);
        }
        return tintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag is on and no tint is set, so an explicit
        // tint from XML or code is kept.
        if (useMaterialThemeColors && ViewTintCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(final boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ViewTintCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        }
        else {
            // Turning the flag off clears any button tint, including one set from XML.
            ViewTintCompat.setButtonTintList(this, null);
        }
    }

    public ThemedCheckBox(final Context context, final AttributeSet set, final int n) {
        // The context is wrapped with a theme overlay before super, and getContext then returns
        // that wrapped context, so the attributes below resolve against it.
        super(ThemeOverlays.wrap(context, set, n, ThemedCheckBox.defStyleRes), set, n);
        final Context context2 = this.getContext();
        final TypedArray attributes = StyledAttributes.obtain(context2, set, StyleableIds.checkBox, n, ThemedCheckBox.defStyleRes);
        final int buttonTintIndex = StyleableIds.checkBoxButtonTint;
        if (attributes.hasValue(buttonTintIndex)) {
            ViewTintCompat.setButtonTintList(this, ColorStateListUtils.getColorStateList(context2, attributes, buttonTintIndex));
        }
        this.useMaterialThemeColors = attributes.getBoolean(StyleableIds.checkBoxUseMaterialThemeColors, false);
        // The flag is only stored here and takes effect in onAttachedToWindow; the TypedArray is
        // recycled after its last read.
        attributes.recycle();
    }
}
