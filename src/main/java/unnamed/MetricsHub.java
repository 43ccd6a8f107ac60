/*
 * Serves one shared metrics snapshot both through the Provider method and through static
 * accessors. The constructor puts a DefaultMetricsSnapshot into Providers.of, passes that provider
 * through Providers.wrap, and keeps the result as the delegate. getSnapshot asks the delegate and
 * casts its answer to MetricsSnapshot. Each static accessor goes through INSTANCE, so every read
 * calls the delegate again instead of keeping a snapshot of its own.
 */
package unnamed;

/**
 * Static facade over a shared {@link MetricsSnapshot} instance
 * exposed through a {@link Provider}.
 */
public final class MetricsHub implements Provider {

    /**
     * Built when the class initializes, and the only instance the static accessors read. The
     * constructor is public, so other instances can exist, but their delegates are never used by
     * the static methods.
     */
    public static final MetricsHub INSTANCE = new MetricsHub();

    /**
     * Assigned once in the constructor and public, so callers can bypass getSnapshot and its cast
     * by reading this provider directly.
     */
    public final Provider delegate;

    public MetricsHub() {
        // Wrap a provider of the default snapshot.
        Provider baseProvider = Providers.of(new DefaultMetricsSnapshot());

        // The wrapped provider, not baseProvider, becomes the delegate, so every snapshot read
        // passes through whatever Providers.wrap adds around the base provider.
        Provider safeProvider = Providers.wrap(baseProvider);

        this.delegate = safeProvider;
    }

    /**
     * Returns the snapshot supplied by the delegate provider.
     *
     * @return the {@link MetricsSnapshot} instance
     */
    @Override
    public final MetricsSnapshot getSnapshot() {
        // If the delegate ever returns an object that is not a MetricsSnapshot, this cast throws
        // ClassCastException, and so does every static accessor, since they all call this method.
        return (MetricsSnapshot) delegate.getSnapshot();
    }

    /* ----------------------------------------------------------------------
     * Convenience accessors
     * ---------------------------------------------------------------------- */

    public static long getUptime() {
        // Each accessor makes its own getSnapshot call, so reading several metrics this way makes
        // several delegate calls. To read many values from one snapshot, call
        // INSTANCE.getSnapshot() once and read them from that object.
        return INSTANCE.getSnapshot().getUptime();
    }

    public static long getRequestCount() {
        return INSTANCE.getSnapshot().getRequestCount();
    }

    public static long getErrorCount() {
        return INSTANCE.getSnapshot().getErrorCount();
    }

    public static long getCacheHits() {
        return INSTANCE.getSnapshot().getCacheHits();
    }

    public static long getCacheMisses() {
        return INSTANCE.getSnapshot().getCacheMisses();
    }

    public static long getBytesSent() {
        return INSTANCE.getSnapshot().getBytesSent();
    }

    public static long getBytesReceived() {
        return INSTANCE.getSnapshot().getBytesReceived();
    }

    public static long getLatency() {
        return INSTANCE.getSnapshot().getLatency();
    }

    public static long getPeakLoad() {
        return INSTANCE.getSnapshot().getPeakLoad();
    }

    public static long getQueueDepth() {
        return INSTANCE.getSnapshot().getQueueDepth();
    }

    public static long getActiveSessions() {
        return INSTANCE.getSnapshot().getActiveSessions();
    }

    public static long getIdleTime() {
        return INSTANCE.getSnapshot().getIdleTime();
    }

    public static long getThroughput() {
        return INSTANCE.getSnapshot().getThroughput();
    }

    public static long getRetryCount() {
        return INSTANCE.getSnapshot().getRetryCount();
    }

    public static long getStartTime() {
        return INSTANCE.getSnapshot().getStartTime();
    }

    public static long getTimeout() {
        return INSTANCE.getSnapshot().getTimeout();
    }

    public static long getWindowSize() {
        return INSTANCE.getSnapshot().getWindowSize();
    }

    public static long getPoolSize() {
        return INSTANCE.getSnapshot().getPoolSize();
    }

    public static long getFailureCount() {
        return INSTANCE.getSnapshot().getFailureCount();
    }

    public static long getUpdateCount() {
        return INSTANCE.getSnapshot().getUpdateCount();
    }

    public static long getSyncCount() {
        return INSTANCE.getSnapshot().getSyncCount();
    }

    public static long getBufferSize() {
        return INSTANCE.getSnapshot().getBufferSize();
    }

    public static long getSampleCount() {
        return INSTANCE.getSnapshot().getSampleCount();
    }

    public static long getBatchSize() {
        return INSTANCE.getSnapshot().getBatchSize();
    }

    /**
     * Like the long accessors, the String accessors return the snapshot's value unchanged, with no
     * default or conversion added here.
     */
    public static String getLabel() {
        return INSTANCE.getSnapshot().getLabel();
    }

    public static String getRegion() {
        return INSTANCE.getSnapshot().getRegion();
    }

    public static String getVersion() {
        return INSTANCE.getSnapshot().getVersion();
    }

    public static long getMinLimit() {
        return INSTANCE.getSnapshot().getMinLimit();
    }

    public static long getMaxLimit() {
        return INSTANCE.getSnapshot().getMaxLimit();
    }

    public static long getAverageLoad() {
        return INSTANCE.getSnapshot().getAverageLoad();
    }

    public static long getPeakRate() {
        return INSTANCE.getSnapshot().getPeakRate();
    }

    public static long getMedianLatency() {
        return INSTANCE.getSnapshot().getMedianLatency();
    }

    public static long getLastReset() {
        return INSTANCE.getSnapshot().getLastReset();
    }

    public static long getHeapUsage() {
        return INSTANCE.getSnapshot().getHeapUsage();
    }

    public static long getThreadCount() {
        return INSTANCE.getSnapshot().getThreadCount();
    }

    public static long getGcPauses() {
        return INSTANCE.getSnapshot().getGcPauses();
    }

    public static long getDiskUsage() {
        return INSTANCE.getSnapshot().getDiskUsage();
    }

    /**
     * The last accessor follows the same pattern as the rest. A new metric needs a getter on
     * MetricsSnapshot before a matching static method can be added here.
     */
    public static long getNetworkUsage() {
        return INSTANCE.getSnapshot().getNetworkUsage();
    }
}
