/*
 * Reads a whole data source into a growing byte array and hands the filled part to the subclass's
 * consume. load opens the source, reads chunks until the source returns -1 or cancelLoad has set
 * the flag, and closes the source in every case. If the load was cancelled, consume is never
 * called.
 */
package unnamed;

import java.util.Arrays;

public abstract class ByteArrayDataLoader extends BaseChunk {

    public byte[] data;
    /**
     * Volatile, so a cancelLoad call on another thread is seen by the read loop before its next
     * read.
     */
    public volatile boolean loadCanceled;

    public ByteArrayDataLoader(
            com.google.android.exoplayer2.upstream.a dataSource,
            com.google.android.exoplayer2.upstream.b dataSpec,
            int trackType,
            com.google.android.exoplayer2.m trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            byte[] data) {
        super(
                dataSource,
                dataSpec,
                trackType,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                -9223372036854775807L,
                -9223372036854775807L);
        // A null buffer becomes Nullables.EMPTY_BYTE_ARRAY, so ensureCapacity can always read a
        // length.
        this.data = data != null ? data : Nullables.EMPTY_BYTE_ARRAY;
    }

    @Override
    public final void cancelLoad() {
        loadCanceled = true;
    }

    @Override
    public final void load() {
        try {
            dataSource.open(dataSpec);
            int limit = 0;
            int bytesRead = 0;
            while (bytesRead != -1 && !loadCanceled) {
                ensureCapacity(limit);
                bytesRead = dataSource.read(data, limit, 16384);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            // Skipping consume after cancellation keeps a partly read buffer from reaching the
            // subclass.
            if (!loadCanceled) {
                consume(data, limit);
            }
        } finally {
            DataSourceUtils.closeQuietly(dataSource);
        }
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Grows the array by one 16384-byte step whenever fewer than 16384 bytes remain past position.
     * Since position never exceeds the length, one step always leaves room for a full read.
     * Example: length 16384 and position 1000 gives 16384 < 17384, so the array is copied to 32768
     * bytes.
     */
    public final void ensureCapacity(int position) {
        byte[] currentData = data;
        if (currentData.length < position + 16384) {
            data = Arrays.copyOf(currentData, currentData.length + 16384);
        }
    }

    /**
     * size is the count of valid bytes; data may be longer than that.
     */
    public abstract void consume(byte[] data, int size);
}
