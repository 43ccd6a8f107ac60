/*
 * Maps each track type to the sample queue at the same index of two parallel arrays, and applies
 * per-queue calls across every queue in array order.
 */
package unnamed;

import androidx.media3.exoplayer.source.SampleQueue;

public final class SampleQueueOutput implements ChunkParser.TrackProvider {
    public final SampleQueue[] sampleQueues;
    public final int[] trackTypes;

    public SampleQueueOutput(int[] trackTypes, SampleQueue[] sampleQueues) {
        this.trackTypes = trackTypes;
        this.sampleQueues = sampleQueues;
    }

    @Override
    public SampleOutput track(int id, int type) {
        // The first matching type wins, so a repeated type always gets its earliest queue; a type
        // with no match is logged and given a new DiscardingOutput instead.
        for (int i = 0; i < this.trackTypes.length; i++) {
            if (type == this.trackTypes[i]) {
                return this.sampleQueues[i];
            }
        }
        MediaLog.error("BaseMediaChunkOutput", "Unmatched track of type: " + type);
        return new DiscardingOutput();
    }

    public int[] getReadPositions() {
        int[] result = new int[this.sampleQueues.length];
        for (int i = 0; i < this.sampleQueues.length; i++) {
            result[i] = this.sampleQueues[i].G();
        }
        return result;
    }

    public void seekTo(long timeUs) {
        for (SampleQueue sampleQueue : this.sampleQueues) {
            sampleQueue.a0(timeUs);
        }
    }
}
