package unnamed;

/**
 * The current state of a playable item.
 */
public interface PlaybackState extends Playable {
  /**
   * Returns whether the playable item is ready.
   */
  boolean isReady();

  /**
   * Returns whether the playback is paused.
   */
  boolean isPaused();

  /**
   * Returns whether the sound output is muted.
   */
  boolean isMuted();

  /**
   * Returns the item's source as a BaseValue of any type.
   */
  BaseValue<?> getSource();
}
