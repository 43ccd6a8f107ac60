package unnamed;

/**
 * The VOD player screen as its controls see it: the control bar's actions, and the stream and
 * position for the player (StreamProvider).
 */
public interface PlayerPresenter extends StreamProvider {
    void onCloseClicked();

    MediaItem getUrl();

    /** Moves playback to the picture-in-picture window. */
    void onPipClicked();

    /** Stops local playback, e.g. when a cast session takes over. */
    void stopPlayback();

    void onHelpClicked();

    void onPlaybackEnded();

    /** Saves the current position as the asset's watch progress. */
    void saveCurrentProgress();

    void onPauseClicked();

    void onPlayClicked();

    /** Starts local playback again from the controls' position. */
    void onRetry();

    void seekTo(int seekPosition);
}
