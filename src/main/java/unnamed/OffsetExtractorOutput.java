/*
 * Passes tracks and endTracks straight to another output, but wraps the seek map it reports. Every
 * seek point's byte position is shifted by timeOffsetUs, while times, seekability and duration
 * pass through.
 */
package unnamed;

public final class OffsetExtractorOutput implements ExtractorOutput {
    public final long timeOffsetUs;
    public final ExtractorOutput delegate;

    public OffsetExtractorOutput(long timeOffsetUs, ExtractorOutput delegate) {
        this.timeOffsetUs = timeOffsetUs;
        this.delegate = delegate;
    }

    @Override
    public TrackOutput track(int id, int type) {
        return this.delegate.track(id, type);
    }

    @Override
    public void endTracks() {
        this.delegate.endTracks();
    }

    @Override
    public void seekMap(final SeekMap seekMap) {
        this.delegate.seekMap(new SeekMap() {
            @Override
            public boolean isSeekable() {
                return seekMap.isSeekable();
            }

            @Override
            public SeekPoints getSeekPoints(long timeUs) {
                SeekPoints seekPoints = seekMap.getSeekPoints(timeUs);
                // Both points are rebuilt with the offset added to position, not to timeUs.
                // Example: offset 1000 and a point at position 500 give position 1500.
                return new SeekPoints(new SeekPoint(seekPoints.first.timeUs, seekPoints.first.position + OffsetExtractorOutput.this.timeOffsetUs), new SeekPoint(seekPoints.second.timeUs, seekPoints.second.position + OffsetExtractorOutput.this.timeOffsetUs));
            }

            @Override
            public long getDurationUs() {
                return seekMap.getDurationUs();
            }
        });
    }
}
