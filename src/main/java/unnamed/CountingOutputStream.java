/*
 * Output stream that discards every byte and only tallies how many were written, which getCount
 * returns.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    public CountingOutputStream() {
    }

    public long getCount() {
        return this.count;
    }

    @Override
    public void write(int ignored) {
        count++;
    }

    @Override
    public void write(byte[] buffer) {
        // A null buffer throws NullPointerException when its length is read.
        count += buffer.length;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        // The bounds checks follow OutputStream's contract; the last one catches int overflow,
        // e.g. offset 10 with length Integer.MAX_VALUE wraps to a negative sum.
        if (0 <= offset && offset <= buffer.length && length >= 0 && offset + length <= buffer.length &&
                offset + length >= 0) {
            count += length;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
