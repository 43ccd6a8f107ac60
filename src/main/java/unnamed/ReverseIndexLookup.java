package unnamed;

public final class ReverseIndexLookup {
  /**
   * Examples: index 0 gives 1, index 5 gives 6, and index 6 gives 1.
   */
  public static int lookupByIndex(int index) {
    // Maps a zero-based index to its one-based value; unknown indexes give 1.
    for (int requestType : new int[] { 1, 2, 3, 4, 5, 6 }) {
      if (requestType - 1 == index) {
        return requestType;
      }
    }
    return 1;
  }
}
