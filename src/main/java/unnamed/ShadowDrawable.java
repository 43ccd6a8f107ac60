/*
 * Static helpers compute shadow padding from a corner radius; the drawable itself draws nothing,
 * ignores alpha and colour filters, and reports itself as translucent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
    public static final double cos45 = Math.cos(Math.toRadians(45));

    /**
     * With corner padding, (1 − cos45°)·maxShadowSize, about 0.293 of it, is added to 1.5·radius;
     * for example, radius 4 and max 8 give 6 + 2.34 = 8.34.
     */
    public static float computeShadowSize(float radius, float maxShadowSize, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (radius * 1.5f + (1.0f - cos45) * maxShadowSize);
        }
        return radius * 1.5f;
    }

    /**
     * Uses the same corner term without the 1.5 factor; for example, radius 4 and max 8 give 6.34.
     */
    public static float computeOffset(float radius, float maxShadowSize, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (radius + (1.0f - cos45) * maxShadowSize);
        }
        return radius;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
