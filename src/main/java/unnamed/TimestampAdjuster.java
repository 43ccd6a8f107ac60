package unnamed;

public interface TimestampAdjuster extends SeekMap {

  long getTimestampOffset();

  long adjustTimestamp(long timestamp);

  /** A {@link TimestampAdjuster} implementation that does nothing. */
  class NoOpTimestampAdjuster extends Unseekable implements TimestampAdjuster {
    public NoOpTimestampAdjuster() {
      super(-9223372036854775807L);
    }

    @Override
    public long getTimestampOffset() {
      // Always reports -1 as the offset.
      return -1;
    }

    @Override
    public long adjustTimestamp(long timestamp) {
      // Passes the input through unchanged.
      return timestamp;
    }
  }
}
