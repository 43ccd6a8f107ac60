/*
 * Plays one on-demand video asset, read from the intent extra "vod_item", and serves as the
 * presenter that VodPlayerControls calls for play, pause, seek, retry and end of playback.
 * onCreate builds a surface, picks MangoVideoPlayer or UcVideoPlayer, and starts loading from the
 * saved watch progress; VodPlayerControls holds the UI player state and position that the other
 * methods read back. Lifecycle callbacks pause and resume the player, save progress, drive a
 * one-second progress ticker and register this screen on the default EventBus, whose sticky events
 * push duration, errors and player state into the controls. Picture-in-picture hands the current
 * surface and player to PipManager and installs a fresh surface, and onVodReleased takes a player
 * back. When playback ends, the next episode is found in the cached series seasons and handed to
 * EpisodeContinueWatching; exitAndRelease tears everything down and finishes.
 */
package com.uc.android.activity;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;


import com.google.android.exoplayer2.upstream.cache.Cache;
import com.ug.eon.android.R;
import com.uc.android.cast.CastService;
import com.uc.android.cast.UcMediaRouteButton;
import com.uc.android.model.api.Item;
import com.uc.android.model.eventbus.MessageEvent;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.vod.SeriesSeason;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.model.vod.VodProgress;
import com.uc.android.vod.EpisodeContinueWatching;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.VodPlayerControls;
import kotlin.Lazy;
import unnamed.DownloadToGoFeature;
import unnamed.ResultCallback;
import unnamed.ConnectivityDialogListener;
import org.koin.java.KoinJavaComponent;
import unnamed.UcApplication;
import unnamed.GestureListener;
import unnamed.ShareBuilder;
import unnamed.MediaItem;
import unnamed.CatalogueRepository;
import unnamed.UcVideoPlayer;
import unnamed.RadioEvent;
import unnamed.MainScreen;
import unnamed.PlayerSurfaceView;
import unnamed.StatsCollector;
import unnamed.PlayerPresenter;
import unnamed.AppSettings;
import com.uc.android.player.stats.PlayerStatsWidget;
import unnamed.PlayerState;
import unnamed.ActivityHelper;
import unnamed.ApiError;
import unnamed.DialogHelper;
import unnamed.ResultCallback2;
import unnamed.ResumeGate;
import unnamed.TvBeatTracker;
import unnamed.AudioFocusHelper;
import unnamed.CastAvailability;
import unnamed.PipManager;
import unnamed.FitMode;
import unnamed.ThemeHelper;
import kotlin.Unit;
import unnamed.PlayerStats;
import unnamed.PlaybackStatsCollector;
import unnamed.EventSubscriptions;
import unnamed.FeatureConfig;
import unnamed.SwipeGestureListener;
import unnamed.StringResources;
import unnamed.WatchProgressUpdate;
import unnamed.ScreenUtils;
import unnamed.SessionTracker2;
import unnamed.MangoVideoPlayer;
import unnamed.OverlayPermissionHelper;
import unnamed.ChannelRepository2;
import unnamed.Logger4;
import unnamed.PlayerStatsBinder;
import androidx.databinding.DataBindingUtil;
import unnamed.MediaItemMapper;
import unnamed.PlayerControl2;

/**
 * The overridden methods are the PlayerPresenter and MainScreen callbacks; most of them forward to
 * player or playbackController.
 */
public class ZapBannerActivityOnDemand extends BaseActivity implements PlayerPresenter, MainScreen {


    /**
     * Holds one surface view at a time, because onPipSurfaceReturned removes all children before
     * it adds the new surface.
     */
    public ConstraintLayout surfaceContainer;

    /**
     * Replaced in onVodReleased by the player that comes back from picture-in-picture.
     */
    public PlayerControl2 player;
    /**
     * Replaced in startPip after the old surface is handed to PipManager, and kept in sync by
     * onPipSurfaceReturned.
     */
    public SurfaceView surfaceView;

    public VodAssetDetailed vodAsset;
    public VodPlayerControls playbackController;
    /**
     * True when the DownloadToGo feature is on and the catalogue reports the asset as available.
     * It selects the catalogue media source in startPlayback, stops progress from being saved,
     * rules out MangoVideoPlayer and skips the cast button.
     */
    public boolean castEnabled;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 1000 ms, so once run it keeps ticking until cancelPendingMessages
     * clears mainHandler.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            playbackController.onSeekFinished();
            mainHandler.postDelayed(progressRunnable, 1000);
        }
    };

    /**
     * A separate handler, so the delayed resume seek survives restartProgressTicker clearing every
     * message on mainHandler. onPause removes it by hand.
     */
    public final Handler seekHandler = new Handler(Looper.getMainLooper());
    public final Runnable resumeSeekRunnable = () -> seekToSavedProgress();

    /**
     * Set only in playNextEpisode when the current episode is the last one of the last season; it
     * is never reset to false.
     */
    public boolean lastEpisode = false;
    /**
     * Written from player.isPlaying() in onPause and through setPlaying; onResume restarts the
     * player only when it is true.
     */
    public boolean wasPlayingOnPause = false;

    /**
     * Focus is requested in onCreate and onVodReleased and abandoned in startPip and onDestroy.
     */
    public AudioFocusHelper orientationWatcher;


    /**
     * The three Koin-injected dependencies are resolved on the first getValue() call, not when the
     * activity is built.
     */
    public final Lazy<CatalogueRepository> catalogueProvider = KoinJavaComponent.inject(CatalogueRepository.class);
    public final Lazy<DownloadToGoFeature> configProvider = KoinJavaComponent.inject(DownloadToGoFeature.class);
    public final Lazy<Cache> exoCacheProvider = KoinJavaComponent.inject(Cache.class);
    /**
     * Built with startPipPlayback as its follow-up callback and showMessage to report failures.
     */
    public final OverlayPermissionHelper pipLauncher = new OverlayPermissionHelper(this, this::startPipPlayback, this::showMessage);
    public UcMediaRouteButton castButton;
    public View.OnTouchListener gestureTouchListener;
    public View.OnTouchListener containerTouchListener;

    /**
     * Adapts showToast to the Unit-returning callback that OverlayPermissionHelper expects; the
     * returned value is null.
     */
    private Unit showMessage(String msg) {
        showToast(msg);
        return null;
    }

    /**
     * Adapts startPip to the Unit-returning callback that OverlayPermissionHelper expects.
     */
    private Unit startPipPlayback() {
        startPip();
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        setContentView(R.layout.activity_on_demand_zap_banner);
        PlayerStatsWidget statsWidget = findViewById(R.id.playerStatsWidget);

        // Posted on the default bus before this screen sets up its own playback.
        EventBus.getDefault().post(RadioEvent.STOP);
        // Required. Every later step dereferences vodAsset without a null check, including
        // isCastEnabledForAsset on the next line.
        vodAsset = getIntent().getParcelableExtra("vod_item");
        castEnabled = isCastEnabledForAsset();

        Logger4.debug("UC_CAST", "casting allowed: " + vodAsset.isCastEnabled());

        surfaceContainer = (ConstraintLayout) findViewById(R.id.surface_container);

        // an already fully watched asset restarts 10 seconds before its end
        if (vodAsset.getWatchProgress() >= vodAsset.getDuration()) {
            vodAsset.setWatchProgress(vodAsset.getDuration() - 10 * 1000);
            // Clamps assets shorter than 10 s. With a duration of 4000 ms, the progress first
            // becomes -6000 and is then reset to 0; with 600000 ms, it becomes 590000.
            if (vodAsset.getWatchProgress() < 0) {
                vodAsset.setWatchProgress(0);
            }
        }

        // Must run before onPipSurfaceReturned, which installs these two listeners on the surface and its
        // container.
        initTouchListeners();
        // Needs vodAsset with its clamped progress and castEnabled, so it must follow the lines
        // above.
        playbackController = new VodPlayerControls(this, this, vodAsset, this.castEnabled);

        // The base context of MutableContextWrapper can be replaced later, unlike a plain activity
        // context.
        surfaceView = new PlayerSurfaceView(new MutableContextWrapper(this));
        onPipSurfaceReturned(surfaceView);

        if (new FeatureConfig().isEnabled("player_stats_widget")) {
            statsWidget.setVisibility(View.VISIBLE);
        }

        if (canUsePipPlayer()) {
            // The position supplier reads playbackController, which is already set by this point.
            player = MangoVideoPlayer.create(
                    getContext(),
                    surfaceView,
                    new StatsCollector((stats) -> {
                        ZapBannerActivityOnDemand.bindCastPlayerView(statsWidget, stats);
                        return Unit.INSTANCE;
                    }),
                    () -> getPlaybackPosition()
            );
        } else {
            PlaybackStatsCollector statsCollector = new PlaybackStatsCollector(stats -> ZapBannerActivityOnDemand.bindNonCastPlayerView(statsWidget, stats));
            // The ExoPlayer cache is passed only when castEnabled is true, matching the catalogue
            // source used by startPlayback.
            player = new UcVideoPlayer(getApplicationContext(), surfaceView, this, statsCollector, castEnabled ? exoCacheProvider.getValue() : null);
        }

        // Stays LOADING until a later state arrives, and seekTo ignores this state.
        playbackController.setPlayerState(PlayerState.LOADING);

        // With "request_release", this screen is given to PipManager and its back handling runs
        // instead of local playback. Otherwise playback starts here only when no cast session is
        // connected.
        if (getIntent().getBooleanExtra("request_release", false)) {
            PipManager.getInstance().setMainScreen(this);
            PipManager.getInstance().onBackPressed();
        } else {
            if (!CastService.isConnected()) {
                startPlayback(vodAsset.getWatchProgress());
            }
        }

        orientationWatcher = new AudioFocusHelper(this, new AudioFocusHelper.FocusCallback() {
            @Override
            public void onPause() {
                // A focus-driven pause is skipped while picture-in-picture is active or the
                // controls are casting.
                if (!PipManager.isPipActive() && !playbackController.isCasting()) {
                    playbackController.pausePlayback();
                }
            }

            @Override
            public void onResume() {
                playbackController.resumePlayback();
            }
        });

        orientationWatcher.requestFocus();
        // Paired with unregisterScreenOffReceiver in onDestroy.
        PipManager.registerScreenOffReceiver();

        if (!castEnabled) {
            initCastButton();
        }


    }

    /**
     * Each single tap posts tapDelayRunnable after 250 ms. A double tap cancels that post on the
     * same view and seeks instead, so it does not also toggle the controls. The surface listener
     * also maps pinch scaling to fit modes, while the container listener handles taps only.
     */
    public final void initTouchListeners() {
        Context context = this;

        gestureTouchListener = new SwipeGestureListener(context.getApplicationContext(), new GestureListener() {
            @Override
            public void onSingleTap() {
                surfaceView.postDelayed(tapDelayRunnable, 250);

            }

            @Override
            public void onDoubleTap(MotionEvent e) {
                surfaceView.removeCallbacks(tapDelayRunnable);
                seekByTap(e);
            }

            @Override
            public void onScaleUp() {
                super.onScaleUp();
                // Pinching out passes CROP_TO_FIT to player.setListener, and pinching in passes
                // FIT_TO_SCREEN.
                player.setListener(FitMode.CROP_TO_FIT);
            }

            @Override
            public void onScaleDown() {
                super.onScaleDown();
                player.setListener(FitMode.FIT_TO_SCREEN);
            }
        });


        containerTouchListener = new SwipeGestureListener(context.getApplicationContext(), new GestureListener() {
            @Override
            public void onSingleTap() {
                surfaceContainer.postDelayed(tapDelayRunnable, 250);
            }

            @Override
            public void onDoubleTap(MotionEvent e) {
                surfaceContainer.removeCallbacks(tapDelayRunnable);
                seekByTap(e);
            }

        });
    }

    /**
     * A field initializer, so it exists before onCreate calls initTouchListeners, even though it
     * is declared further down.
     */
    public Runnable tapDelayRunnable = new Runnable() {
        @Override
        public void run() {
            hideTapOverlay();
        }
    };

    private void hideTapOverlay() {
        playbackController.toggleControls();
    }

    /**
     * True only when MangoVideoPlayer reports itself enabled and castEnabled is false. It also
     * decides which player type onCreate builds.
     */
    public final boolean canUsePipPlayer() {
        return MangoVideoPlayer.checkEnabled() && !castEnabled;
    }

    /**
     * Used by the MangoVideoPlayer stats collector; bindNonCastPlayerView does the same binding
     * for UcVideoPlayer.
     */
    public static void bindCastPlayerView(PlayerStatsWidget statsWidget, PlayerStats stats) {
        PlayerStatsBinder.bind(stats, statsWidget);
    }

    /**
     * Supplies MangoVideoPlayer with the position kept by playbackController.
     */
    private long getPlaybackPosition() {
        return playbackController.getPosition();
    }

    public static void bindNonCastPlayerView(PlayerStatsWidget statsWidget, PlayerStats stats) {
        PlayerStatsBinder.bind(stats, statsWidget);

    }

    /**
     * Reads vodAsset.getId(), so it is only valid after vodAsset is read from the intent.
     */
    public final boolean isCastEnabledForAsset() {
        return configProvider.getValue().isDownloadToGoEnabled() && catalogueProvider.getValue().isAvailable(vodAsset.getId());
    }


    @Override
    public void saveCurrentProgress() {
        saveWatchProgress(playbackController.getPosition());
    }

    @Override
    public void onCloseClicked() {
        onBackPressed();
    }

    @Override
    public long getPositionMs() {
        return playbackController.getPosition();
    }

    /**
     * When the Mango player has not loaded yet, play reloads from the asset's saved watch progress
     * rather than the controller position. In every case, the UI state becomes PLAYING.
     */
    @Override
    public void onPlayClicked() {
        if (!player.isReady() && canUsePipPlayer()) {
            startPlayback(vodAsset.getWatchProgress());
        } else {
            player.play();
        }
        playbackController.setPlayerState(PlayerState.PLAYING);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both volume keys are consumed on down and up alike, so they never reach super. Only
        // ACTION_DOWN changes the cast volume.
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    playbackController.castVolumeUp();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    playbackController.castVolumeDown();
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onHelpClicked() {
        showToast("Help clicked");
    }

    @Override
    public void onPauseClicked() {
        player.pause();
        playbackController.setPlayerState(PlayerState.PAUSED);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public MediaItem getUrl() {
        // Maps vodAsset again on each call, so it reflects the asset's current fields.
        return MediaItemMapper.toMediaItem(vodAsset);
    }

    @Override
    public void onSessionEvent(ShareBuilder sb) {
        sb.onSuccess(MediaItemMapper.toMediaItem(vodAsset));
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void showCastDialog() {
        new ActivityHelper(this).launchLoginFlow();
    }

    /**
     * Discards both the result and the error of the EventSubscriptions call made in sendViewEvent.
     */
    public static void ignoreError(Unit result, Throwable error) {

    }

    private boolean checkCastAllowed() {
        final boolean isAllowed = vodAsset.isCastEnabled();
        if (!isAllowed && playbackController != null) {
            playbackController.showStreamingError(this, StringResources.getString("mobile_cast_copyrightissue"), false);
        }
        return isAllowed;
    }

    /**
     * If the seasons are not cached yet, they are fetched, cached and this method re-entered; a
     * fetch error exits instead. A season or episode that is not found falls back to index 0. For
     * example, seasons [1, 2] with season 1 holding three episodes and the current one at index 2
     * move to the first episode of season 2. The last episode of the last season exits with the
     * portrait orientation restored.
     */
    public final void playNextEpisode() {
        List<SeriesSeason> seriesSeasons = UcApplication.getInstance().getSeriesSeasons();
        // The seasons load while playback starts; if they have not arrived yet, they are read now.
        if (seriesSeasons == null) {
            UcApplication.getInstance().getEventBus().getVodRepository().fetchSeasons(
                    UcApplication.getInstance().getVodAssetDetailed().getSeriesId(), new ResultCallback2<List<SeriesSeason>>() {
                        @Override
                        public void onSuccess(List<SeriesSeason> result) {
                            UcApplication.getInstance().setSeriesSeasons(result);
                            playNextEpisode();
                        }

                        @Override
                        public void onError(ApiError error) {
                            exitAndRelease(true);
                        }
                    });
            return;
        }
        int currentSeasonNumber = UcApplication.getInstance().getVodAssetDetailed().getSeasonNumber();
        int currentSeasonIndex = 0;
        for (int i = 0; i < seriesSeasons.size(); i++) {
            SeriesSeason season = seriesSeasons.get(i);
            if (season.getSeasonNumber() == currentSeasonNumber) {
                currentSeasonIndex = i;
                break;
            }
        }

        SeriesSeason season = seriesSeasons.get(currentSeasonIndex);
        List<Item> episodes = season.getEpisodes();

        long currentEpisodeAssetId = UcApplication.getInstance().getVodAssetDetailed().getId();
        int currentEpisodeIndex = 0;
        for (int i = 0; i < episodes.size(); i++) {
            Item episode = episodes.get(i);
            if (episode != null && episode.getId() == currentEpisodeAssetId) {
                currentEpisodeIndex = i;
                break;
            }
        }
        Item nextEpisode = null;
        if (currentEpisodeIndex == episodes.size() - 1) {
            if (currentSeasonIndex == seriesSeasons.size() - 1) {
                lastEpisode = true;
            } else {
                SeriesSeason nextSeason = seriesSeasons.get(currentSeasonIndex + 1);
                // The episode list sent to EpisodeContinueWatching switches to the next season
                // only in this branch; otherwise it stays the current season's list.
                episodes = nextSeason.getEpisodes();
                nextEpisode = seriesSeasons.get(currentSeasonIndex + 1).getEpisodes().get(0);
            }
        } else {
            nextEpisode = seriesSeasons.get(currentSeasonIndex).getEpisodes().get(currentEpisodeIndex + 1);
        }

        if (UcApplication.getInstance().getVodAssetDetailed() != null && !lastEpisode) {
            Intent intent = new Intent(this, EpisodeContinueWatching.class);
            intent.putExtra("next_episode_id", nextEpisode.getId());

            Bundle extras = new Bundle();
            extras.putParcelableArrayList("list_of_episodes", (ArrayList) episodes);
            intent.putExtras(extras);
            // CLEAR_TOP removes any activities above an existing EpisodeContinueWatching in the
            // task. exitAndRelease(false) then leaves the orientation unchanged for the next
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            exitAndRelease(false);

        } else {
            exitAndRelease(true);
        }
    }

    /**
     * Positions are in milliseconds, the same unit as the watch-progress check in onCreate.
     * castEnabled selects the catalogue's ExoPlayer item through setMediaSourceAt; otherwise the
     * mapped asset is loaded through setDataSourceAt.
     */
    public void startPlayback(final long startPosition) {
        if (castEnabled) {
            com.google.android.exoplayer2.MediaItem source = catalogueProvider.getValue().getSource(vodAsset.getId());
            player.setMediaSourceAt(source, startPosition);
        } else {
            MediaItem mediaItem = MediaItemMapper.toMediaItem(vodAsset);
            Logger4.debug("UC_VIDEO", "Generate url vod " + mediaItem.getUrl() + "        startAt: " + startPosition);
            player.setDataSourceAt(mediaItem, startPosition);
        }
    }

    @Override
    public void seekTo(int seekPosition) {
        // Seeks only in playing or paused states, including their picture-in-picture variants.
        // LOADING and other states are logged and ignored, so the delayed resume seek does nothing
        // if loading is still under way.
        PlayerState state = playbackController.getPlayerState();
        switch (state) {
            case PLAYING:
            case PLAYING_ON_PIP:
            case PAUSED:
            case PAUSED_ON_PIP:
                Logger4.debug("ZBAOD.oS", "Seek to progress " + seekPosition);
                player.seekTo(seekPosition);
                if (PipManager.isPipActive()) {
                    PipManager.getInstance().setProgress(seekPosition);
                }
                break;
            default:
                Logger4.debug("ZBAOD.oSP", "playstate " + state);
                break;
        }

    }

    @Override
    public void restartCurrent() {
        // The listener gets this screen, and onRetry is the presenter's restart path.
        DialogHelper.showConnectivityDialog(this, StringResources.getString("message_noconnection"), new ConnectivityDialogListener(this));

    }

    @Override
    public void onRetry() {
        // Restarts from the controller's current position, not the saved progress, so the viewer
        // keeps their place.
        playbackController.setPlayerState(PlayerState.LOADING);
        startPlayback(playbackController.getPosition());
    }

    @Override
    public void onPlaybackEnded() {
        // The player is released first, so preview mode, the next episode and back navigation all
        // start from a stopped player.
        stopAndReleasePlayer();
        if (AppSettings.isPreviewMode()) {
            new ActivityHelper(this).launchLoginFlow();
            return;
        }
        if (UcApplication.getInstance().getVodAssetDetailed() != null) {
            playNextEpisode();
        } else {
            onBackPressed();
        }
    }

    /**
     * Nothing is saved while castEnabled is true. Pin-protected assets still report the stop
     * position to TvBeatTracker but are not sent to the repository. Repository errors are only
     * logged.
     */
    public final void saveWatchProgress(long position) {
        if (castEnabled) {
            return;
        }
        TvBeatTracker.getInstance().setVodStopPosition(position);

        boolean isLockedPinByParents = vodAsset.isInPinProtectedCatalogue();
        if (isLockedPinByParents) {
            return;
        }
        VodProgress vodProgress = new VodProgress(position, vodAsset.isWatched());
        UcApplication.getInstance().getEventBus().getVodRepository().updateProgress(vodAsset.getId(), vodProgress, new ResultCallback2<Long>() {
            @Override
            public void onError(ApiError e) {
                Logger4.debug("ZBAOD-sVP", "Error saving vod progress: " + e.getMessage());
            }

            @Override
            public void onSuccess(Long aLong) {
                Logger4.debug("ZBAOD-sVP", "Save progress success: " + aLong);
            }
        });
    }


    @Override
    public void restartWithoutAnimation() {
        // The global resume gate is released before the controls resume playback.
        ResumeGate.getInstance().resume();
        playbackController.resumePlayback();
    }

    public final void sendViewEvent(WatchProgressUpdate watchProgressUpdate) {
        // Sends the same update that reportVodStatus posts on the EventBus; the outcome is
        // ignored.
        EventSubscriptions.send(watchProgressUpdate, ResultCallback.onComplete((result, error) -> ZapBannerActivityOnDemand.ignoreError(result, error)));
    }

    @Override
    public void onPipClicked() {
        // Without overlay permission, only the request is made; pipLauncher then uses its
        // startPipPlayback callback.
        if (!pipLauncher.canDrawOverlays()) {
            pipLauncher.requestOverlayPermission();
        } else {
            startPip();
        }
    }

    public final void setCastRouteActive(boolean active) {
        // No-op when the cast button was never created, as when castEnabled is true or cast is
        // unavailable.
        if (castButton != null && playbackController != null) {
            playbackController.setEnabledClickable(castButton, active);
        }
    }

    /**
     * Progress is reported before the player is stopped and released. The orientation is forced to
     * portrait only when the cache is disabled and restoreOrientation is true. The sticky
     * MessageEvent is removed so no old error is shown on a later screen.
     */
    public final void exitAndRelease(boolean restoreOrientation) {
        Logger4.debug("UC_VIDEO ZVOD", "czb; isPip: " + PipManager.isPipActive());
        reportVodStatus(vodAsset);
        stopAndReleasePlayer();
        if (PipManager.isPipActive()) {
            PipManager.releaseInstance();
        }
        if (!UcApplication.getInstance().isCacheEnabled() && restoreOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        // castService may be null, so remote stop is guarded.
        if (playbackController.castService != null) playbackController.castService.stopRemote();
        SessionTracker2.INSTANCE.reset();
        EventBus.getDefault().post("RELEASE_CAST");
        getConfig().reset();

        finish();
    }

    public final void initCastButton() {
        // Only when cast is available is the button found, attached and given its policy.
        if (CastAvailability.isAvailable()) {
            castButton = findViewById(R.id.playerCastButton);
            CastAvailability.attachCastButton(this, castButton);
            setCastPolicy();
        }
    }


    public final void setCastPolicy() {
        if (castButton != null) {
            castButton.setCastPolicyCallback(this::checkCastAllowed);
        }
    }

    @Override
    public void stopPlayback() {
        player.stop();

    }

    /**
     * Back never reaches the framework's default handling here; exitAndRelease ends with finish().
     */
    @Override
    public void onBackPressed() {
        exitAndRelease(true);
    }

    @Override
    public void setPlaying(boolean playing) {
        wasPlayingOnPause = playing;
    }


    /**
     * stopAndReleasePlayer runs again here even after exitAndRelease has already run it. The
     * PipManager instance and the screen-off receiver are released last, before super.
     */
    @Override
    public void onDestroy() {
        if (CastService.isConnected()) {
            TvBeatTracker.getInstance().detachClient();
        }

        orientationWatcher.abandonFocus();
        stopAndReleasePlayer();
        PipManager.releaseInstance();
        PipManager.unregisterScreenOffReceiver();
        playbackController.clearMarkers();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        Logger4.debug("UC_VIDEO", "OnDemand onPause");

        super.onPause();
        Logger4.debug("ZBAO.pause", "isPipRunning " + PipManager.isPipActive());
        // Only outside picture-in-picture: record the global pause, remember whether the player
        // was playing, pause it and mark the controls PAUSED. The steps after this block always
        // run.
        if (!PipManager.isPipActive()) {
            AudioFocusHelper.FocusCallback.setGlobalPaused();
            wasPlayingOnPause = player.isPlaying();
            player.pause();
            playbackController.setPlayerState(PlayerState.PAUSED);
        }
        playbackController.cancelHideTitle();
        saveWatchProgress(playbackController.getPosition());
        cancelPendingMessages();
        // Unregistered here and registered in onResume, so sticky events reach this screen only
        // while it is in the foreground.
        EventBus.getDefault().unregister(this);
        seekHandler.removeCallbacks(resumeSeekRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        playbackController.scheduleHideTitle();
        // Restarts the one-second ticker that onPause cancelled.
        restartProgressTicker();
        // On register, EventBus delivers the latest sticky Long, MessageEvent and PlayerState to
        // the onEvent handlers below.
        EventBus.getDefault().register(this);

        if (PipManager.isPipActive()) {
            playbackController.showPipOverlay();
        }

        if (playbackController.isCasting()) {
            playbackController.restoreCastState();
        }

        if (!PipManager.isPipActive()) {
            if (wasPlayingOnPause) {
               player.play();
            }
            playbackController.onPlayerEvent(player);

        }
        boolean isPaused = AudioFocusHelper.FocusCallback.isGlobalPaused();
        // The saved progress is re-applied 2500 ms after resume, unless it is 0 or the global
        // pause flag is set; seekTo then drops it if the player is not in a seekable state.
        if (vodAsset.getWatchProgress() != 0 && !isPaused) {
            seekHandler.postDelayed(resumeSeekRunnable, 2500);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The default TvBeatTracker client is attached only while no cast session is connected;
        // onStop detaches it under the same condition.
        if (!CastService.isConnected()) {
            TvBeatTracker.getInstance().attachDefaultClient();
        }
        playbackController.onPlayerEvent(player);

    }


    @Override
    public void onStop() {
        Logger4.debug("UC_VIDEO ZVOD", "onStop");
        if (!CastService.isConnected()) {
            TvBeatTracker.getInstance().detachClient();
        }
        super.onStop();
    }

    /**
     * Taps on the right half skip forward and the rest skip back. With a width of 1080, the
     * midpoint is 540, so x 600 goes forward and x 300 goes back; a null event goes back.
     */
    public final void seekByTap(MotionEvent event) {
        int screenWidth = ScreenUtils.getScreenWidth();
        boolean seekForward = event != null && event.getX() >= screenWidth / 2;
        playbackController.onSkipRequested(seekForward);
    }


    /**
     * Returns at once if picture-in-picture is already running. Otherwise focus is dropped and
     * seeking disabled before channels load. On success PipManager takes the current surface,
     * player and position, and a new surface is installed here while the cast route is disabled;
     * on error only a toast is shown.
     */
    public final void startPip() {
        if (PipManager.isPipActive())
            return;
        orientationWatcher.abandonFocus();
        playbackController.showPipOverlay();
        playbackController.disableSeek();
        ChannelRepository2.getInstance().loadChannels(new ChannelRepository2.ChannelLoadCallback() {
            @Override
            public void onChannelsLoaded(List<Channel> channels) {
                PipManager.getInstance().startWithVod(ZapBannerActivityOnDemand.this, surfaceView, player, vodAsset, channels, (int) playbackController.getPosition());
                surfaceView = new PlayerSurfaceView(new MutableContextWrapper(ZapBannerActivityOnDemand.this));
                ((PlayerSurfaceView) surfaceView).setSurfaceShown(true);
                onPipSurfaceReturned(surfaceView);
                setCastRouteActive(false);
            }

            @Override
            public void onError() {
                showToast("Can't start pip, channel list is null");
            }
        });
    }

    @Override
    public void onReturnFromPip(Channel channel, BasicTvChannelEvent event, int playWhenReady, PlayerControl2 currentPlayer) {

    }

    /**
     * Marks the surface hidden, replaces whatever the container held and fills the container with
     * it. The touch listeners set up by initTouchListeners are installed here, and surfaceView is
     * updated to the new surface.
     */
    @Override
    public void onPipSurfaceReturned(SurfaceView surface) {
        ((PlayerSurfaceView) surface).setSurfaceShown(false);
        surfaceContainer.removeAllViews();
        // 0 is the parent id: the surface is pinned to all four edges of the container
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        surfaceContainer.addView(surface, layoutParams);
        surface.setOnTouchListener(gestureTouchListener);
        surfaceContainer.setOnTouchListener(containerTouchListener);
        surfaceView = surface;
    }

    @Override
    public boolean canSwitchToPip() {
        // Allowed whenever the lifecycle is in any state other than RESUMED.
        return getLifecycle().getCurrentState() != Lifecycle.State.RESUMED;
    }

    public final void restartProgressTicker() {
        // Cancels first, so a restart never leaves two self-reposting loops; the run that follows
        // ticks once now and schedules the next tick.
        cancelPendingMessages();
        progressRunnable.run();
    }

    public final void stopAndReleasePlayer() {
        player.stop();
        player.release();
    }

    public final void cancelPendingMessages() {
        // A null token removes every callback and message of mainHandler, including
        // progressRunnable; seekHandler is not touched.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Long duration) {
        Logger4.debug("UC_VIDEO VOD", "Set asset duration " + duration);
        playbackController.setDurationFromCast(duration);
    }

    @Override
    public void onVodReleased(VodAssetDetailed vodAsset, int progress, PlayerControl2 currentPlayer) {
        // Takes back the player PipManager was using, then restores seeking, progress, cast route
        // and audio focus. The surface is reattached only for the Mango player path.
        player = currentPlayer;
        playbackController.hidePipOverlay();
        playbackController.enableSeek();
        playbackController.setProgress(progress);
        setCastRouteActive(true);
        orientationWatcher.requestFocus();
        if (canUsePipPlayer()) {
            player.setVideoSurface(surfaceView);
        }
    }

    /**
     * Duration and position come from playbackController and are narrowed to int milliseconds. The
     * update is posted on the EventBus and also sent through sendViewEvent.
     */
    public final void reportVodStatus(VodAssetDetailed asset) {
        WatchProgressUpdate watchProgressUpdate = new WatchProgressUpdate(asset.isWatched());
        watchProgressUpdate.setAssetId(asset.getId());
        watchProgressUpdate.setWatched(asset.isWatched());
        watchProgressUpdate.setCtw(asset.isCtw());
        watchProgressUpdate.setDuration((int) playbackController.getDuration());
        watchProgressUpdate.setWatchProgress((int) playbackController.getPosition());
        EventBus.getDefault().post(watchProgressUpdate);
        sendViewEvent(watchProgressUpdate);
    }

    public final void seekToSavedProgress() {
        // Seeks to the asset's watch progress, which onCreate may have clamped.
        seekTo(vodAsset.getWatchProgress());
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String s = event.getMessage();
        // Removed once handled, so the same error is not shown again on the next register in
        // onResume.
        EventBus.getDefault().removeStickyEvent(event);
        playbackController.showError(this, s, R.string.iconWarning);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerState state) {
        // Sticky, so the last posted state is re-applied to the controls on each resume.
        playbackController.setPlayerState(state);
    }
}
