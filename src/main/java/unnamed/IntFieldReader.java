/*
 * Reads one 4-byte int for the table entry at index, using the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntFieldReader extends BaseFieldReader {

  public IntFieldReader(ByteSource2 byteSource, FieldHeader fieldHeader, int index) throws IOException {
    ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
    buffer.order(fieldHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // For example, with tableOffset 100, index 2 and entrySize 40 the entry starts at 180, and the
    // int is read 28 bytes later, at 208.
    long offset = fieldHeader.tableOffset + index * fieldHeader.entrySize;
    value = byteSource.readInt(buffer, offset + 20 + 8);
  }
}
