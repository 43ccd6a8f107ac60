/*
 * Holds one string and serializes it as a single modified-UTF-8 entry with
 * DataOutputStream.writeUTF, reading it back with readUTF. The serializer wraps the caller's
 * streams in subclasses whose close does nothing, so the caller keeps ownership of the underlying
 * stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TextRecord {
    public String text;

    public TextRecord() {
    }

    public TextRecord(String text) {
        this.text = text;
    }

    public static final class TextRecordSerializer implements Serializer {
        @Override
        public final void writeTo(OutputStream outputStream, Object input) throws IOException {
            TextRecord textRecord = (TextRecord) input;

            // A null stream or record writes nothing and returns without error.
            if (outputStream == null || textRecord == null) {
                return;
            }

            DataOutputStream dataOutputStream = new TextRecordOutputStream(this, outputStream);
            // writeUTF throws UTFDataFormatException when the encoded text exceeds 65535 bytes,
            // and NullPointerException when text is null.
            dataOutputStream.writeUTF(textRecord.text);
            // Pushes the written bytes through, since the wrapper is never closed.
            dataOutputStream.flush();
        }

        @Override
        public final Object readFrom(InputStream inputStream) throws IOException {
            if (inputStream == null) {
                return null;
            }

            DataInputStream dataInputStream = new TextRecordInputStream(this, inputStream);
            TextRecord textRecord = new TextRecord();
            // Reads exactly one length-prefixed string; a stream that ends early throws
            // EOFException.
            textRecord.text = dataInputStream.readUTF();
            return textRecord;
        }
    }
}
