/*
 * Plays a muted bundled splash video into a TextureView with ExoPlayer and reports its end or
 * failure to a listener. The constructor picks the landscape or portrait file, makes the view
 * almost transparent and builds the player. startPlayback must then be called to attach the media
 * and prepare it. Reaching the ready state makes the view opaque. A player error tears down and
 * rebuilds the player up to two times before reporting failure. When the screen ratio differs from
 * the target ratio, the view is stretched horizontally to match it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import java.io.File;
import java.io.IOException;

public class SplashVideoPlayer {

    public final Context context;
    public final TextureView textureView;
    public final SplashVideoPlayerListener listener;
    public final Uri videoUri;
    /**
     * Counts restarts caused by player errors; onPlayerError compares it with 2.
     */
    public int errorCount;
    public com.google.android.exoplayer2.upstream.DefaultDataSource.Factory cacheFactory;
    public com.google.android.exoplayer2.ExoPlayer player;

    public SplashVideoPlayer(boolean isCacheDownloaded,
                             Context appContext,
                             TextureView inTextureView,
                             SplashVideoPlayerListener splashVideoPlayerListener) {
        context = appContext;
        textureView = inTextureView;
        listener = splashVideoPlayerListener;

        // прячем вью, пока не заиграет видео
        inTextureView.setAlpha(0.003F);

        // true selects the landscape file, false the portrait one. The transform code instead
        // reads the application's isCacheEnabled flag.
        String videoPath = isCacheDownloaded ? "eon_landscape.mp4" : "eon_portrait.mp4";
        videoUri = Uri.fromFile(new File("//android_asset/videos/" + videoPath));

        initPlayer();
        errorCount = 0;
    }

    /**
     * Creates a fresh data source factory and player, and is run both from the constructor and
     * after each error restart. The previous player has to be released first, as onPlayerError
     * does, because this overwrites the fields.
     */
    public final void initPlayer() {
        cacheFactory = new com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(context);
        player = new com.google.android.exoplayer2.ExoPlayer.Builder(context).build();
        player.setVolume(0f);

        player.addListener(new DefaultPlayerListener() {
            @Override
            public void onLoadError(int windowIndex, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId,
                    LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                    IOException error, boolean wasCanceled) {
                Logger4.logWithTag("Splash player", "onLoadError");
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                super.onPlaybackStateChanged(playbackState);
                Logger4.logWithTag("Splash player", "state: " + (playbackState == 1 ? "STATE_IDLE"
                        : playbackState == 2 ? "STATE_BUFFERING"
                        : playbackState == 3 ? "STATE_READY"
                        : playbackState == 4 ? "STATE_ENDED" : "UNKNOWN_STATE"));
                // State 4 (ended) notifies the listener. State 3 (ready) makes the view fully
                // opaque, undoing the near-transparent alpha set in the constructor.
                if (playbackState == 4) {
                    listener.onEnded();
                } else if (playbackState == 3) {
                    textureView.setAlpha(1F);
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Logger4.logWithTag("Splash player", "playerError: " + error.getMessage());
                int count = getErrorCount();
                // The first and second errors each restart with a new player, and the third calls
                // onFailure. release runs before initPlayer so the old player is stopped before
                // its field is replaced.
                if (count >= 2) {
                    listener.onFailure();
                } else {
                    Logger4.logWithTag("Splash player", "player restarted");
                    incrementErrorCount();
                    SplashVideoPlayer.this.release();
                    initPlayer();
                    startPlayback();
                }
            }
        });

        // Configuring TextureView to Deal with Viewport Size Changes
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);

        // For example, 1080×2400 gives 0.45, which differs from either target ratio, so a
        // transform is applied.
        float screenAspectRatio = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;

        boolean isCorrectAspectRatio;
        boolean isCacheDownloaded = UcApplication.getInstance().isCacheEnabled();
        float eonAspectRatio;
        if (isCacheDownloaded) {
            eonAspectRatio = 1.7777778F;
        } else {
            eonAspectRatio = 0.5625F;
        }

        // Exact float equality is used, so a ratio that is close but not identical still triggers
        // the transform.
        isCorrectAspectRatio = screenAspectRatio == eonAspectRatio;

        // Do not transform if aspect ratios already match.
        if (!isCorrectAspectRatio) {
            applyTransform(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }

        player.setVideoTextureView(textureView);
        // Setting playWhenReady here makes playback begin as soon as startPlayback prepares the
        // media.
        player.setPlayWhenReady(true);
    }

    /**
     * Needs initPlayer to have run, since it uses cacheFactory and player. Each call replaces the
     * media source and prepares again.
     */
    public void startPlayback() {
        com.google.android.exoplayer2.source.ProgressiveMediaSource mediaSource =
                new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(cacheFactory)
                        .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));

        player.setMediaSource(mediaSource);
        player.prepare();
        Logger4.logWithTag("Splash player", "player start");
    }

    private int getErrorCount() {
        return errorCount;
    }

    private void incrementErrorCount() {
        int errorCount = getErrorCount();
        this.errorCount = errorCount + 1;
    }

    /**
     * A released ExoPlayer cannot be reused, so initPlayer must build a new one before
     * startPlayback is called again.
     */
    public void release() {
        player.stop();
        player.release();
    }

    public final void applyTransform(final int originalWidth, final int originalHeight) {
        final boolean isCacheDownloaded = UcApplication.getInstance().isCacheEnabled();
        final float eonAspectRatio = isCacheDownloaded ? 1.7777778F : 0.5625F;
        // Calculate the scaling required on the X and Y axes so the video will fit perfectly in the display
        final float scaleX;
        final float scaleY;
        int scaledHeight;
        final int pivotPointX = originalWidth / 2;
        final int pivotPointY = originalHeight / 2;

        Matrix matrix = new Matrix();

        // The width becomes height times the target ratio, and only X is scaled, around the view
        // centre. For example, 1080×2400 with 0.5625 gives 2400×0.5625 = 1350, so scaleX =
        // 1350/1080 = 1.25.
        scaleX = (originalHeight * eonAspectRatio) / originalWidth;
        scaleY = 1f;
        scaledHeight = originalHeight;
        matrix.setScale(scaleX, scaleY, pivotPointX, pivotPointY);


        // Set the new transformation
        textureView.setTransform(matrix);
        // Update layout params
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (originalHeight * eonAspectRatio), scaledHeight);
        // The view gets RelativeLayout params with width height×ratio and the full height, for
        // example 1350×2400.
        textureView.setLayoutParams(layoutParams);
    }

    /**
     * onEnded fires when playback reaches the ended state; onFailure fires on the third player
     * error instead of another restart.
     */
    public interface SplashVideoPlayerListener {
        void onEnded();

        void onFailure();
    }

}
