package unnamed;

import com.google.common.base.Preconditions;

/**
 * Static utility methods pertaining to {@code long} primitives.
 */
public final class Longs {

  /**
   * Compares the two specified {@code long} values. The sign of the value
   * returned is the same as that of {@code ((Long) a).compareTo(b)}.
   *
   * @param a the first {@code long} to compare
   * @param b the second {@code long} to compare
   * @return a negative value if {@code a} is less than {@code b}; a positive
   *     value if {@code a} is greater than {@code b}; or zero if they are equal
   */
  public static int compare(long a, long b) {
    // Comparing instead of subtracting avoids overflow; MIN_VALUE - 1 would wrap to a positive
    // value.
    return (a < b) ? -1 : ((a > b) ? 1 : 0);
  }

  /**
   * Returns a hash code for {@code value}; equal to the result of invoking {@code
   * ((Long) value).hashCode()}.
   *
   * @param value a primitive {@code long} value
   * @return a hash code for the value
   */
  public static int hashLong(long value) {
    // Folds the high 32 bits into the low 32 bits. 1L << 32 hashes to 1, the same as 1L.
    return (int) (value ^ (value >>> 32));
  }

  /**
   * Returns the greatest of the specified values.
   *
   * @param values the values from which to choose the greatest.
   */
  public static long max(long... values) {
    // An empty array throws instead of returning a default.
    Preconditions.checkArgument(values.length > 0);
    long max = values[0];
    for (int i = 1; i < values.length; i++) {
      if (values[i] > max) {
        max = values[i];
      }
    }
    return max;
  }

}
