/*
 * Static wrappers that forward start and end margin reads and writes of MarginLayoutParams to the
 * platform methods through the nested MarginParamsImpl. Each public method passes its arguments
 * straight through with no checks or conversion. MarginParamsImpl also exposes layout direction
 * and relative-margin queries that the outer class does not forward.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Static helpers for the start and end margins of {@link android.view.ViewGroup.MarginLayoutParams}.
 */
public final class MarginParamsCompat {

    /**
     * @see android.view.ViewGroup.MarginLayoutParams#getMarginStart()
     */
    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return MarginParamsImpl.getMarginStart(lp);
    }

    /**
     * @see android.view.ViewGroup.MarginLayoutParams#getMarginEnd()
     */
    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return MarginParamsImpl.getMarginEnd(lp);
    }

    /**
     * @see android.view.ViewGroup.MarginLayoutParams#setMarginEnd(int)
     */
    public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int marginEnd) {
        MarginParamsImpl.setMarginEnd(lp, marginEnd);
    }

    /**
     * @see android.view.ViewGroup.MarginLayoutParams#setMarginStart(int)
     */
    public static void setMarginStart(ViewGroup.MarginLayoutParams lp, int marginStart) {
        MarginParamsImpl.setMarginStart(lp, marginStart);
    }


    /**
     * Each method calls the same-named MarginLayoutParams method on the given params and returns
     * its result unchanged, so a null argument fails at that call.
     */
    public static class MarginParamsImpl {

        public static boolean isMarginRelative(ViewGroup.MarginLayoutParams p) {
            // True when start or end margins are set rather than only left and right.
            return p.isMarginRelative();
        }

        public static void setLayoutDirection(ViewGroup.MarginLayoutParams p, int layoutDirection) {
            p.setLayoutDirection(layoutDirection);
        }

        public static int getLayoutDirection(ViewGroup.MarginLayoutParams p) {
            return p.getLayoutDirection();
        }

        public static void setMarginStart(ViewGroup.MarginLayoutParams p, int marginStart) {
            p.setMarginStart(marginStart);
        }

        public static int getMarginStart(ViewGroup.MarginLayoutParams p) {
            return p.getMarginStart();
        }

        public static void setMarginEnd(ViewGroup.MarginLayoutParams p, int marginEnd) {
            p.setMarginEnd(marginEnd);
        }

        public static int getMarginEnd(ViewGroup.MarginLayoutParams p) {
            return p.getMarginEnd();
        }

        public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams p, int layoutDirection) {
            // Lets start and end margins be resolved against the given direction.
            p.resolveLayoutDirection(layoutDirection);
        }
    }
}
