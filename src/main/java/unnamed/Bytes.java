/*
 * Shared byte helpers: cached charsets, empty buffer and reader constants, java.util-style hash
 * functions and null checks.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzqx;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class Bytes {
  
  public static final Charset US_ASCII = Charset.forName("US-ASCII");
  
  public static final Charset UTF_8 = Charset.forName("UTF-8");
  
  public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

  
  public static final ByteBuffer EMPTY_BUFFER;

  
  public static final DefaultFlags EMPTY_READER;

  public static final byte[] EMPTY_BYTES = new byte[0];

  static {
    
    EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);
    int none = DefaultFlags.NONE;
    // The reader wraps the shared empty array with a zero-length window, and pushLimit(0) sets its
    // limit at zero bytes.
    final CodedByteReader reader = new CodedByteReader(EMPTY_BYTES, 0, 0, false, null);
    try {
      reader.pushLimit(0);
    } catch (zzqx e) {
      
      // pushLimit declares a checked exception, so it is rethrown unchecked, which lets the static
      // initializer propagate it.
      throw new IllegalArgumentException(e);
    }
    EMPTY_READER = reader;
  }

  
  public static boolean isValidUtf8(final byte[] input) {
    return Utf8Validator.isValidUtf8(input);
  }

  
  public static String toUtf8String(final byte[] bytes) {
    return new String(bytes, UTF_8);
  }

  /**
   * These are the same values as Boolean.hashCode: 1231 for true and 1237 for false.
   */
  public static int hashBoolean(final boolean b) {
    return b ? 1231 : 1237;
  }

  public static int hashLong(long n) {
    return (int) (n ^ (n >>> 32));
  }

  
  public static int hashBytes(final byte[] bytes) {
    // The hash is seeded with the array length, and a zero result becomes 1. For example, an empty
    // array hashes to 1, and {1} hashes to 1*31+1 = 32.
    int h = updateHash(bytes.length, bytes, 0, bytes.length);
    return h == 0 ? 1 : h;
  }

  
  public static int updateHash(int h, final byte[] array, int offset, int length) {
    for (int i = 0; i < length; i++) {
      // Bytes are signed, so 0xFF adds -1.
      h = h * 31 + array[offset + i];
    }
    return h;
  }

  
  public static Object requireObject(Object obj) {
    // getClass() throws NullPointerException when obj is null.
    obj.getClass();
    return obj;
  }

  
  public static Object checkNotNull(Object obj, String str) {
    if (obj != null) {
      return obj;
    }
    throw new NullPointerException(str);
  }
}
