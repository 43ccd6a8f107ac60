package unnamed;

import android.text.TextUtils;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;

/**
 * Provides assertion methods.
 */
public final class Assertions {

    /**
     * Throws {@link IllegalArgumentException} if {@code expression} is false.
     */
    @Pure
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws {@link IllegalArgumentException} if {@code expression} is false.
     *
     * @param errorMessage The message to include in the exception.
     */
    @Pure
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf runs only on failure, so a costly toString is not paid on success; a
            // null message becomes "null".
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }


    /**
     * Throws {@link IllegalStateException} if {@code expression} is false.
     */
    @Pure
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /**
     * Throws {@link IllegalStateException} if {@code expression} is false.
     *
     * @param errorMessage The message to include in the exception.
     */
    @Pure
    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    @SuppressWarnings("contracts.postcondition") // null-check
    @EnsuresNonNull("#1")
    @Pure
    public static <T> T checkNotNull(T reference) {
        // Returns the argument so a check can wrap an assignment, e.g. x = checkNotNull(y).
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    @SuppressWarnings("contracts.postcondition") // null-check
    @EnsuresNonNull("#1")
    @Pure
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Throws {@link IllegalStateException} if {@code reference} is null.
     *
     * @param reference An object reference.
     * @return The non-null reference that was validated.
     */
    @SuppressWarnings({"contracts.postcondition", "return.type.incompatible"}) // {@code reference} is non-null
    @EnsuresNonNull("#1")
    @Pure
    public static <T> T checkStateNotNull(T reference) {
        // Same test as checkNotNull but throws IllegalStateException, for values the object's own
        // state should already have set.
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }

    @SuppressWarnings({"contracts.postcondition", "return.type.incompatible"}) // {@code reference} is non-null
    @EnsuresNonNull("#1")
    @Pure
    public static <T> T checkStateNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Throws if the supplied index is not in the supplied range. Otherwise, returns {@code index}.
     *
     * @param index The index to check.
     * @param start The minimum allowed value of {@code index} (inclusive).
     * @param limit The maximum allowed value of {@code index} (exclusive).
     * @return The supplied index.
     */
    @Pure
    public static int checkIndex(int index, int start, int limit) {
        // Range is [start, limit): checkIndex(3, 0, 3) throws, and start == limit rejects every
        // index.
        if ((index < start || index >= limit)) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    @EnsuresNonNull("#1")
    @Pure
    public static String checkNotEmpty(String string) {
        // TextUtils.isEmpty is true for null and "", so a null string throws
        // IllegalArgumentException here, not NullPointerException.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException();
        }
        return string;
    }
}
