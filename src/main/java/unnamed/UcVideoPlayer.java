/*
 * Plays DASH and HLS streams on a SurfaceView through one ExoPlayer whose network reads go through
 * OkHttp, optionally behind a read-only cache. The constructor runs initPlayer, which builds the
 * player, bandwidth meter, handler and data source factory; the restart controller is created only
 * after that, because it receives that handler. setDataSource and setDataSourceAt both lead to
 * startPlayer, which builds the media source, prepares and seeks, then starts the TvBeat session
 * and the watermark. Player callbacks go through handlePlayerState, which posts PlayerState events
 * on the EventBus. Non-2xx HTTP responses are posted to the handler as TransferFailureTask runs,
 * which show an error, log the user out, or restart the stream.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.uc.android.model.api.RenderProfile;
import com.uc.android.model.eventbus.MessageEvent;
import com.uc.android.model.eventbus.SubscriptionExpiredEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.player.radioplayer.RadioPlayerService;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Listens to the player twice: this object receives state and error callbacks, and the inner
 * playerListener receives video size and first-frame callbacks.
 */
public class UcVideoPlayer implements Player.Listener,PlayerControl2 {

    public final Context context;
    public ExoPlayer player;
    public final SurfaceView surfaceView;
    public final StreamProvider streamSource;
    public final PlaybackStatsCollector statsReporter;
    /**
     * Each task is one reusable instance, and setRequest overwrites its fields. If a second
     * failure arrives before the first post runs, both queued runs report the second failure.
     * release removes both tasks from the handler.
     */
    public final TransferFailureTask transferFailureTask = new TransferFailureTask().prepare();
    public final TransferFailureTask retryTask = new TransferFailureTask().prepare();
    public com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    /**
     * Holds the volume that prepareForPlayback saves before muting, and clearVideoSurface restores
     * it. Starting at 1.0 means a restore with no earlier mute gives full volume.
     */
    public float savedVolume = 1.0f;
    /**
     * Set by setDataSourceAt and not cleared by setDataSource. While true, restartAfterError takes
     * the VOD path and notifyPlayState also posts the duration.
     */
    public boolean isVod;
    /**
     * Set by startPlayer, and to VOD by setMediaSourceAt. reportStreamStats switches on it, and a
     * switch on a null enum throws NullPointerException, so it must be set before the first READY
     * is handled.
     */
    public MediaCategory streamType;
    /**
     * Last state given to handlePlayerState. TransferFailureTask reads it to decide whether a
     * failure counts toward a restart.
     */
    public int playbackState;
    /**
     * Counts transfer failures seen while the player is idle. setDataSource, onPlaybackEnded and a
     * triggered restart set it back to 0.
     */
    public int retryCount;
    /**
     * A bandwidth meter, not a buffer setting. initPlayer sets it, and startPlayer dereferences it
     * to log the current estimate.
     */
    public DefaultBandwidthMeter bufferConfig;
    /**
     * Runs on the player's application looper. Failure tasks from OkHttp threads and overlay
     * messages are posted here so they run on the player's thread.
     */
    public Handler handler;
    /**
     * Start time of the item last given to playFromStart. restartAfterError copies it onto the
     * freshly fetched live item.
     */
    public Long startTime;
    /**
     * startPlayer sets this and zapping; the first READY then reports END and logs the elapsed
     * time once.
     */
    public long zapStartTimeMs = 0;
    public boolean zapping = false;
    /**
     * The first setDataSource sets this. isReady returns it.
     */
    public boolean started;
    public boolean inPip;
    public String contentId;

    /**
     * Sizes the custom surface to the decoded video and then lays out the watermark again to
     * match.
     */
    public final Player.Listener playerListener = new Player.Listener() {

        private void dispatchVideoSize(VideoSize videoSize) {
            dispatchSize(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio, resizeMode);
        }

        public final void dispatchSize(int videoWidth, int videoHeight, float videoPixelWidthHeightRatio, FitMode resizeMode) {
            ((PlayerSurfaceView) surfaceView).setVideoSize(videoWidth,videoHeight,videoPixelWidthHeightRatio,resizeMode);
            updateOverlay();
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Only landscape or square frames resize the view. A 1920x1080 frame passes; a
            // 720x1280 frame is dropped, and the surface keeps its previous size.
            if (videoSize.width >= videoSize.height) {
                // View.post runs the resize on the view's UI thread, not in the player callback.
                surfaceView.post(()-> dispatchVideoSize(videoSize));
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            Logger4.debug("UC_VIDEO_EXO","onRenderedFirstFrame");
        }

    };
    /**
     * setVideoSurface sets this and prepare clears it.
     */
    public boolean surfaceAttached = false;
    /**
     * Used for every later video-size dispatch; setListener changes it.
     */
    public FitMode resizeMode = FitMode.FIT_TO_SCREEN;

    /**
     * Callbacks given to StreamRestartController. Each one maps a controller decision onto stop,
     * fullStop, the error overlay or restartAfterError.
     */
    public StreamSessionListener sessionListener = new StreamSessionListener() {
        @Override
        public void onError() {
            showErrorOverlay(null);
        }

        @Override
        public void onStopRequested() {
            stop();
        }

        @Override
        public void onLogout(String message) {
            // A logout stops the player fully and resets the session tracker before posting
            // SubscriptionExpiredEvent with the server's message.
            logEvent("showLogOutDialog: " + message);
            handleSubscriptionExpired(message);
        }

        @Override
        public void onRestartRequested() {
            restartAfterError();
        }

        @Override
        public void onStopAndNotify() {
            // Goes through onStopRequested so this path and a plain stop request share one stop
            // path, then shows a message overlay with no text.
            onStopRequested();
            showOverlayMessage(null);
        }

        public final void handleSubscriptionExpired(String message) {
            fullStop();
            EventBus.getDefault().post(new SubscriptionExpiredEvent(message));
        }

        public final void showOverlayMessage(String message) {
            showMessageInOverlay(message, "");
        }
    };
    public final StreamRestartController streamRestartController;
    public WatermarkController overlayController;
    public final RestartGuard restartGuard;

    /**
     * Builds the player with no cache, so the stats reporter can still be attached and the network
     * source is used directly.
     */
    public UcVideoPlayer(Activity activity, SurfaceView surfaceView, StreamProvider streamSource, PlaybackStatsCollector statsReporter) {
        this(activity, surfaceView, streamSource, statsReporter, null);
    }

    /**
     * The order matters: initPlayer must run before the restart controller is built, because that
     * is where the handler passed to it is created.
     */
    public UcVideoPlayer(Context context, SurfaceView surfaceView, StreamProvider streamSource, PlaybackStatsCollector statsReporter, Cache cache) {
        this.context = context;
        this.surfaceView = surfaceView;
        this.streamSource = streamSource;
        this.statsReporter = statsReporter;

        // Overlay
        overlayController = new WatermarkController(context, surfaceView,this::onOverlayMessage);

        // Core
        initPlayer(statsReporter,cache);

        streamRestartController = new StreamRestartController(new PlayerInfoRepository(), SessionTracker2.INSTANCE, sessionListener, handler);
        restartGuard = new RestartGuard();
    }

    /**
     * Returns the same DRM manager for any media item; the HLS provider lambda uses it to share
     * one session manager across all items.
     */
    public static DrmSessionManager passDrmSession(DrmSessionManager drmSession, com.google.android.exoplayer2.MediaItem mediaItem) {
        return drmSession;
    }

    /**
     * Runs on the handler through postMessageOverlay. Playback stops fully before the error events
     * are posted.
     */
    private void stopAndShowMessage(String message, String title) {
        fullStop();
        showMessageInOverlay(message, title);
    }

    /**
     * WatermarkController reports (title, message); the two are swapped here into
     * postMessageOverlay's (message, title) order.
     */
    private void onOverlayMessage(String title, String message) {
        postMessageOverlay(message, title);
    }

    /**
     * Picks the factory by stream format. DASH uses the plain data source factory with no DRM
     * manager set here, and HLS goes through buildHlsFactory with DRM. Any other format throws
     * IllegalStateException, and the exception leaves startPlayer before prepare runs.
     */
    public final MediaSource buildMediaSource(MediaItem mediaItem) {
        StreamFormat mediaType = mediaItem.getStreamFormat();
        logEvent(mediaType.name());
        switch (mediaType) {
            case DASH:
                {
                    // Only the URL and id of the app's item are carried into the ExoPlayer
                    // MediaItem.
                    DashMediaSource.Factory factory = new DashMediaSource.Factory(dataSourceFactory);
                    return factory.createMediaSource(new com.google.android.exoplayer2.MediaItem.Builder().setUri(mediaItem.getUrl()).setMediaId(mediaItem.getId()).build());
                }

            case HLS:
                {
                    HlsMediaSource.Factory factory = buildHlsFactory(mediaItem);
                    return factory.createMediaSource(new com.google.android.exoplayer2.MediaItem.Builder().setUri(mediaItem.getUrl()).setMediaId(mediaItem.getId()).build());
                }

            default:
                throw new IllegalStateException("Unsupported type: " + mediaType);
        }
    }

    public final HlsMediaSource.Factory buildHlsFactory(MediaItem mediaItem) {
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
        // Chunkless preparation lets HLS prepare from playlist information without first loading
        // media segments when the playlist allows it.
        factory.setAllowChunklessPreparation(true);
        // Builds one DRM session manager for this item from the resolved DRM request, the app user
        // agent, and a session created for this item and the device number.
        DrmSessionManager drmSession = DrmManagerBuilder.build(
                DrmRequestResolver.INSTANCE.resolve(mediaItem.getDrmConfig(), UcApplication.getInstance().getServiceProvider()),
                Util.getUserAgent(context, "UC"),
                DrmSessionFactory.INSTANCE.createDrmSession(mediaItem, DeviceInfo.getDeviceNumber(), UcApplication.getInstance().getEventBus(), new ChannelManager()));
        factory.setDrmSessionManagerProvider(mediaItem1 -> passDrmSession(drmSession, mediaItem1));
        return factory;
    }

    /**
     * Reports idle when the player has been released, so callers never need a null check.
     */
    public final int getPlayerState() {
        // 1 is the idle state
        return (player == null) ? 1 : player.getPlaybackState();
    }

    /**
     * Setting TRANSPARENT and then OPAQUE passes the holder through a format change and leaves it
     * opaque. stop calls this after the player stops.
     */
    public final void resetSurface() {
        if (surfaceView != null) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (surfaceHolder != null) {
                surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
                surfaceHolder.setFormat(PixelFormat.OPAQUE);
            }
        }
    }

    public final Player.Listener getPlayerListener() {
        return playerListener;
    }

    /**
     * True in the foreground, or in the background while RadioPlayerService runs. startPlayer uses
     * the result as playWhenReady, so a background start with no radio service prepares paused.
     */
    public final boolean needsRadioService() {
        boolean appInForeground = UcApplication.getInstance().isInForeground();
        boolean runsRadioService = false;

        if (!appInForeground) {
            runsRadioService = ServiceUtils.isServiceRunning(RadioPlayerService.class);
        }

        return appInForeground || runsRadioService;
    }

    /**
     * Changes only playWhenReady; the state callback then updates the watermark and the events.
     */
    @Override
    public void pause() {
        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
        Logger4.debug("UC_VIDEO", "Player pause");
    }

    @Override
    public void play() {
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
        Logger4.debug("UC_VIDEO", "Player resume");
    }

    @Override
    public void stop() {
        Logger4.debug("UC_VIDEO_EXO", "player stop");

        // The surface is reset only when a player exists; with a released player, stop does
        // nothing besides logging.
        if (player != null) {
            player.stop();
            resetSurface();
        }
    }

    /**
     * Queued failure tasks are removed so none runs after release, and the player is set to null
     * so later calls become no-ops. The session tracker is reset even when the player was already
     * released.
     */
    @Override
    public void release() {
        Logger4.debug("UC_VIDEO", "UcVideoPlayer - Release");
        if (player != null) {
            player.stop();
            player.release();
            if (handler != null) {
                handler.removeCallbacks(transferFailureTask);
                handler.removeCallbacks(retryTask);
            }
            player = null;
            releaseOverlay();
        }
        SessionTracker2.INSTANCE.reset();
    }

    @Override
    public boolean isPlaying() {
        // 3 is the ready state. Playing means ready with playWhenReady also set.
        return player != null && player.getPlaybackState() == 3 && player.getPlayWhenReady();
    }

    /**
     * The failure interceptor is added first, so it wraps the logging interceptor and sees each
     * final response. The 5 s call timeout bounds the whole call, including reading the body.
     */
    public final OkHttpClient buildHttpClient(TransferFailureTask transferFailureTask) {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        FeatureConfig config = new FeatureConfig();
        // BODY logs headers and full bodies; NONE logs nothing.
        if (config.isEnabled("httpLogBody"))
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        return new OkHttpClient.Builder()
                .addInterceptor(chain -> this.interceptRequest(transferFailureTask,chain))
                .callTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Runs on an OkHttp thread. The response is returned unchanged, so ExoPlayer also sees the
     * error; the failure details are posted to the handler thread.
     */
    private Response interceptRequest(TransferFailureTask transferFailureTask, Interceptor.Chain responseTimeoutInterceptorChain) throws IOException {
        Request request = responseTimeoutInterceptorChain.request();
        String url = request.url().toString();
        Response response = responseTimeoutInterceptorChain.proceed(request);
        if (!response.isSuccessful()) {  // not a 2xx response
            String body = "";
            if(response.body() != null)
                body = response.peekBody(Long.MAX_VALUE).string();
            handler.post(transferFailureTask.setRequest(url, response.code(), body, this));
        }
        return response;
    }

    /**
     * Uses the holder of the view that is passed in, not the field. The player must not be null
     * here.
     */
    @Override
    public void setVideoSurface(SurfaceView surfaceView) {
        this.player.setVideoSurfaceHolder(surfaceView.getHolder());
        surfaceAttached = true;
    }

    /**
     * Restores the volume that prepareForPlayback saved; it does not detach the surface.
     */
    @Override
    public void clearVideoSurface() {
        if (player != null) {
            player.setVolume(savedVolume);
        }
    }

    /**
     * Saves the current volume and mutes. Two calls in a row save 0 the second time, so the later
     * restore stays muted.
     */
    @Override
    public void prepareForPlayback() {
        if (player != null) {
            savedVolume = player.getVolume();
            player.setVolume(0);
        }
    }

    @Override
    public boolean playsWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public void setInPip(boolean inPip) {
        this.inPip = inPip;
    }

    @Override
    public void setDataSource(MediaItem mediaItem) {
        // Only the first call outside picture-in-picture notifies the coordinator and sets full
        // volume. Later calls skip straight to resetting retries and the session.
        if (!started && !inPip) {
            PlaybackCoordinator.getInstance().onFirstPlay();
            if (player != null) {
                player.setVolume(1.0f);
            }
        }
        started = true;
        logEvent("Play " + mediaItem.getId());
        retryCount = 0;
        SessionTracker2.INSTANCE.reset();
        playFromStart(mediaItem);
    }

    @Override
    public void refreshState() {
        // Re-runs the state logic with the player's current values, for example after the PiP flag
        // changes.
        handlePlayerState(playsWhenReady(), getPlayerState());
    }

    /**
     * The start time is saved so that restartAfterError can restart the live item from the same
     * point. Playback starts at position 0.
     */
    public final void playFromStart(MediaItem mediaItem) {
        this.startTime = mediaItem.getStartTime();
        startPlayer(mediaItem, 0);
    }

    /**
     * Zap timing and stats start even when the player is null, and then the method returns early.
     * The media source is set before prepare and the seek after it.
     */
    public final void startPlayer(MediaItem mediaItem, long position) {
        Logger4.info("UC_VIDEO_EXO", "Bandwidth: " + bufferConfig.getBitrateEstimate());
        zapStartTimeMs = System.currentTimeMillis();
        zapping = true;
        logZapPhase(BoundaryType.START);

        if (this.statsReporter != null && new FeatureToggles().isEnabled("player_stats_widget"))
            this.statsReporter.updateFromSource(mediaItem);

        if (player == null) {
            return;
        }

        contentId = mediaItem.getContentId();
        streamRestartController.setContentId(contentId);

        // Decides whether playback starts immediately or waits prepared.
        player.setPlayWhenReady(needsRadioService());

        player.setMediaSource(buildMediaSource(mediaItem));
        player.prepare();
        player.seekTo(position);

        streamType = mediaItem.getCategory();
        // A channel's stream starts its TvBeat session (the stream session) at its position.
        Channel channel = mediaItem.getChannelId() == null ? null : UcApplication.getInstance().getTvChannelMap().get(mediaItem.getChannelId());
        RenderProfile profile = channel == null ? null : channel.getMaxAudioBitrate();
        if (channel != null) {
            // The previous session's stop is stamped now, before startEvent restarts the view clock.
            TvBeatTracker.getInstance().prepareStopTime();
            TvBeatTracker.getInstance().setChannel(channel.getId());
            // The event time is the local clock minus the app time offset. A null item start time
            // is sent as 0.
            TvBeatTracker.getInstance().startEvent(streamType, System.currentTimeMillis() - UcApplication.getInstance().getTimeOffset(),
                    mediaItem.getStartTime() == null ? 0 : mediaItem.getStartTime(), profile, SessionTracker2.INSTANCE.getSessionId());
        }

        // The watermark is started for each new item, after the source is already prepared.
        overlayController.start(mediaItem.getWatermark(), false);
    }

    /**
     * Logs once per zap. For example, started at 1000 ms and ready at 1850 ms logs "LastZap: 850",
     * then clears the flag so later READY states log nothing.
     */
    public final void logZapTime() {
        if (!zapping) {
            return;
        }
        zapping = false;
        logEvent("LastZap: " +
                    (System.currentTimeMillis() - zapStartTimeMs));
    }

    @Override
    public void setDataSourceAt(MediaItem mediaItem, long position) {
        Logger4.debug("UC_VIDEO",  "UcVideoPLayer - PlayVod " + mediaItem.getId());
        Logger4.debug("UC_VIDEO", "UcVideoPLayer - PLayVod  StartAt: " + position);
        startPlayer(mediaItem, position);
        // The position is in milliseconds; the log shows seconds, so 90000 ms prints 90.
        Logger4.log("OkHttp-Vod TvBeat startAt: " + TimeUnit.MILLISECONDS.toSeconds(position));
        TvBeatTracker.getInstance().setVodPosition(position);
        isVod = true;
    }

    /**
     * Reports only while zapping. startPlayer sets the flag before START, and onPlaybackEnded
     * reports END before logZapTime clears it; swapping that order would lose END.
     */
    public final void logZapPhase(BoundaryType ready2) {
        if (!zapping) {
            return;
        }

        TraceReporter traceReporter = TraceReporter.INSTANCE;
        traceReporter.report(TraceType.ZAP_TIME, ready2);
    }


    @Override
    public void setMediaSourceAt(com.google.android.exoplayer2.MediaItem mediaSource, long position) {
        if (player == null) {
            return;
        }

        HlsMediaSource mediaSourceSub = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(mediaSource);

        player.setPlayWhenReady(true);

        player.setMediaSource(mediaSourceSub);
        player.prepare();
        player.seekTo(position);

        streamType = MediaCategory.VOD;
    }

    /**
     * The first argument decides overlay visibility and pause state. Callers pass either the
     * listener's playWhenReady or playsWhenReady().
     */
    public final void handlePlayerState(boolean playWhenReady, int playbackState) {
        // Stored first, so transfer failures handled later see the latest state.
        this.playbackState = playbackState;

        updateOverlayVisibility(playWhenReady, playbackState);
        switch (playbackState) {
            case 3:
                Logger4.debug("UC_VIDEO_EXO", "Player: STATE_READY");
                // With a cache only the play or pause event is posted. A network source goes
                // through onPlaybackEnded, which also times the zap, checks the restart guard and
                // reports stats.
                if (isCachedSource()){
                    notifyPlayState(!playWhenReady);
                } else {
                    onPlaybackEnded(playWhenReady);
                }
                break;

            case 4:
                EventBus.getDefault().post(PlayerState.ENDED);
                Logger4.debug("UC_VIDEO_EXO", "Player: STATE_ENDED");
                break;

            case 2:
                Logger4.debug("UC_VIDEO_EXO", "Player: STATE_BUFFERING");
                // Picture-in-picture gets its own loading event.
                PlayerState loadingState = (inPip) ? PlayerState.LOADING_ON_PIP : PlayerState.LOADING;
                EventBus.getDefault().post(loadingState);
                break;

            case 1:
                Logger4.debug("UC_VIDEO_EXO", "Player: STATE_IDLE");
                break;

            default:
                Logger4.debug("UC_VIDEO_EXO", "Player: STATE_UNKNOWN");
                break;
        }
    }

    /**
     * True only when the player was built with a cache.
     */
    public final boolean isCachedSource() {
        return dataSourceFactory instanceof CacheDataSource.Factory;
    }

    @Override
    public boolean isReady() {
        return started;
    }


    /**
     * Only TV and RADIO are reported, each with the content id and timestamp BannerTracker holds;
     * other categories report nothing.
     */
    public final void reportStreamStats() {
        switch (streamType) {
            case TV:
                String liveContentId = BannerTracker.getTvContentId();
                long liveTimestampSec = BannerTracker.getTvTimestamp();
                Analytics.INSTANCE.reportTv(liveContentId, liveTimestampSec);
                break;
            case RADIO:
                String radioContentId = BannerTracker.getRadioContentId();
                long radioTimestampSec = BannerTracker.getRadioTimestamp();
                Analytics.INSTANCE.reportRadio(radioContentId, radioTimestampSec);
                break;
            default:
                break;
        }

    }

    @Override
    public void setListener(FitMode resizeMode) {
        this.resizeMode = resizeMode;
        ((PlayerSurfaceView) surfaceView).setSize(resizeMode);
        updateOverlay();
    }

    public final void logEvent(String event) {
        String tag = "UC_VIDEO-TvBeat";
        Logger4.debug(tag,event);
    }

    /**
     * Carries one HTTP failure from the OkHttp thread to the handler. setRequest and run lock the
     * same object, so the fields are read as one consistent set. The weak reference lets a queued
     * task outlive the player; run returns silently once it is gone.
     */
    public static class TransferFailureTask implements Runnable {
        public String body;
        public String url;
        public int resCode;
        public WeakReference<UcVideoPlayer> playerRef = new WeakReference<UcVideoPlayer>(null);

        public synchronized TransferFailureTask setRequest(String url, int resCode, String body, UcVideoPlayer player) {
            this.url = url;
            this.resCode = resCode;
            this.body = body;
            playerRef = new WeakReference<>(player);
            return this;
        }

        /**
         * Returns the same instance, so the fields can be built in their initializers.
         */
        public TransferFailureTask prepare() {
            return this;
        }

        @Override
        public void run() {
            UcVideoPlayer player;
            String url;
            int resCode;
            String body;
            synchronized (this) {
                player = playerRef.get();
                url = this.url;
                resCode = this.resCode;
                body = this.body;
            }
            if (player == null) {
                return;
            }

            Logger4.error("UC_VIDEO_EXO", String.format("url[%s] resCode[%s] body[%s]", url, resCode, body));
            reportTransferFailure(player, url, resCode, body);
        }

        /**
         * Checks run in order: a license-server failure shows the parsed error, a 403 logs the
         * user out, and an idle state counts toward a restart. Failures in other states are only
         * logged.
         */
        public final void reportTransferFailure(UcVideoPlayer player, String url, int responseCode, String body) {
            Logger4.error("UC_VIDEO_EXO", String.format("onTransferFailure() url[%s], core[%s], body[%s], lastState[%s]", url, responseCode, body, player.playbackState));
            // The URL must match exactly. The license check comes before the 403 check, so a 403
            // from the license server shows an error instead of logging out.
            if (url.equals(UcApplication.getInstance().getServiceProvider().getLicenseServerUrlWidewine())) {
                Logger4.debug("UC_VIDEO_EXO_Stream_Flow", "onTransferFailure: url.equals(getLicenceServerUrlWidewine())");
                LicenseErrorParser helper = new LicenseErrorParser();
                String licenseStreamError = helper.parse(body);
                player.showErrorOverlay(licenseStreamError);
                return;
            }
            // The stream server refuses a stream the subscription no longer covers: playback stops
            // with the server's message.
            if (responseCode == 403) {
                player.sessionListener.onLogout(new LicenseErrorParser().parse(body));
                return;
            }
            // 1 is the idle state
            if (player.playbackState == 1) {
                // The first idle failure only counts (1 < 2 returns). The second reaches 2,
                // restarts the stream and sets the count back to 0.
                player.retryCount++;
                Logger4.debug("UC_VIDEO_EXO_Stream_Flow", String.format("onTransferFailure: transferFailureRetryCount: %s;", player.retryCount));
                if (player.retryCount < 2) {
                    return;
                }
                Logger4.debug("UC_VIDEO_EXO_Stream_Flow", "onTransferFailure: streamRestartController.restartStream()");
                player.streamRestartController.restartStream();
                player.retryCount = 0;
            }
        }
    }

    @Override
    public void prepare() {
        this.surfaceAttached = false;
        this.player.clearVideoSurface();
    }


    /**
     * The VOD duration is posted as its own EventBus event after the state.
     */
    public final void notifyPlayState(boolean paused) {
        if (inPip) {
            EventBus.getDefault().post(paused ? PlayerState.PAUSED_ON_PIP : PlayerState.PLAYING_ON_PIP);
        } else {
            EventBus.getDefault().post(paused ? PlayerState.PAUSED : PlayerState.PLAYING);
        }

        if (isVod) {
            EventBus.getDefault().post(this.player.getDuration());
        }
    }
    public final void initPlayer(PlaybackStatsCollector statsReporter, Cache cache) {

        // Player Setup
        DefaultBandwidthMeter.Builder settingsBuilder = new DefaultBandwidthMeter.Builder(context);
        // 500 * 1000 bits per second is the initial estimate, 500 kbps, used until real transfers
        // are measured.
        settingsBuilder.setInitialBitrateEstimate(500 * 1000);
        bufferConfig = settingsBuilder.build();

        // Waits 5 s before switching up and 10 s before switching down, keeps 10 s after a
        // discard, and uses 75% of the measured bandwidth.
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(5000,10000,10000, 0.75f);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, adaptiveTrackSelectionFactory);
        trackSelector.setParameters(trackSelector.buildUponParameters().build());

        // Buffers 15 to 30 s, starts after 1.5 s buffered, and resumes after 3.6 s following a
        // rebuffer.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(15000, 30000, 1500,  3600).build();
        DefaultRenderersFactory rendererFactory = new DefaultRenderersFactory(context);
        player = new ExoPlayer.Builder(context).setRenderersFactory(rendererFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bufferConfig).build();
        player.setVideoSurfaceView(surfaceView);

        player.addListener(this);
        player.addListener(getPlayerListener());

        // Stats are attached only when the feature flag (the CDN feature the screen shows the widget
        // by) is on and no cache is used.
        if (statsReporter != null && new FeatureToggles().isEnabled("player_stats_widget") && cache == null) {
            player.addAnalyticsListener(statsReporter);
        }

        // startPlayer replaces this with needsRadioService for each item.
        player.setPlayWhenReady(true);

        // The application looper is the thread the listener callbacks run on, so the posted
        // failure and overlay work runs there too.
        handler = new Handler(player.getApplicationLooper());
        OkHttpClient httpClient = buildHttpClient(this.transferFailureTask);

        String userAgent = Util.getUserAgent(context, "UC");
        // The bandwidth meter listens to OkHttp transfers; its estimate drives adaptive track
        // selection and the bandwidth logged in startPlayer.
        OkHttpDataSource.Factory msc = new OkHttpDataSource.Factory(httpClient).setUserAgent(userAgent).setTransferListener(bufferConfig);

        if (cache != null) {
            // Cache hits are served from the cache and misses fall back to the network. A null
            // write sink makes the cache read-only.
            dataSourceFactory = new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(new DefaultDataSource.Factory(context, msc)).setCacheWriteDataSinkFactory(null);
        } else {
            dataSourceFactory = new DefaultDataSource.Factory(context, msc);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Only logs; the state logic runs from onPlayerStateChanged.
        logEvent("onPlayerStateChanged: " + state);
        logEvent("State: " + state);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
        // Reads the player's current state instead of the state passed in.
        handlePlayerState(playWhenReady, getPlayerState());
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e("UC_VIDEO_EXO", "onPlayerError");

        if (error instanceof ExoPlaybackException){
            ExoPlaybackException exoPlaybackException = (ExoPlaybackException) error;
            // The codes follow ExoPlaybackException's types: 0 source, 1 renderer, 2 unexpected
            // and 3 remote.
            switch (exoPlaybackException.type){
                case 0:
                    Log.e("UC_VIDEO_EXO", "source error: " + exoPlaybackException.getSourceException());
                    break;
                case 1:
                    Log.e("UC_VIDEO_EXO", "cause " + error.getCause());
                    Log.e("UC_VIDEO_EXO", "renderer error: " + exoPlaybackException.getRendererException());
                    break;
                case 2:
                    Log.e("UC_VIDEO_EXO", "cause " + error.getCause());
                    Log.e("UC_VIDEO_EXO", "unexpected error: " + exoPlaybackException.getMessage());
                    break;
                case 3:
                    Log.e("UC_VIDEO_EXO", "cause " + error.getCause());
                    Log.e("UC_VIDEO_EXO", "remote error: " + exoPlaybackException.getMessage());
                    break;
                default:
                    Log.e("UC_VIDEO_EXO", "unexpected error: " + exoPlaybackException.getUnexpectedException());
            }
        }

        // An outdated OS gets a titled message, a displayable error gets the error overlay, and
        // any other error triggers a stream restart.
        if (PlayerErrors.isOsOutdated(error)) {
            postMessageOverlay(PlayerErrors.messageOf(error), StringResources.get("error_os_outdated_title"));
        } else if (PlayerErrors.isDisplayable(error)) {
            showErrorOverlay(PlayerErrors.messageOf(error));
        } else {
            streamRestartController.restartStream();
        }
    }

    public void restartVodAt(long seekToMs) {
        // Fetches a fresh item from the stream source. On success playback resumes at seekToMs; a
        // failure is only logged.
        ShareBuilder shareBuilder = new ShareBuilder() {
            @Override
            public void onFailure() {
                logEvent("Error get URL");
            }

            @Override
            public void onSuccess(MediaItem mediaItem) {
                setDataSourceAt(mediaItem,seekToMs);
                logEvent("Restart stream-a vod");
            }
        };
        streamSource.onSessionEvent(shareBuilder);
    }

    public final void restartAfterError() {
        // Stops first so the old source is not playing during the fetch. VOD resumes at the stream
        // source's position; live restarts the new item with the saved start time.
        stop();
        if (isVod) {
            restartVodAt((int) streamSource.getPositionMs());
            return;
        }

        streamSource.onSessionEvent(new ShareBuilder() {
            @Override
            public void onFailure() {
                logEvent("Error getting publishing point");
                showErrorOverlay(null);
            }

            @Override
            public void onSuccess(MediaItem mediaItem) {
                logEvent("Restart stream");
                MediaItem restartItem = MediaItem.Companion.withStartTime(mediaItem, startTime);
                playFromStart(restartItem);
            }
        });
    }

    public final void updateOverlayVisibility(boolean playWhenReady, int playbackState) {
        // 3 is the ready state
        if (playbackState == 3 && playWhenReady) {
            // The watermark runs only while ready and playing, and any other state pauses it.
            overlayController.resume();
        } else {
            overlayController.pauseWatermark();
        }
    }

    public final void updateOverlay() {
        // Guards against releaseOverlay having set the controller to null.
        if (overlayController != null) {
            overlayController.updateLayout();
        }
    }

    public final void releaseOverlay() {
        if (overlayController != null) {
            overlayController.resetWatermark();
        }
        overlayController = null;
    }

    public final void releaseLock() {
        SessionTracker2.INSTANCE.reset();
    }
    
    /**
     * For a network source this runs on each READY, not only at the end of the stream. It finishes
     * zap timing and resets retries and the session before the pause logic.
     */
    public final void onPlaybackEnded(boolean playWhenReady) {
        logZapPhase(BoundaryType.END);
        logZapTime();
        retryCount = 0;
        SessionTracker2.INSTANCE.reset();
        boolean paused = !playWhenReady;

        if (paused) {
            restartGuard.markPaused();
        } else {
            // If the guard says a restart is due after a resume, the stream is reloaded and
            // nothing is notified; the next READY posts the events.
            boolean shouldRestart = restartGuard.shouldRestart();
            if (shouldRestart) {
                restartGuard.reset();
                restartAfterError();
                return;
            }
            restartGuard.reset();
        }
        notifyPlayState(paused);
        TvBeatTracker.getInstance().sendStartOrPrepare(paused);
        reportStreamStats();
    }

    /**
     * Stops and resets the session tracker but keeps the player, so a new source can be set
     * afterwards.
     */
    public final void fullStop() {
        logEvent("fullStop");
        stop();
        releaseLock();
    }

    public final void showErrorOverlay(String message) {
        postMessageOverlay(message,"");
    }

    public final void postMessageOverlay(String message, String title) {
        // May be called from any thread; posting moves the stop and the EventBus posts onto the
        // handler thread.
        handler.post(() ->
                stopAndShowMessage(message, title));
    }

    public final void showMessageInOverlay(String message, String title) {
        logEvent("showMessageInOverlay " +  message);
        // In picture-in-picture only the error state is posted, with no message event.
        if (inPip)
            EventBus.getDefault().post(PlayerState.ERROR_ON_PIP);
        else {
            EventBus.getDefault().post(PlayerState.ERROR);
            EventBus.getDefault().post(new MessageEvent(message, title));
        }
    }

    @Override
    public void seekTo(int position) {
        Logger4.debug(
           "UC_VIDEO",
           "seekTo: " + position
        );
        if (player != null) {
            // Widens the millisecond position to the long the player expects.
            player.seekTo((long) position);
        }
    }
    
}
