package unnamed;

/**
 * Models all the states of a cast session.
 *
 */
public enum CastState {
  /**
   * The CONNECTED_ states describe playback within an established session.
   */
  SEARCHING,
  CONNECTING,
  CONNECTED_IDLE,
  CONNECTED_BUFFERING, // Connected and buffering
  CONNECTED_PLAYING, // Connected and playing
  CONNECTED_PAUSE, // Connected but paused
  CONNECTED_ERROR,
  DISCONNECTED,
}
