/*
 * Immutable pair of two references that the constructor sets once.
 */
package unnamed;

public final class MediaPair {
  public final i85.b first;

  public final MediaComponent second;

  public MediaPair(i85.b first, MediaComponent second) {
    this.first = first;
    this.second = second;
  }
}
