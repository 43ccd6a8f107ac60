/*
 * Four drawable resource ids as integer constants, numbered consecutively but declared out of that
 * order.
 */
package unnamed;

public final class DrawableIds {
    public static final int FIRST_DRAWABLE = 2130837533;
    public static final int FOURTH_DRAWABLE = 2130837536;
    public static final int SECOND_DRAWABLE = 2130837534;
    public static final int THIRD_DRAWABLE = 2130837535;
}
