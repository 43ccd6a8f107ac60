/*
 * Base for renderers that hold a callback and an event stream between enable and reset. Subclasses
 * supply configure and handleMessage. notifyReady forwards a ready signal to the callback when one
 * is set, and does nothing before enable or after reset.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class TrackRenderer {
    public Callback callback;
    public EventSource stream;

    /**
     * Call this only between enable and reset, while stream is set.
     */
    public final EventSource getStream() {
        return Assertions.checkStateNotNull(stream);
    }

    public abstract SelectionResult configure(RendererSupport[] queue, TrackGroups position,
            androidx.media3.exoplayer.source.i.b mediaPeriodId, androidx.media3.common.t timeline)
            throws ExoPlaybackException;

    public void enable(Callback callback, EventSource stream) {
        this.callback = callback;
        this.stream = stream;
    }

    public abstract void handleMessage(Object object);

    /**
     * Defaults to not ready; subclasses override it to report readiness.
     */
    public boolean isReady() {
        return false;
    }

    public void onFormatChanged(androidx.media3.common.b format) {
    }

    public final void notifyReady() {
        Callback callback = this.callback;
        if (callback != null) {
            callback.onStreamReady();
        }
    }

    public void reset() {
        this.callback = null;
        this.stream = null;
    }

    public interface Callback {
        void onStreamReady();
    }
}
