/*
 * Holds two pairs of integer attribute ids and two index constants for reading their entries by
 * position.
 */
package unnamed;

public final class AttrIds {

    public static final int[] attrsPrimary = {
            2130969182,
            2130969255
    };

    public static final int indexZero = 0;
    public static final int indexOne = 1;

    public static final int[] attrsSecondary = {
            2130969179,
            2130969400
    };
}
