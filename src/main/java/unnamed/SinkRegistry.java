/*
 * Holds the process-wide sink in a volatile field, starting with a no-op sink.
 */
package unnamed;

public final class SinkRegistry {
    public static final Sink NO_OP = new NoOpSink(null);
    public static volatile Sink sink;

    static {
        sink = NO_OP;
    }

    public static Sink getSink() {
        return sink;
    }

}
