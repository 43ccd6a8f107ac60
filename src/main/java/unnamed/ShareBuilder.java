package unnamed;

/**
 * Receives the result of a stream request: the playable item, or a failure.
 */
public interface ShareBuilder {
    void onSuccess(MediaItem mediaItem);

    void onFailure();
}
