/*
 * DataInputStream used by TextRecordSerializer.readFrom; because close does nothing, the caller
 * stays responsible for closing the stream it passed in.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

public final class TextRecordInputStream extends DataInputStream {
    private final TextRecord.TextRecordSerializer serializer;

    public TextRecordInputStream(TextRecord.TextRecordSerializer serializer, InputStream inputStream) {
        super(inputStream);
        this.serializer = serializer;
    }

    // Leaves the underlying stream open.
    @Override
    public final void close() {
    }
}
