package unnamed;

/**
 * Source of bytes that read() copies into a region of a caller-supplied buffer.
 */
public interface DataReader {
  /**
   * Fills a buffer with data.
   *
   * @param readBuffer the buffer which to write data
   * @param offset the offset into the buffer where to write
   * @param length the number of bytes to read from the data source
   */
  int read(byte[] readBuffer, int offset, int length);
}
