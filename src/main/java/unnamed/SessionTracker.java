package unnamed;

/**
 * Declares session tracking calls: start, reset, stop2, event and error recording, and getters for
 * id and timings.
 */
public interface SessionTracker {
    public void start();

    public void reset();

    public void stop2();

    public void onSessionEvent(ShareBuilder event);

    public void recordError(CastState state, String message);

    public String getSessionId();

    public long getStartTime2();

    public long getDuration();
}
