/*
 * DataOutputStream used by TextRecordSerializer.writeTo; because close does nothing, the caller
 * stays responsible for closing the stream it passed in.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.OutputStream;

public final class TextRecordOutputStream extends DataOutputStream {
    private final TextRecord.TextRecordSerializer serializer;

    public TextRecordOutputStream(TextRecord.TextRecordSerializer serializer, OutputStream outputStream) {
        super(outputStream);
        this.serializer = serializer;
    }

    // Leaves the underlying stream open.
    @Override
    public final void close() {
    }
}
