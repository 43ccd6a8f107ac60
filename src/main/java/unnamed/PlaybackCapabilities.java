/*
 * Four yes/no queries telling callers which playback controls are available.
 */
package unnamed;

public interface PlaybackCapabilities {
    boolean canPause();

    boolean canSeek();

    boolean canSkipNext();

    boolean canSkipPrevious();
}
