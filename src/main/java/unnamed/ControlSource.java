/*
 * Exposes an index, a listener hook, and the current state and track.
 */
package unnamed;

public interface ControlSource extends MessageOrBuilder {
    int getIndex();

    void setListener(SourceListener listener);

    SourceState getState();

    SourceTrack getTrack();
}
