package unnamed;

/**
 * Source of the stream a player plays: asked again for a fresh stream when playback restarts.
 */
public interface StreamProvider {
    void onSessionEvent(ShareBuilder callback);

    long getPositionMs();
}
