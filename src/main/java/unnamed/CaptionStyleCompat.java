/*
 * Holds one set of caption appearance values (text, background, window and edge colors, edge type
 * and typeface) and builds it from the platform's CaptioningManager.CaptionStyle. The from method
 * chooses the converter by SDK level. On Lollipop and later, any attribute the user style leaves
 * unset is taken from DEFAULT. On older levels, all the style's values are copied directly and the
 * window color is fixed to transparent.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.accessibility.CaptioningManager;

public final class CaptionStyleCompat {

    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    /**
     * Fallback values: white text on black, a transparent window, edge type 0 (CaptionStyle's
     * no-edge constant), white edge color and a null typeface.
     */
    public static final CaptionStyleCompat DEFAULT = new CaptionStyleCompat(
            Color.WHITE, Color.BLACK, Color.TRANSPARENT, 0, Color.WHITE, null);

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor,
                              int edgeType, int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }

    public static CaptionStyleCompat from(CaptioningManager.CaptionStyle captionStyle) {
        // For example, below Lollipop a style with a red window color still yields a transparent
        // window, because the legacy path ignores it.
        return Platform.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? fromApi21Style(captionStyle)
                : fromLegacyStyle(captionStyle);
    }

    public static CaptionStyleCompat fromLegacyStyle(CaptioningManager.CaptionStyle captionStyle) {
        return new CaptionStyleCompat(
                captionStyle.foregroundColor,
                captionStyle.backgroundColor,
                Color.TRANSPARENT,
                captionStyle.edgeType,
                captionStyle.edgeColor,
                captionStyle.getTypeface());
    }

    /**
     * Each has-check falls back field by field, so a style that sets only a yellow foreground gets
     * yellow text with every other color and the edge type from DEFAULT.
     */
    public static CaptionStyleCompat fromApi21Style(CaptioningManager.CaptionStyle captionStyle) {
        return new CaptionStyleCompat(
                captionStyle.hasForegroundColor() ? captionStyle.foregroundColor
                        : DEFAULT.foregroundColor,
                captionStyle.hasBackgroundColor() ? captionStyle.backgroundColor
                        : DEFAULT.backgroundColor,
                captionStyle.hasWindowColor() ? captionStyle.windowColor
                        : DEFAULT.windowColor,
                captionStyle.hasEdgeType() ? captionStyle.edgeType
                        : DEFAULT.edgeType,
                captionStyle.hasEdgeColor() ? captionStyle.edgeColor
                        : DEFAULT.edgeColor,
                captionStyle.getTypeface());
    }

}
