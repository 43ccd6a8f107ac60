/*
 * Static converters from a packed ARGB color int to a ColorStateList or a ColorDrawable, plus an
 * alpha replacement that keeps the red, green and blue channels.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.ColorInt;

public class ColorHelper {
    public static ColorStateList toColorStateList(@ColorInt int color) {
        return ColorStateList.valueOf(color);
    }

    public static ColorDrawable toColorDrawable(@ColorInt int color) {
        return new ColorDrawable(color);
    }

    /**
     * The same color with its alpha replaced (0-255).
     */
    @ColorInt
    public static int withAlpha(int alpha, @ColorInt int color) {
        // Example: alpha 128 with 0xFFFF0000 gives 0x80FF0000.
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
