package unnamed;

import android.view.SurfaceView;

/**
 * Playback control shared by the app's players (UcVideoPlayer, MangoVideoPlayer).
 */
public interface PlayerControl2 {
    void play();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    boolean isReady();

    /** True while a player exists and plays when ready. */
    boolean playsWhenReady();

    /** Detaches the video surface. */
    void prepare();

    /** Mutes the audio, keeping the volume for clearVideoSurface. */
    void prepareForPlayback();

    /** Restores the volume saved by prepareForPlayback. */
    void clearVideoSurface();

    void refreshState();

    void setVideoSurface(SurfaceView surfaceView);

    void setInPip(boolean inPip);

    void setListener(FitMode fitMode);

    void setDataSource(MediaItem mediaItem);

    void setDataSourceAt(MediaItem mediaItem, long position);

    void setMediaSourceAt(com.google.android.exoplayer2.MediaItem mediaItem, long position);

    void seekTo(int position);
}
