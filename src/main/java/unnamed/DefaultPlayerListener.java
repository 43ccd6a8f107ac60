package unnamed;

import com.google.android.exoplayer2.PlaybackException;

import java.util.List;

/**
 * Base listener for both player and media-source callbacks. Subclasses override only the callbacks
 * they need; the rest either do nothing, only log, or forward to PlayerListenerDefaults with this
 * listener as the first argument.
 */
public abstract class DefaultPlayerListener
        implements com.google.android.exoplayer2.v.d, com.google.android.exoplayer2.source.j {

    /**
     * Empty, so this callback is ignored unless a subclass overrides it.
     */
    @Override
    public void K(com.google.android.exoplayer2.u u) {
    }

    @Override
    public void P(int windowIndex, com.google.android.exoplayer2.source.i.b mediaPeriodId,
            MediaLoadData mediaLoadData) {
        // Upstream-discard, format-change and cancel load events are only logged; overriding one
        // replaces its log line.
        Logger4.log("onUpstreamDiscarded");
    }

    @Override
    public void h0(int windowIndex, com.google.android.exoplayer2.source.i.b mediaPeriodId,
            MediaLoadData mediaLoadData) {
        Logger4.log("onDownstreamFormatChanged");
    }

    /**
     * These two load callbacks do nothing here.
     */
    @Override
    public void Q(int windowIndex, com.google.android.exoplayer2.source.i.b mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void p(int windowIndex, com.google.android.exoplayer2.source.i.b mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    @Override
    public void X(int windowIndex, com.google.android.exoplayer2.source.i.b mediaPeriodId,
            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        Logger4.log("onLoadCanceled");
    }

    /**
     * From here on each callback forwards to PlayerListenerDefaults, passing this so the shared
     * handler acts on the concrete subclass. A subclass that overrides one of them and still wants
     * that handling must call super, as the splash player's state callback does.
     */
    @Override
    public void T(com.google.android.exoplayer2.v.b events) {
        PlayerListenerDefaults.onAvailableCommandsChanged(this, events);
    }

    @Override
    public void v(boolean isLoading) {
        // Logs every loading flag change, true and false alike.
        Logger4.log("isLoading: " + isLoading);
    }

    @Override
    public void U(com.google.android.exoplayer2.c0 timeline, int reason) {
        PlayerListenerDefaults.onTimelineChanged(this, timeline, reason);
    }

    @Override
    public void g0(com.google.android.exoplayer2.p mediaItem, int reason) {
        PlayerListenerDefaults.onMediaItemTransition(this, mediaItem, reason);
    }

    @Override
    public void l0(PlaybackException error) {
        PlayerListenerDefaults.onPlayerErrorChanged(this, error);
    }

    @Override
    public void N(boolean playWhenReady) {
        PlayerListenerDefaults.onIsPlayingChanged(this, playWhenReady);
    }

    @Override
    public void w() {
        PlayerListenerDefaults.onSeekProcessed(this);
    }

    @Override
    public void q(int repeatMode) {
        PlayerListenerDefaults.onPlaybackSuppressionReasonChanged(this, repeatMode);
    }

    @Override
    public void H() {
        PlayerListenerDefaults.onRenderedFirstFrame(this);
    }

    @Override
    public void u(VideoDimensions parameters) {
        PlayerListenerDefaults.onVideoSizeChanged(this, parameters);
    }

    @Override
    public void R(com.google.android.exoplayer2.d0 videoSize) {
        PlayerListenerDefaults.onTracksChanged(this, videoSize);
    }

    @Override
    public void Y(com.google.android.exoplayer2.i deviceInfo) {
        PlayerListenerDefaults.onDeviceInfoChanged(this, deviceInfo);
    }

    @Override
    public void J(int reason, int newPosition) {
        PlayerListenerDefaults.onSurfaceSizeChanged(this, reason, newPosition);
    }

    @Override
    public void a(boolean tracksInfo) {
        PlayerListenerDefaults.onSkipSilenceEnabledChanged(this, tracksInfo);
    }

    @Override
    public void r(boolean isPlaying) {
        PlayerListenerDefaults.onLoadingChanged(this, isPlaying);
    }

    @Override
    public void E(int repeatCount, boolean playWhenReady) {
        PlayerListenerDefaults.onDeviceVolumeChanged(this, repeatCount, playWhenReady);
    }

    @Override
    public void a0(com.google.android.exoplayer2.v player, com.google.android.exoplayer2.v.c events) {
        PlayerListenerDefaults.onEvents(this, player, events);
    }

    @Override
    public void O(com.google.android.exoplayer2.v.e oldPosition, com.google.android.exoplayer2.v.e newPosition,
            int reason) {
        PlayerListenerDefaults.onPositionInfoDiscontinuity(this, oldPosition, newPosition, reason);
    }

    @Override
    public void I(boolean playWhenReady, int playbackState) {
        PlayerListenerDefaults.onPlayWhenReadyChanged(this, playWhenReady, playbackState);
    }

    @Override
    public void s(int state) {
        PlayerListenerDefaults.onPositionDiscontinuity(this, state);
    }

    @Override
    public void F(boolean playWhenReady, int reason) {
        PlayerListenerDefaults.onPlayerStateChanged(this, playWhenReady, reason);
    }

    @Override
    public void z(int timelineChangeReason) {
        PlayerListenerDefaults.onPlaybackStateChanged(this, timelineChangeReason);
    }

    @Override
    public void Z(com.google.android.exoplayer2.q mediaMetadata) {
        PlayerListenerDefaults.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public void V(float volume) {
        PlayerListenerDefaults.onVolumeChanged(this, volume);
    }

    @Override
    public void j(List cues) {
        PlayerListenerDefaults.onCues(this, cues);
    }

    @Override
    public void M(CueGroup cueGroup) {
        PlayerListenerDefaults.onCueGroup(this, cueGroup);
    }

    @Override
    public void D(Id3Tags metadata) {
        PlayerListenerDefaults.onMetadata(this, metadata);
    }
}
