/*
 * Adapter that lets one object be registered for both player events and media-source events.
 * Playback-parameter changes, load start and load completion are ignored, while upstream discard,
 * downstream format change and load cancel each write a fixed message to Logger4. Callbacks not
 * overridden here keep the interfaces' default handling, and subclasses replace single callbacks
 * as needed.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Base listener for both player and media-source callbacks. Subclasses override only the callbacks
 * they need; the rest either do nothing, only log, or keep the interfaces' default handling.
 */
public abstract class DefaultPlayerListener
        implements Player.Listener, MediaSourceEventListener {

    /**
     * Empty override, so a subclass that needs playback-speed or pitch changes must override this
     * itself.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters u) {
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            MediaLoadData mediaLoadData) {
        Logger4.log("onUpstreamDiscarded");
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            MediaLoadData mediaLoadData) {
        Logger4.log("onDownstreamFormatChanged");
    }

    /**
     * Load start and completion stay silent, unlike cancel below, which is logged.
     */
    @Override
    public void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Logger4.log("onLoadCanceled");
    }
}
