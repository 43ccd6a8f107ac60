/*
 * Null checks over arrays that throw NullPointerException with the failing index in the message,
 * plus a pass-through that makes a new array of a given length from a template array.
 */
package unnamed;

public final class ArrayChecks {
    public static Object checkIndexNotNull(Object obj, int index) {
        if (obj == null) {
            throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
        }
        return obj;
    }

    public static Object[] checkAllNotNull(Object... elements) {
        int length = elements.length;
        checkElements(elements, length);
        return elements;
    }

    /**
     * Only the first count entries are checked, so count must not exceed elements.length; for
     * example {a, null} with count 1 passes.
     */
    public static Object[] checkElements(Object[] elements, int count) {
        for (int i = 0; i < count; i++) {
            checkIndexNotNull(elements[i], i);
        }
        return elements;
    }

    public static <T> T[] copyPrefix(T[] array, int length) {
        return ArrayAllocation.newArray(array, length);
    }
}
