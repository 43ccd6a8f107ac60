// Stand-in for Google Play services' cast framework (see CastContext): the stand-in receiver's media player.
package com.google.android.gms.cast.framework.media;

import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps what the app loads and plays it on the receiver's clock, reporting each change of state. */
public class RemoteMediaClient {
    /**
     * Only two of the real Callback's hooks are here; the real class also has queue, preload and
     * ad-break updates, which this stub never calls.
     */
    public abstract static class Callback {
        public void onStatusUpdated() { }

        public void onMetadataUpdated() { }
    }

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    /** Position at {@link #since}, in ms; it advances while playing. */
    private long position;
    private long since;

    /**
     * Unlike the real client, which sends each request to the receiver and returns a
     * PendingResult, these methods return nothing, change state at once and call every callback
     * before returning.
     */
    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        this.mediaInfo = mediaInfo;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        moveTo(options.getPlayPosition(), options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
        for (Callback callback : callbacks) {
            callback.onMetadataUpdated();
        }
    }

    public void play() {
        if (playerState == MediaStatus.PLAYER_STATE_PAUSED) {
            moveTo(getApproximateStreamPosition(), MediaStatus.PLAYER_STATE_PLAYING);
        }
    }

    public void pause() {
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            moveTo(getApproximateStreamPosition(), MediaStatus.PLAYER_STATE_PAUSED);
        }
    }

    /** Stopping unloads the media. */
    public void stop() {
        if (mediaInfo != null) {
            mediaInfo = null;
            idleReason = MediaStatus.IDLE_REASON_CANCELED;
            moveTo(0, MediaStatus.PLAYER_STATE_IDLE);
        }
    }

    public void seek(MediaSeekOptions options) {
        if (mediaInfo != null) {
            moveTo(options.getPosition(), playerState);
        }
    }

    private void moveTo(long positionMs, int state) {
        position = positionMs;
        since = SystemClock.elapsedRealtime();
        playerState = state;
        for (Callback callback : callbacks) {
            callback.onStatusUpdated();
        }
    }

    public long getApproximateStreamPosition() {
        long at = position + (playerState == MediaStatus.PLAYER_STATE_PLAYING ? SystemClock.elapsedRealtime() - since : 0);
        long duration = getStreamDuration();
        return duration > 0 ? Math.min(at, duration) : at;
    }

    public long getStreamDuration() {
        return mediaInfo != null ? Math.max(mediaInfo.getStreamDuration(), 0) : 0;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }
}
