/*
 * Holds a byte payload with its name and MIME type; the array reference is stored as given.
 */
package unnamed;

public final class PayloadRecord {

  public final byte[] data;

  public final String name;

  public final String mimeType;

  public PayloadRecord(byte[] data, String name, String mimeType) {
    this.data = data;
    this.name = name;
    this.mimeType = mimeType;
  }
}
