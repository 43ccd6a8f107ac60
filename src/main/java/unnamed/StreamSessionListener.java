package unnamed;

/**
 * What a stream restart decides; UcVideoPlayer carries it out.
 */
public interface StreamSessionListener {
    void onError();

    void onStopRequested();

    void onLogout(String message);

    void onRestartRequested();

    void onStopAndNotify();
}
