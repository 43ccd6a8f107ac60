/*
 * Three dimension resource ids kept as compile-time integer constants.
 */
package unnamed;

public final class DimenIds {
    public static final int FIRST_DIMEN = 2131166207;
    public static final int SECOND_DIMEN = 2131166232;
    public static final int THIRD_DIMEN = 2131166233;
}
