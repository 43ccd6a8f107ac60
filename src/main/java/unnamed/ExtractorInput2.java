/*
 * Declares the input an extractor reads from: length and position queries, reads and skips, and a
 * separate peek family with its own position, reset and advance. The OrEnd variants take an
 * allowEndOfInput flag and return a boolean, and every transfer method may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ExtractorInput2 extends DataReader {

    long getPosition();

    long getLength();

    @Override
    int read(byte[] target, int offset, int length) throws IOException;

    void readFully(byte[] target, int offset, int length) throws IOException;

    boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException;

    int skip(int length) throws IOException;

    boolean skipFullyOrEnd(int length, boolean allowEndOfInput) throws IOException;

    void skipFully(int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;

    boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws IOException;

    void resetPeekPosition();

    long getPeekPosition();

    int peek(byte[] target, int offset, int length) throws IOException;

    void advancePeekPosition(int length) throws IOException;
}
