/*
 * Forwards extractor output calls to a delegate, except that the seek map it receives is wrapped
 * to add startOffset to the b field of every seek point it returns.
 */
package unnamed;

/**
 * Extractor output that shifts the positions of all seek points by a fixed start offset.
 */
public final class SeekOffsetExtractorOutput implements ExtractorOutput {
    public final ExtractorOutput delegate;
    public final long startOffset;

    public SeekOffsetExtractorOutput(long startOffset, ExtractorOutput delegate) {
        this.startOffset = startOffset;
        this.delegate = delegate;
    }

    /**
     * Static accessor that the anonymous SeekMap below uses to read the offset of its enclosing
     * instance.
     */
    public static long getStartOffset(SeekOffsetExtractorOutput output) {
        return output.startOffset;
    }

    @Override
    public TrackOutput c(int id, int type) {
        return this.delegate.c(id, type);
    }

    @Override
    public void l() {
        this.delegate.l();
    }

    @Override
    public void r(SeekMap seekMap) {
        // The wrapper asks the original map on every query rather than caching, so it always
        // reflects the current seek map.
        this.delegate.r(new SeekMap() {
            @Override
            public boolean e() {
                return seekMap.e();
            }

            @Override
            public SeekMap.SeekPoints f(long timeUs) {
                // For example, with startOffset 1000 a returned point whose b is 250 becomes 1250,
                // and its a field stays unchanged.
                SeekMap.SeekPoints seekPoints = seekMap.f(timeUs);
                return new SeekMap.SeekPoints(
                        new SeekPoint(seekPoints.a.a, seekPoints.a.b + SeekOffsetExtractorOutput.getStartOffset(SeekOffsetExtractorOutput.this)),
                        new SeekPoint(seekPoints.b.a, seekPoints.b.b + SeekOffsetExtractorOutput.getStartOffset(SeekOffsetExtractorOutput.this)));
            }

            @Override
            public long g() {
                return seekMap.g();
            }
        });
    }
}
