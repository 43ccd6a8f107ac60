/*
 * Holds a byte array with a read position and a byte limit that pushLimit replaces, starting with
 * no limit at Integer.MAX_VALUE.
 */
package unnamed;

public final class CodedByteReader extends CodedInputBase {

    public final byte[] buffer;
    public int bufferPos;
    public int bufferSizeAfterLimit;
    public int limit = Integer.MAX_VALUE;

    public CodedByteReader(byte[] buffer, int offset, int length, boolean isEnded, ReaderAccess access) {
        super(null);
        this.buffer = buffer;
        this.bufferPos = 0;
    }

    // the requested limit is applied; the previous limit is returned
    public final int pushLimit(int byteLimit) {
        int oldLimit = this.limit;
        this.limit = byteLimit;
        // Folds any held-back bytes into bufferPos, then holds back whatever lies past the new
        // limit; e.g. pos 10, held 0 and limit 6 give held 4 and pos 6.
        final int n = this.bufferPos + this.bufferSizeAfterLimit;
        this.bufferPos = n;
        if (n > byteLimit) {
            this.bufferSizeAfterLimit = n - byteLimit;
            this.bufferPos = n - this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
        return oldLimit;
    }
}
