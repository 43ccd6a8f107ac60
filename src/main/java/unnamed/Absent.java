/*
 * Hands out the single shared AbsentValue instance, cast to whatever element type the caller asks
 * for.
 */
package unnamed;

public final class Absent<T> {
    static {
        AbsentValue<?> instance = AbsentValue.INSTANCE;
    }

    public static void checkNotNull(final Object reference) {
    }
    
    public static <T> AbsentValue<T> absent() {
        return (AbsentValue<T>)AbsentValue.INSTANCE;
    }
}
