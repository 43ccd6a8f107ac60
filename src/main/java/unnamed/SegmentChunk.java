/*
 * Media chunk that carries its own startUs and endUs besides the base class's times, and receives
 * a SampleQueueOutput after construction. setSegmentInfo must be called before getSegmentInfo or
 * getSampleSize, because both check state and fail while the fields are still null.
 */
package unnamed;

public abstract class SegmentChunk extends MediaDataChunk {

    public SampleQueueOutput segmentInfo;

    public int[] sizes;

    public final long startUs;

    public final long endUs;

    public SegmentChunk(final androidx.media3.datasource.a dataSource, final ChunkSpec dataSpec,
                        final androidx.media3.common.i trackFormat,
                        final int trackSelectionReason, final Object trackSelectionData,
                        final long startTimeUs, final long endTimeUs, final long startUs,
                        final long endUs, final long chunkIndex) {
        super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, chunkIndex);
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public final int getSampleSize(final int n) {
        final int[] sizes = this.sizes;
        Assertions.checkStateNotNull(sizes);
        // Throws if n is outside the array taken from the output's read positions.
        return sizes[n];
    }

    public final SampleQueueOutput getSegmentInfo() {
        final SampleQueueOutput segmentInfo = this.segmentInfo;
        Assertions.checkStateNotNull(segmentInfo);
        return segmentInfo;
    }

    public void setSegmentInfo(final SampleQueueOutput segmentInfo) {
        this.segmentInfo = segmentInfo;
        // sizes is set only here, so each call replaces both fields together.
        this.sizes = segmentInfo.getReadPositions();
    }
}
