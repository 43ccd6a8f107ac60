/*
 * Decides whether a Paint can draw a string. From API 23 it asks Paint.hasGlyph; below that it
 * judges from measured widths and, as a last step, compares text bounds against a reference
 * string. obtainRectPair gives out one reused pair of Rects per thread for that comparison.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

public final class TextGlyphUtils {
    public static final ThreadLocal<RectPair<Rect, Rect>> rectPool = new ThreadLocal<>();

    public static boolean hasGlyph(Paint paint, String glyph) {
        if (Build.VERSION.SDK_INT >= 23) {
            return PaintApi23.hasGlyph(paint, glyph);
        }
        int length = glyph.length();
        // A single whitespace character counts as drawable, since its width may be 0 and would
        // fail the check below.
        if (length == 1 && Character.isWhitespace(glyph.charAt(0))) {
            return true;
        }
        // Reference width of a private-use character, compared against the glyph below
        float missingGlyphWidth = paint.measureText("\udb3f\udffd");
        float mWidth = paint.measureText("m");
        float glyphWidth = paint.measureText(glyph);
        float totalWidth = 0.0f;
        // A width of zero means nothing was drawn.
        if (glyphWidth == 0.0f) {
            return false;
        }
        // For several code points, a width over two "m" widths, or a width not below the sum of
        // each code point's width, means no combined glyph and returns false.
        if (glyph.codePointCount(0, glyph.length()) > 1) {
            if (glyphWidth > mWidth * 2.0f) {
                return false;
            }
            int index = 0;
            while (index < length) {
                int next = Character.charCount(glyph.codePointAt(index)) + index;
                totalWidth += paint.measureText(glyph, index, next);
                index = next;
            }
            if (glyphWidth >= totalWidth) {
                return false;
            }
        }
        // Only a width equal to the reference width needs the bounds check; identical bounds are
        // treated as a missing glyph.
        if (glyphWidth == missingGlyphWidth) {
            RectPair rectPair = obtainRectPair();
            paint.getTextBounds("\udb3f\udffd", 0, 2, (Rect) rectPair.first);
            paint.getTextBounds(glyph, 0, length, (Rect) rectPair.second);
            return true ^ ((Rect) rectPair.first).equals(rectPair.second);
        }
        return true;
    }

    /**
     * The Rects are cleared before reuse, and each thread gets its own pair.
     */
    public static RectPair<Rect, Rect> obtainRectPair() {
        ThreadLocal<RectPair<Rect, Rect>> threadLocal = rectPool;
        RectPair<Rect, Rect> rectPair = threadLocal.get();
        if (rectPair == null) {
            RectPair<Rect, Rect> newPair = new RectPair<>(new Rect(), new Rect());
            threadLocal.set(newPair);
            return newPair;
        }
        ((Rect) rectPair.first).setEmpty();
        ((Rect) rectPair.second).setEmpty();
        return rectPair;
    }

    public static class PaintApi23 {
        public static boolean hasGlyph(Paint paint, String str) {
            return paint.hasGlyph(str);
        }
    }
}
