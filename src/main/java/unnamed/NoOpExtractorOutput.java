/*
 * Extractor sink that ignores the end of tracks and the seek index, and returns a new discarding
 * track sink for each track request.
 */
package unnamed;

public final class NoOpExtractorOutput implements ExtractorSink {
    @Override // unnamed.ExtractorSink
    public void endTracks() {
    }

    @Override // unnamed.ExtractorSink
    public void seekMap(SeekIndex seekIndex) {
    }

    @Override // unnamed.ExtractorSink
    public TrackSink track(int i, int i2) {
        return new DiscardingTrackSink();
    }
}
