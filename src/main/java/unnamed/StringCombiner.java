/*
 * Static wrappers that pass two strings to StringHelper's concat and combine methods and return
 * the result unchanged.
 */
package unnamed;

public abstract class StringCombiner extends StringHelperBase {
    public static String concatStrings(String a, String b) {
        return StringHelper.concat(a, b);
    }

    public static String combineStrings(String a, String b) {
        return StringHelper.combine(a, b);
    }
}
