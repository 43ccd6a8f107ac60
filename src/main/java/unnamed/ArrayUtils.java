/*
 * Linear membership checks for an object array and an int array; a null array returns false
 * instead of throwing.
 */
package unnamed;

public final class ArrayUtils {
    public static <T> boolean contains(T[] array, T element) {
        // A null array gives a loop bound of zero, so the method falls through to false.
        for (int i = 0; i < (array != null ? array.length : 0); i++) {
            if (ObjectUtil.equal(array[i], element)) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsInt(int[] array, int element) {
        if (array == null) {
            return false;
        }
        for (int j : array) {
            if (j == element) {
                return true;
            }
        }
        return false;
    }
}
