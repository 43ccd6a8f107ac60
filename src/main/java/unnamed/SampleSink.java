/*
 * Receives bare timestamps and timestamped samples with flags.
 */
package unnamed;

public interface SampleSink {

    void onTimestamp(long timestampUs);

    void onSample(long timestampUs, int flags, Object sample);

}
