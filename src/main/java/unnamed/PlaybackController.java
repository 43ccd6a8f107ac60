/*
 * Pauses, seeks and reports position for playback, computes a progress ratio, and takes one player
 * listener.
 */
package unnamed;

public interface PlaybackController {

    void pause();

    void seekTo(long positionMs);

    long getPosition();

    float getProgressRatio(long positionMs, long durationMs);

    void setListener(androidx.media3.common.k.g listener);
}
