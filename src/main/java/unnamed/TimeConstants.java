package unnamed;

public final class TimeConstants {
    /**
     * Ignores its EventSource and returns a fixed constant equal to Long.MIN_VALUE + 1.
     */
    public static long getUnsetTime(EventSource eventSource) {
        return -9223372036854775807L;
    }
}
