/*
 * Presents a TV channel player with an on-screen zap banner: it turns player states into overlay
 * changes, moves between channels and guide events on swipes and taps, and plays either on the
 * device or on a cast receiver. Starting playback follows one path: playChannelContent applies the
 * age and PIN rules, playContent resolves a stream URL, and startPlayContent asks channelProvider
 * for access before it loads the stream locally or on the receiver. A one-second tick
 * (seekRunnable → onTick → updateProgressUi) moves the progress bar and starts the next event when
 * the current one ends. The methods share mutable state: currentChannel, currentEvent,
 * eventPosition, isLive and the flags autoplayBlocked, autoAdvance, needsLiveRestart and
 * pendingFetch. onResume registers with the EventBus and starts the tick; onPause stops the tick
 * and unregisters.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.uc.android.activity.ZapBannerActivity;
import com.uc.android.cast.CastService;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.model.KeyHolder;
import com.uc.android.model.api.Reminder;
import com.uc.android.model.eventbus.MessageEvent;
import com.uc.android.model.eventbus.SubscriptionExpiredEvent;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.guide.EpgEventRange;
import com.uc.android.model.guide.SportsMode;
import com.uc.android.player.MandarinaInfo;
import com.uc.android.player.stats.PlayerStatsWidget;
import com.ug.eon.android.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZapPlayerPresenter extends PlayerUiHelper implements SwipeGestureListener.SwipeCallback, ChannelEpgReminderController.EpgLoadCallbacks, ChannelClickListener, EventListAdapter.EventAdapterListener, ChannelEventSource, ZapPlayerListener {

    /**
     * Log tag used by most of the debug lines in this class.
     */
    private static final String UC_VIDEO = "UC_VIDEO";

    /**
     * The banner overlay. The constructor creates it, and most methods dereference it without a
     * null check; only onPause and onResume guard against null.
     */
    public ZapBannerOverlay playerControls = null;
    public PlayerControl2 playerView;
    public PlayerState playerState;
    public final PlayerCallbacks viewCallbacks;
    public final ChannelOrigin castCallbacks;
    /**
     * Held weakly so the presenter does not keep the activity alive; callers that need the
     * activity check get() for null or use instanceof, which is false for null.
     */
    public final WeakReference<AppCompatActivity> activityRef;

    /**
     * True while the live stream plays, false during catch-up at an offset. setLive writes it, and
     * getEventOffset reads the field directly to choose how the bar advances.
     */
    public boolean isLive;
    /**
     * Index into the channel list that swipe up and swipe down step through; both swipes wrap
     * around at the ends.
     */
    public int channelPosition;
    /**
     * Index of the current event in the overlay's event list. -1 means not found; onEpgLoaded
     * shifts it when events are prepended.
     */
    public int eventPosition;

    public Channel currentChannel;
    public BasicTvChannelEvent currentEvent;
    public final Handler mainHandler;
    /**
     * Id used by setChannels and ensureChannel to find the current channel; it must be set before
     * either of them runs.
     */
    public long channelId;
    /**
     * Count handed to and received back from playerControls.applyEventOffset. A non-append EPG
     * load sets it to the list size, and toggleReminder sets it to -1 before applying.
     */
    public int eventCount = 0;
    /**
     * start() sets this to the current time while casting live and to 0 otherwise.
     * fetchLiveStreamUrl compares it with now, and with 0 the gap is always larger than 20 s, so
     * the event resumes at its offset.
     */
    public long lastInteractionTime = 0L;

    /**
     * True between onResume and onPause. stop2 restarts local playback only while this is true.
     */
    public boolean resumed = false;

    /**
     * Progress tick. Each run schedules the next one before calling onTick, so a stopSeekTimer
     * call made inside onTick (as autoPlayNext does) removes the run just queued and ends the
     * chain.
     */
    public final Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            // Posting before the work means removeCallbacks during onTick can cancel this run.
            // Posting afterwards would restart the chain after it had been stopped.
            mainHandler.postDelayed(seekRunnable, 1000);
            onTick();
        }
    };

    public final AudioManager audioManager;
    /**
     * Set by onForwardClicked and cleared in proceedSetEvent, which then restarts the channel live
     * with no event.
     */
    public boolean needsLiveRestart;
    /**
     * Set by castTo once a receiver is connected and cleared by reset. While it is set,
     * applyCurrentEvent pushes the event title to the cast service.
     */
    public boolean castEventPending;
    public ChannelEventLookup eventFinder = new ChannelEventLookup();
    /**
     * seekTo sets this for local playback. While it is true, playChannelContent skips the age
     * check, handleChannelRequest skips the access check, and startPlayContent keeps the current
     * channel UI and skips resumePlayback. handleChannelRequest and a failed URL lookup clear it.
     */
    public boolean autoplayBlocked = false;
    public VideoPlayer castService;
    public final ChannelEpgReminderController reminderHelper;
    /**
     * When true, proceedSetEvent starts playback of the chosen event. When false, it only updates
     * the bar, restarts the tick and sends start tracking.
     */
    public boolean autoAdvance = true;

    /**
     * Audio-focus helper. Focus is requested in the constructor and in restoreFromPip, and
     * abandoned in enableGestures and attachSurface.
     */
    public final AudioFocusHelper gestureHelper;

    public final ChannelProvider channelProvider;

    /**
     * Formats the wall-clock time of the bar position in getCurrentTimeText.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    public final UCFontIconTextView backButton;
    /**
     * Posted 250 ms after a single tap. onDoubleTap removes it, so a double tap seeks without also
     * toggling the overlay.
     */
    public Runnable doubleTapRunnable = () -> {
        toggleOverlay();
    };

    private void toggleOverlay() {
        playerControls.toggleOverlay();
    }

    /**
     * Removing the sticky event means it is handled once and not delivered again when onResume
     * registers the presenter later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerState id) {
        EventBus.getDefault().removeStickyEvent(id);
        setPlayerState(id);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        EventBus.getDefault().removeStickyEvent(event);
        showErrorMessage(message, event.getTitle(), R.string.iconWarning);
    }

    /**
     * This sticky event is not removed, so it is delivered again each time the presenter registers
     * with the EventBus.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionExpiredEvent event) {
        showSubscriptionExpired(activityRef.get(), event);
    }

    public interface VolumeCallback {
        void onVolumeChanged(int volume);
    }

    /**
     * Gate that runs before any stream is loaded. The callback runs only when the channel may be
     * played, or straight away while autoplay is blocked.
     */
    public interface ChannelProvider {
        void provideChannel(Channel channel, boolean isAutoplayBlocked, ChannelReadyCallback callback);

    }

    public interface ChannelReadyCallback {
        void onAvailable();
    }

    /**
     * Builds the presenter around a new main-thread handler, the banner overlay, the audio manager
     * and either the Mango player (when enabled) or UcVideoPlayer, with stats routed to the given
     * widget. The cast controller is created only when cast is available, so castService stays
     * null otherwise. Audio focus is requested last: losing it pauses local playback but not a
     * cast session, and regaining it calls onPlayPauseClicked.
     */
    public ZapPlayerPresenter(ZapBannerActivity activity, PlayerCallbacks viewCallbacks, SurfaceView videoView,
                              ChannelOrigin castCallbacks, PlayerStatsWidget stats) {
        activityRef = new WeakReference<>(activity);
        mainHandler = new Handler(Looper.getMainLooper());
        ZapBannerActivity.setSurfaceView(activity, videoView);

        setOverlay(new ErrorOverlay(activity));

        this.viewCallbacks = viewCallbacks;
        this.castCallbacks = castCallbacks;
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        reminderHelper = new ChannelEpgReminderController();

        playerControls = new ZapBannerOverlay(activity, this);
        backButton = (UCFontIconTextView) activity.findViewById(R.id.backToPrevious);

        if (CastAvailability.isAvailable()) {
            castService = CastService.initCastController(activityRef, this, ContentType2.TV);
        }

        // Every channel request goes through handleChannelRequest using the activity passed to the
        // constructor.
        channelProvider = (channel, isAutoplayBlocked, callback) -> handleChannelRequest(activity, channel, isAutoplayBlocked, callback);

        if (MangoVideoPlayer.checkEnabled()) {
            playerView = MangoVideoPlayer.create(getContext(), videoView, new StatsCollector(mango -> {
                attachStatsToCast(stats, mango);
                return kotlin.Unit.INSTANCE;
            }));
        } else {
            PlaybackStatsCollector harnessStats = new PlaybackStatsCollector(harness -> attachStatsToPlayer(stats, harness));
            playerView = new UcVideoPlayer(activity, videoView, this, harnessStats);
        }
        gestureHelper = new AudioFocusHelper(getContext(), new AudioFocusHelper.FocusCallback() {
            @Override
            public void onPause() {
                if (!isCasting()) {
                    pausePlayback();
                }
            }

            @Override
            public void onResume() {
                onPlayPauseClicked();
            }
        });
        gestureHelper.requestFocus();
    }

    /**
     * Binds the Mango player's stats to the widget; attachStatsToPlayer does the same for the
     * other player.
     */
    public static void attachStatsToCast(PlayerStatsWidget widget, PlayerStats mango) {
        PlayerStatsBinder.bind(mango, widget);
    }

    public static void attachStatsToPlayer(PlayerStatsWidget widget, PlayerStats harness) {
        PlayerStatsBinder.bind(harness, widget);
    }

    /**
     * Used after a cast session ends. It replays the current channel at the bar position and drops
     * the event while live, so playChannelContent gets a null event and starts the live stream.
     */
    private void restartPlayback() {
        playChannelContent(currentChannel, isLive() ? null : currentEvent, playerControls.getProgress());
    }

    /**
     * While autoplay is blocked (after a seek), the callback runs at once and the flag is cleared
     * only afterwards. So startPlayContent's onAvailable still sees autoplayBlocked as true and
     * skips applyChannel and resumePlayback for that run.
     */
    private void handleChannelRequest(ZapBannerActivity activity, Channel channel, boolean isAutoplayBlocked, ChannelReadyCallback callback) {
        Logger4.debug(UC_VIDEO, "channelProvider");
        if (isAutoplayBlocked) {
            callback.onAvailable();
            autoplayBlocked = false;
        } else {
            checkChannelAccess(channel, activity, callback);
        }
    }

    /**
     * Receiver volumes arrive as 0..1 and are scaled to the 0..100 scale used while casting; for
     * example, 0.35 becomes 35.
     */
    private void onCastVolumeSlide(double volume) {
        playerControls.setVolume((int) (volume * 100.0));
    }

    private void onCastVolumeChanged(double volume) {
        setVolume((int) (volume * 100.0));
    }

    private void onPlayerVolumeChanged(double volume) {
        setVolume((int) (volume * 100.0));
    }

    private void showBackToPrevious() {
        playerControls.showTooltipOnce(TooltipKind.BACK_TO_PREVIOUS);
    }

    private void showSportsPlayer() {
        playerControls.showTooltipOnce(TooltipKind.SPORTS_PLAYER);
    }

    /**
     * Stores the state and maps it to the overlay. The three loading states turn on the spinner.
     * Paused states leave live mode, playing states hide the error overlay, and the cast states
     * read castService, which must exist at that point.
     */
    public void setPlayerState(PlayerState state) {
        playerState = state;
        boolean isLoading = state == PlayerState.LOADING || state == PlayerState.LOADING_ON_CAST || state == PlayerState.LOADING_ON_PIP;
        playerControls.setLoading(isLoading);
        Logger4.debug("UC_VIDEO_POC", String.format("playerControlerState[%s]", state.name()));
        // Used as the cast title when there is no current event.
        String noTitle = "";
        switch (state) {
            case OFFLINE_MODE:
                playerControls.showOfflineMode();
                break;
            case LOADING:
                playerControls.hideCastController();
                break;
            case PLAYING:
            case PLAYING_ON_PIP:
                playerControls.hideCastController();
                playerControls.showPlayingState();
                playerControls.hidePipOverlay();
                getOverlay().hide();
                break;
            case PAUSED:
            case PAUSED_ON_PIP:
                // Any pause leaves live mode, so resuming continues as catch-up.
                // It continues from the bar, which a live pause first sets to the paused point (the
                // bar's tick may not have run since the stream started).
                if (isLive() && currentEvent != null) {
                    playerControls.setMax((int) currentEvent.getDuration());
                    playerControls.setProgress(getEventOffset(currentEvent));
                }
                // The session's viewing time ends at the pause, as autoPlayNext stamps it.
                TvBeatTracker.getInstance().prepareStopTime();
                setLive(false);
                playerControls.hideCastController();
                playerControls.showPausedState();
                break;
            case ERROR:
                playerControls.hideCastController();
                playerControls.showErrorState();
                playerControls.hidePipOverlay();
                break;
            case LOADING_ON_CAST:
                // Shows the receiver's source while a cast stream loads.
                playerControls.showCastingTo(castService.getSourceUrl());
                break;
            case PLAYING_ON_CAST:
                playerControls.showCastingTo(castService.getSourceUrl());
                playerControls.showPlayingState();
                playerControls.hidePipOverlay();
                updateCastTitle(currentEvent != null ? currentEvent.getTitle() : noTitle);
                break;
            case PAUSED_ON_CAST:
                setLive(false);
                playerControls.showCastingTo(castService.getSourceUrl());
                playerControls.showPausedState();
                playerControls.hidePipOverlay();
                updateCastTitle(currentEvent != null ? currentEvent.getTitle() : noTitle);
                break;
            default:
                Logger4.debug(UC_VIDEO, "Unknown playerControllerState");
                break;
        }
    }

    public void setReminders(List<Reminder> reminders) {
        playerControls.setReminders(reminders);
    }

    public void setChannelPosition(int position) {
        channelPosition = position;
    }

    /**
     * The channels this player zaps through; the current channel's index in them becomes the zap
     * position.
     */
    public void setChannels(List<Channel> channels) {
        // If no channel has channelId, channelPosition and currentChannel keep their previous
        // values.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getId() == channelId) {
                channelPosition = i;
                currentChannel = channels.get(i);
                return;
            }
        }
    }

    /**
     * While casting, progress is a value from 0 to 100 and the bar max is 100. Locally, progress
     * is a stream volume step and the bar uses steps times 100. For example, with max 15 and
     * current step 7, the value -2 gives step 8 and a bar at 800 of 1500.
     */
    public void setVolume(int progress) {
        playerControls.resetAutoHide();
        if (isCasting()) {
            playerControls.setVolumeMax(100);
            playerControls.setVolume(progress);
            Logger4.debug(UC_VIDEO, "Set volume " + progress);
            return;
        }

        playerControls.setVolumeMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);
        // -2 steps the volume up by one, -3 steps it down by one
        if (progress == -2) {
            // Clamped to the stream maximum, so stepping up at full volume leaves it unchanged.
            progress = Math.min(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        } else if (progress == -3) {
            progress = Math.max(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1, 0);
        }
        playerControls.setVolume(progress * 100);
        // Flag 0 sets the stream volume without asking the system to show its own volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);

    }

    private void setEventCountPrivate(int count) {
        this.eventCount = count;
    }

    public void volumeDown() {
        // While casting, including paused cast, the receiver volume is lowered. Otherwise the
        // device stream is stepped.
        if (isCasting()) {
            // The receiver reports its new volume, and setVolume shows it on the 0..100 bar.
            castService.volumeDown(value -> onCastVolumeChanged(value));
        } else {
            setVolume(-3);
        }

        // Changing the volume also brings up the controls when the overlay is hidden.
        if (!playerControls.isOverlayVisible()) {
            playerControls.toggleControls();
        }
    }

    public void volumeUp() {
        if (isCasting()) {
            // The receiver's reply goes through onPlayerVolumeChanged, which scales it the same
            // way as onCastVolumeChanged.
            castService.volumeUp(this::onPlayerVolumeChanged);
        } else {
            setVolume(-2);
        }

        if (!playerControls.isOverlayVisible()) {
            playerControls.toggleControls();
        }
    }

    /**
     * True only when the back button is visible and either the sports tooltip was already seen, or
     * the back tooltip was not seen and the event is not a sports event. For example, visible,
     * unseen back tooltip and a non-sports event gives true.
     */
    public final boolean shouldShowBackButton(boolean tooltipSeen, boolean backToPreviousSeen, boolean sportsEvent) {
        return backButton.getVisibility() == View.VISIBLE && (tooltipSeen || !backToPreviousSeen && !sportsEvent);
    }

    public final void showToast(String text) {
        if (activityRef.get() != null) {
            DialogHelper.showInformationDialog(activityRef.get(), text);
        }
    }

    /**
     * A supplied message is shown directly. Without one, the session's last info message is shown,
     * and a stop is sent, only when the player is in ERROR and the activity is active.
     */
    public final void showErrorMessage(String eonError, String title, int icon) {
        AppCompatActivity activity = activityRef.get();
        if (eonError != null) {
            showErrorOverlay(activity, eonError, title, icon);
        } else {
            MandarinaInfo error = SessionTracker2.INSTANCE
                    .getMandarinaInfo();
            if (playerState == PlayerState.ERROR && ActivityUtils.isActive(activity)) {
                showErrorOverlay(activity, error != null ? error.getMessage() : "", title, icon);
                TvBeatTracker.getInstance().sendStop2();
            }
        }
    }

    /**
     * Parental-control gate. If parental control is not active, the banner closes and settings
     * open instead of playback. If the PIN is already verified, the event plays at once; otherwise
     * a PIN dialog decides. A null channel keeps currentChannel unchanged.
     */
    public final void tryPlayEvent(final Channel channel, final BasicTvChannelEvent event, final long offset) {
        final AppCompatActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (!PlaybackPolicy.isParentalControlActive()) {
            hideZapBanner(activity);
            new ActivityHelper(activity).openSettings();
        } else if (PlaybackPolicy.isPinVerified()) {

            if (channel != null) {
                currentChannel = channel;
            }
            proceedSetEvent(event, offset);
        } else {
            DialogHelper.showPinDialog(activity, new OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    if (channel != null) {
                        currentChannel = channel;
                    }
                    proceedSetEvent(event, offset);
                }

                @Override
                public void onDismiss(String pin) {
                    hideZapBanner(activity);
                }

                @Override
                public void onCancel() {
                    hideZapBanner(activity);
                    new ActivityHelper(activity).openSettings();
                }
            });
        }
    }

    /**
     * Reloads the channel guide around the current event. The list gets focus when the overlay is
     * expanded or the caller asks for it. ensureChannel runs first because loadChannelEpg uses
     * currentChannel.
     */
    public void refreshPlayback(boolean shouldFocusReminder) {
        playerControls.showEpgProgress();
        playerControls.hideSeekBarAndTitle();
        playerControls.refreshEventSelection();

        boolean setFocus = playerControls.isExpanded() || shouldFocusReminder;

        ensureChannel();
        reminderHelper.loadChannelEpg(currentChannel, currentEvent, setFocus, this);
    }

    /**
     * Shows the sport switch for sports events and shows each tooltip once, 300 ms later. The
     * back-to-previous tooltip takes priority, and nothing is scheduled once both tooltips have
     * been seen.
     */
    public void updateSportsShortcuts(BasicTvChannelEvent selectedEvent) {
        if (selectedEvent != null) {
            boolean tooltipSeen = TooltipKind.SPORTS_PLAYER.isShown();
            boolean backToPreviousSeen = TooltipKind.BACK_TO_PREVIOUS.isShown();
            boolean sportsEvent = isSportsEvent(selectedEvent);

            playerControls.setSportSwitchVisible(sportsEvent);

            if (tooltipSeen && backToPreviousSeen) {
                return;
            }

            if (shouldShowBackButton(tooltipSeen, backToPreviousSeen, sportsEvent)) {
                mainHandler.postDelayed(() -> showBackToPrevious(), 300L);
            } else if (sportsEvent) {
                mainHandler.postDelayed(() -> showSportsPlayer(), 300L);
            }
        }
    }

    /**
     * Requests focus only when the last selectEvent left pendingFetch false, then resets the flag
     * to true for the next round.
     */
    public final void resumePlayback() {
        refreshPlayback(!pendingFetch);
        pendingFetch = true;
    }

    public final void castStream(MediaItem media) {
        castService.load(media);
    }

    public final void logPlayerState() {
        AppCompatActivity activity = activityRef.get();
        if (activity instanceof ZapBannerActivity) {
            TvPlayerState tvPlayerState = ((ZapBannerActivity) activity).getTvPlayerState();
            Logger4.debug("TvPlayerState", "state: " + (tvPlayerState != null ? tvPlayerState.getDescription() : "null"));
        }
    }

    /**
     * Runs after the stream URL is resolved. Once the channel is allowed, it sets a loading or
     * cast state, applies the event and channel, and loads the stream locally or on the receiver.
     * It then sets the bar to the offset and restarts the tick.
     */
    public final void startPlayContent(final MediaItem media, final Channel channel, final BasicTvChannelEvent event, final int offset) {
        Logger4.debug("UC_VIDEO_start", "startPlayContent");
        channelProvider.provideChannel(channel, autoplayBlocked, new ChannelReadyCallback() {
            @Override
            public void onAvailable() {
                Logger4.debug(UC_VIDEO, "channelProvider: onAvailable");

                if (!isCasting()) {
                    setPlayerState(PlayerState.LOADING);
                } else {
                    setPlayerState(PlayerState.PLAYING_ON_CAST);
                }

                applyCurrentEvent(event);
                // Playback is live exactly when no event is given.
                setLive(event == null);

                if (!autoplayBlocked) {
                    applyChannel(channel);
                }
                Logger4.debug(UC_VIDEO, "Try to play on cast " + isCasting());
                if (!isCasting()) {
                    prepareStream(media);
                } else {
                    castStream(media);
                }

                if (!autoplayBlocked) {
                    resumePlayback();
                }
                updateEventProgress(event, offset);
                restartSeekTimer();
            }
        });
    }

    public void notifyViewReady() {
        viewCallbacks.onVisibilityChanged(true);
    }

    /**
     * Removing the pending run first keeps a single tick chain. Calling run() ticks at once and
     * schedules the next tick one second later.
     */
    public final void restartSeekTimer() {
        Logger4.debug(UC_VIDEO, "startSeekTimer");
        mainHandler.removeCallbacks(seekRunnable);
        seekRunnable.run();
    }

    /**
     * When canGoBack is false (the player is ready or casting, the channel has catch-up, and the
     * event started inside the catch-up window), the event restarts in catch-up from offset 0.
     * Otherwise nothing happens beyond showing the controls.
     */
    public void onBackwardClicked() {
        showControls();
        Logger4.debug(UC_VIDEO, "onBackwardClicked");
        if (!playerView.isReady()) {
            return;
        }

        if (!canGoBack()) {
            playerControls.setProgress(0);
            setLive(false);
            seekTo(0);
        }
    }

    /**
     * Closes an active picture-in-picture first, then stops and releases the local player.
     */
    public void release() {
        if (PipManager.isPipActive()) {
            PipManager.releaseInstance();
        }
        playerView.stop();
        playerView.release();
    }

    /**
     * Has effect only while the cast service is connected. It marks that the next applied event
     * should push its title to the receiver.
     */
    public void castTo(String castingPoint) {
        if (CastService.isConnected()) {
            castEventPending = true;
            playerControls.showCastingTo(castingPoint);
            playerControls.setCastDescription(String.format("%s %s", StringResources.get("guide_eventplaying_playevent_castto_description"), castingPoint));
        }
    }

    public final void stopSeekTimer() {
        Logger4.debug(UC_VIDEO, "stopSeekTimer");
        mainHandler.removeCallbacks(seekRunnable);
    }

    /**
     * Returns the application context, which does not depend on the activity's lifetime.
     */
    public final Context getContext() {
        return UcApplication.getInstance();
    }

    /**
     * Jumps to whatever airs now and plays it from the live edge with playExact, so the age check
     * in setCurrentEvent is skipped. needsLiveRestart then makes proceedSetEvent replay the
     * channel live. If the loaded list has no current event, the events are fetched and the same
     * steps run on the result.
     */
    public void onForwardClicked() {
        if (!isLiveOrPlayable()) {
            showZapBanner();
        }
        showControls();
        Logger4.debug(UC_VIDEO, "onForwardClick");
        if (!playerView.isReady()) {
            return;
        }

        List<BasicTvChannelEvent> tvEvents = playerControls.getEventList();
        long now = System.currentTimeMillis();

        // indexOfEventAt returns a negative index when no loaded event covers now.
        eventPosition = eventFinder.indexOfEventAt(tvEvents, now);

        if (eventPosition < 0) {
            fetchEvents(new ResultCallback2<ArrayList<BasicTvChannelEvent>>() {
                @Override
                public void onSuccess(ArrayList<BasicTvChannelEvent> events) {
                    eventPosition = eventFinder.indexOfEventAt(events, System.currentTimeMillis());

                    if (eventPosition == -1 || events.size() <= eventPosition) {
                        return;
                    }

                    BasicTvChannelEvent event = events.get(eventPosition);
                    applyCurrentEvent(event);

                    needsLiveRestart = true;

                    if (currentEvent == null) {
                        return;
                    }

                    autoAdvance = true;
                    // The offset is the time since the event started; an event that began at 20:00
                    // gives 1,500,000 ms at 20:25.
                    setCurrentEvent(currentEvent, System.currentTimeMillis() - currentEvent.getStartTimeLong(), true);
                }

                @Override
                public void onError(ApiError error) {
                }

            });
            return;
        }

        applyCurrentEvent(tvEvents.get(eventPosition));
        needsLiveRestart = true;

        if (currentEvent == null) {
            return;
        }

        autoAdvance = true;
        setCurrentEvent(currentEvent, System.currentTimeMillis() - currentEvent.getStartTimeLong(), true);
    }

    /**
     * Moves to the next event in the loaded list, or to the given fetched event when the position
     * was -1. Future events are not played and the position steps back. An event that started
     * inside the catch-up window plays from its start. Older events restore the previous position.
     */
    public final void moveToNextEvent(BasicTvChannelEvent event) {
        if (playerControls.getEventList().isEmpty()) {
            Logger4.debug("POC-next", String.format("empty, cep: %s", eventPosition));
            return;
        }

        // The last loaded event has no successor here, so the index cannot wrap to 0 in practice.
        if (eventPosition >= playerControls.getEventCount() - 1) {
            return;
        }

        int previousPosition = eventPosition;
        // For example, with 5 events at position 2 the position becomes 3.
        eventPosition = (previousPosition + 1) % playerControls.getEventCount();

        if (previousPosition >= 0) {
            event = playerControls.getEventList().get(eventPosition);
        }

        BasicTvChannelEvent nextEvent = event;
        long now = System.currentTimeMillis();

        if (nextEvent.getStartTimeLong() > now) {
            // Back one step
            eventPosition -= 1;
            // Do not allow to go negative
            if (eventPosition < 0) {
                eventPosition = 0;
            }
        } else if (currentChannel.isCutvEnabled() && nextEvent.getStartTimeLong() > now - currentChannel.getCutvDelay()) {
            autoAdvance = true;
            setCurrentEvent(nextEvent, 0, false);
        } else {
            eventPosition = previousPosition;
        }
        playerControls.resetAutoHide();
    }

    /**
     * Counts local or cast playback, but not while the user drags the bar, so the tick does not
     * move the thumb under their finger.
     */
    public final boolean isPlayingNow() {
        return (playerState == PlayerState.PLAYING || playerState == PlayerState.PLAYING_ON_CAST) && !playerControls.isTrackingTouch();
    }

    /**
     * Asks the view to enter picture-in-picture and shows the PIP overlay. It does nothing if PIP
     * is already active, while casting, while loading or in error, or while minimize is dimmed.
     */
    public void tryAutoResume() {
        if (PipManager.isPipActive()) {
            return;
        }

        if (isCasting()) {
            return;
        }

        if (!isPlayable() || playerControls.isMinimizeDimmed()) {
            return;
        }
        viewCallbacks.onPipRequested();
        playerControls.showPipOverlay();
        playerControls.hideSeekBarAndTitle();
    }

    /**
     * Steps back one event. From position 0 it uses the given fetched event and sets the position
     * to the last index. Events that started inside the catch-up window play in catch-up from
     * their start. Otherwise the position moves forward again; for example, with 5 events, -1
     * becomes 4 and then (4+1) % 5 = 0.
     */
    public final void moveToPreviousEvent(BasicTvChannelEvent event) {
        if (playerControls.getEventList().isEmpty()) {
            return;
        }

        eventPosition -= 1;

        if (eventPosition >= 0) {
            event = playerControls.getEventList().get(eventPosition);
        }

        if (eventPosition < 0) {
            eventPosition = playerControls.getEventCount() - 1;
        }
        BasicTvChannelEvent previousEvent = event;

        long now = System.currentTimeMillis();

        if (currentChannel.isCutvEnabled() && previousEvent.getStartTimeLong() > now - currentChannel.getCutvDelay()) {
            setLive(false);
            autoAdvance = true;
            setCurrentEvent(previousEvent, 0, false);
        } else {
            eventPosition = (eventPosition + 1) % playerControls.getEventList().size();
        }

        playerControls.resetAutoHide();
    }

    /**
     * Result of the last selectEvent. True means the neighbouring event is already in the loaded
     * list, so no fetch is needed.
     */
    public boolean pendingFetch = true;
    /**
     * Used by autoPlayNext after it fetched the next range: it plays the last fetched event. On
     * error it posts the tick again, which autoPlayNext had stopped, so the check repeats one
     * second later.
     */
    public final ResultCallback2<ArrayList<BasicTvChannelEvent>> fetchCallback = new ResultCallback2<ArrayList<BasicTvChannelEvent>>() {
        @Override
        public void onSuccess(ArrayList<BasicTvChannelEvent> events) {
            if (currentEvent == null) {
                return;
            }

            Log.d("UC_VIDEO", currentEvent.getTitle() + " - fetch success");
            logEvents(events);
            BasicTvChannelEvent channelEvent = events.get(events.size() - 1);
            playEvent(channelEvent);

        }

        @Override
        public void onError(ApiError error) {
            mainHandler.postDelayed(seekRunnable, 1000);
        }

    };

    /**
     * Decides whether the neighbour of an event is in the loaded list and updates eventPosition. A
     * null event means the one airing now, and none airing gives false. The position is reset to
     * -1 and then set to the event's index found by id. Previous needs index > 0 and next needs
     * index < size - 1; for example, at index 4 of 5, next gives false.
     */
    public final boolean selectEvent(final BasicTvChannelEvent selectedEvent, boolean isPrevious) {
        List<BasicTvChannelEvent> events = playerControls.getEventList();
        BasicTvChannelEvent event = selectedEvent;
        if (selectedEvent == null) {
            long now = System.currentTimeMillis();
            int position = eventFinder.indexOfEventAt(events, now);
            if (position == -1) {
                pendingFetch = false;
                return pendingFetch;
            }
            event = events.get(position);
        }

        int eventIndex = eventPosition;
        eventPosition = -1;

        // Uses the position from before the reset; when it is already at the last index, the
        // method returns false with eventPosition left at -1.
        if (eventIndex + 1 >= playerControls.getEventCount()) {
            pendingFetch = false;
            return pendingFetch;
        }

        for (int i = 0; i < events.size(); ++i) {
            if (event.getId() == events.get(i).getId()) {
                eventPosition = i;
                break;
            }
        }

        if (isPrevious) {
            pendingFetch = eventPosition > 0;
        } else {
            pendingFetch = eventPosition > -1 && eventPosition < events.size() - 1;
        }

        return pendingFetch;
    }

    public void stopAndPause() {
        hideControls();
        pausePlayback();
    }

    /**
     * Sets the shared paused flag on AudioFocusHelper.FocusCallback; showControls sets the
     * matching playing flag.
     */
    public final void hideControls() {
        AudioFocusHelper.FocusCallback.setGlobalPaused();
    }

    /**
     * Releases the audio focus taken in the constructor.
     */
    public void enableGestures() {
        if (gestureHelper != null) {
            gestureHelper.abandonFocus();
        }
    }

    /**
     * After the channel is allowed, an age-restricted event without a PIN bypass stops the player
     * and sets autoAdvance. setCurrentEvent then rechecks the rating and sends restricted events
     * to the PIN flow. Other events set autoAdvance to false, so proceedSetEvent only updates the
     * bar and sends start tracking.
     */
    public final void playEvent(final BasicTvChannelEvent event) {
        channelProvider.provideChannel(currentChannel, false, new ChannelReadyCallback() {
            @Override
            public void onAvailable() {
                if (Navigator.isAgeRestricted(event) && !PlaybackPolicy.pinBypassed && !PlaybackPolicy.isRestrictionDisabled()) {
                    playerView.stop();
                    autoAdvance = true;
                } else {
                    autoAdvance = false;
                }
                setCurrentEvent(event, 0, false);
            }
        });
    }

    /**
     * A paused cast resumes on the receiver for catch-up channels, and local catch-up playback
     * resumes on the player. Channels without catch-up go to the live event through
     * onForwardClicked instead of resuming.
     */
    public void onPlayPauseClicked() {
        showControls();
        if (!isCasting() && !playerView.isReady()) {
            return;
        }

        // currentChannel must be set here; its catch-up flag decides which branch runs.
        if (getPlayerState() == PlayerState.PAUSED_ON_CAST && currentChannel.isCutvEnabled()) {
            castService.play();
            setPlayerState(PlayerState.PLAYING_ON_CAST);
        } else {
            if (currentChannel.isCutvEnabled()) {
                playerView.play();
            } else {
                onForwardClicked();
            }
        }
    }

    /**
     * The bar max is the event length in ms; a 30-minute event gives 1,800,000. Progress and
     * secondary progress both start at the offset. A null event changes only the progress values.
     */
    public final void updateEventProgress(BasicTvChannelEvent event, long offset) {
        applyCurrentEvent(event);

        if (event != null) {
            playerControls.setMax((int) (event.getEndTimeLong() - event.getStartTimeLong()));
            playerControls.setTitle(event.getDecoratedTitle());
            playerControls.updateLiveBadge(event);
            playerControls.setEpgTime(event.getFormattedTimeForTvPlayer());
        }
        playerControls.setProgress((int) offset);
        playerControls.setSecondaryProgress((int) offset);
        playerControls.showSeekBarAndTitle();
    }

    /**
     * Requests the channel's events with the id from getPositionMs, which returns the current
     * channel's id as text.
     */
    public final void fetchEvents(final ResultCallback<ArrayList<BasicTvChannelEvent>> callback) {
        UcApplication.getInstance().getEventBus().fetchChannelEvents(String.valueOf(getPositionMs()), null, callback);
    }

    public void onTick() {
        updateProgressUi();
    }

    public final void fetchEventsRange(BasicTvChannelEvent event, EpgEventRange range, ResultCallback<ArrayList<BasicTvChannelEvent>> callback) {
        UcApplication.getInstance().getEventBus().fetchEventsInRange(event, range, callback);
    }

    /**
     * Locally, the player stops and autoplay is blocked, so the replay skips the access and age
     * checks and keeps the channel UI. The current event then plays again from time ms into the
     * event.
     */
    public void seekTo(int time) {
        showControls();
        if (!isCasting()) {
            playerView.stop();
            autoplayBlocked = true;
            Logger4.debug(UC_VIDEO, "onTimelineSeek - primaryProgress: " + time + " selectedEvent " + currentEvent);
        }
        playChannelContent(currentChannel, currentEvent, time);
    }

    /**
     * The result index is passed through a one-element array so the background search can hand it
     * to onEventFound.
     */
    public final void loadEventsAsync(List<BasicTvChannelEvent> events) {
        final int[] selectedEventIndex = {0};

        ZapPlayerPresenter pb = this;
        new BackgroundTaskRunner().execute(
                () -> pb.findLiveEvent(events, selectedEventIndex),
                event -> pb.onEventFound(selectedEventIndex, event));
    }

    /**
     * Binary search on a copy of the list for the event covering the playback timestamp;
     * binarySearch writes its result into the index slot before get. A negative result makes get
     * throw, and the catch falls back to a linear scan. If the scan finds no live event, it
     * returns the last event checked, or null for an empty list.
     */
    private BasicTvChannelEvent findLiveEvent(List<BasicTvChannelEvent> events, int[] selectedEventIndex) {
        ArrayList eventsCopy = new ArrayList<>();
        eventsCopy.addAll(events);
        // Now while live or without an event; otherwise 10 ms after the current event's start.
        long timestamp = getPlaybackTimestamp();
        BasicTvChannelEvent event;
        try {
            event = (BasicTvChannelEvent) eventsCopy.get(selectedEventIndex[0] = Collections.binarySearch(eventsCopy, new KeyHolder(timestamp)));
            return event;
        } catch (Exception ex) {
            Logger4.error(ex);
            // Fall back to a linear search for the event live at the timestamp
            event = null;
            for (int i = 0; i < eventsCopy.size(); i++) {
                event = (BasicTvChannelEvent) eventsCopy.get(i);
                if (event.isLiveEventForTimestamp(timestamp)) {
                    selectedEventIndex[0] = i;
                    return event;
                }
            }
            return event;
        }
    }

    /**
     * A null result leaves the current event and the banner as they are.
     */
    private void onEventFound(int[] selectedEventIndex, BasicTvChannelEvent event) {
        if (event == null) {
            return;
        }
        applyCurrentEvent(event);
        eventPosition = selectedEventIndex[0];
        playerControls.setTitle(event.getDecoratedTitle());
        playerControls.updateLiveBadge(event);
        playerControls.setEpgTime(event.getFormattedTimeForTvPlayer());
        playerControls.showSeekBarAndTitle();
    }

    /**
     * Shows on the bar the value returned by toggleMute.
     */
    public void syncVolume() {
        int progress = toggleMute(audioManager);
        playerControls.setVolume(progress);
    }

    /**
     * Fills currentChannel from the application's channel map by channelId only when no channel is
     * set.
     */
    public final void ensureChannel() {
        if (currentChannel == null) {
            currentChannel = (Channel) UcApplication.getInstance().getTvChannelMap().get(channelId);
        }
    }

    /**
     * Takes a bar value. The cast receiver gets it as a fraction, so 75 becomes 0.75. Locally,
     * integer division turns the bar value into a stream step, so 750 becomes step 7.
     */
    public void setVolumePercent(int progress) {
        if (isCasting()) {
            setCastVolume(progress / 100.0f);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 100, 0);
        }
    }

    /**
     * Resolves the stream URL, then continues in startPlayContent. On failure autoplayBlocked is
     * cleared, so the next attempt runs the checks again.
     */
    public final void playContent(final Channel currentChannel, final BasicTvChannelEvent event, final int offset) {
        Logger4.debug("UC_VIDEO_getUrl", "playContent - channel: " + currentChannel + "  event: " + event + "  offset: " + offset);
        final Channel channel = currentChannel;
        StreamUrlResolver.resolve(currentChannel, event, offset, new ShareBuilder() {
            @Override
            public void onSuccess(MediaItem media) {
                startPlayContent(media, channel, event, offset);
            }

            @Override
            public void onFailure() {
                autoplayBlocked = false;
                viewCallbacks.showMessage("No publishing point2");
            }
        });
    }

    /**
     * Pauses local playback and marks it paused. The try block keeps an exception there from
     * skipping the EventBus unregister below. A cast session keeps playing.
     */
    public void onPause() {
        if (playerControls != null) {
            playerControls.stopTitleScroll();
        }
        resumed = false;
        stopSeekTimer();

        try {
            if (!isCasting()) {
                playerView.pause();
                setPlayerState(PlayerState.PAUSED);
                hideControls();
            }
        } catch (Exception ex) {
            Logger4.error(ex);
        }


        EventBus.getDefault().unregister(this);
    }

    /**
     * Resetting lastInteractionTime makes the next fetchLiveStreamUrl call resume the event at its
     * offset and not return to live.
     */
    public final void fetchStreamUrl(BasicTvChannelEvent event, long time, ShareBuilder callback) {
        lastInteractionTime = 0;
        StreamUrlResolver.resolve(currentChannel, event, time, callback);
    }

    /**
     * A cast pause sets PAUSED_ON_CAST here. A local pause only calls the player and sets no state
     * in this method.
     */
    public final void pausePlayback() {
        Logger4.debug(UC_VIDEO, "Pause clicked " + getPlayerState());
        if (!isCasting() && !playerView.isReady()) {
            return;
        }

        if (getPlayerState() == PlayerState.PLAYING_ON_CAST) {
            castService.pause();
            setPlayerState(PlayerState.PAUSED_ON_CAST);
        } else {
            playerView.pause();
        }
        Logger4.debug(UC_VIDEO, "isLive: " + isLive());
    }

    /**
     * Returns the current channel's id, or 0 when there is no channel.
     */
    @Override
    public long getPositionMs() {
        if (currentChannel != null) {
            return currentChannel.getId();
        }
        return 0;
    }

    /**
     * Example: an event starting at 20:00:00.000 gives 20:00:00.010.
     */
    public final long getPlaybackTimestamp() {
        if (isLive() || currentEvent == null) {
            return Clock.now();
        }

        return currentEvent.getStartTimeLong() + 10;
    }

    /**
     * A channel that is not subscribed, or has no first publishing point, only gets an explanatory
     * message, and onSuccess is not called. While casting, channels without cast rights close the
     * banner. Otherwise ChannelAccessChecker decides and calls onSuccess when playback is allowed.
     */
    public final void checkChannelAccess(final Channel channel, AppCompatActivity activity, final ChannelReadyCallback onSuccess) {
        if (!channel.isSubscribed() || !channel.isFirstPublishingPointAvailable()) {
            if (channel.isSubscribed() && !channel.isFirstPublishingPointAvailable()) {
                showToast(StringResources.get("message_channel_notavailable"));
            } else {
                showToast(StringResources.get("message_guide_description_problem_notsubsribed_channel"));
            }
            return;
        }

        if (isCasting() && !channel.isCastEnabled()) {
            hideZapBanner(activity);
            showToast(StringResources.get("mobile_cast_copyrightissue"));
        } else {
            new ChannelAccessChecker().check(channel, activity, onSuccess::onAvailable);
        }
    }

    @Override
    public void onLoadError() {

    }

    public int getProgressMs() {
        return playerControls.getProgress();
    }

    /**
     * Main entry for playback. It switches a pending PIP back to main and falls back to the
     * current channel when none is given. An offset too close to live drops the event so the live
     * stream plays. Channels without a publishing point stop with a message.
     */
    public void playChannelContent(Channel channel, BasicTvChannelEvent event, int offset) {

        Logger4.debug(UC_VIDEO, "playContent: isLive: " + isLive());
        logPlayerState();

        PipManager.switchToMainIfPending();

        ensureChannel();
        if (channel == null) {
            channel = currentChannel;
        }
        if (event != null && event.isOffsetTooCloseToLive(offset)) {
            event = null;
        }

        if (!channel.isFirstPublishingPointAvailable()) {
            showToast(StringResources.get("message_guide_description_problem_notsubsribed_channel"));
            return;
        }

        // The age check runs only when autoplay is not blocked and the PIN is not verified. A live
        // request checks the channel's rating and an event request checks the event's rating.
        if (!autoplayBlocked && !PlaybackPolicy.isPinVerified()) {
            boolean isRestricted = event == null ? Navigator.isChannelAgeRestricted(channel) : Navigator.isAgeRestricted(event);
            if (!isRestricted || PlaybackPolicy.isRestrictionDisabled()) {
                playContent(channel, event, offset);
            } else {
                tryPlayEvent(channel, event, offset);
            }
        } else {
            playContent(channel, event, offset);
        }
    }

    @Override
    public long getStartTime2() {
        return playerControls.getProgress();
    }

    /**
     * Snapshot of channel, event, live or catch-up mode and bar position, used to restore the
     * banner. It returns null and reports the exception if building the snapshot fails.
     */
    public final TvPlayerState createPlayerState() {
        TvPlayerState.PlaybackMode mode = isLive() ? TvPlayerState.PlaybackMode.LIVE : TvPlayerState.PlaybackMode.CUTV;
        long progress = getProgressMs();

        try {
            return new TvPlayerState(currentChannel, currentEvent, mode, progress);
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * PipManager gets the stream first, and the local player loads it only when PIP did not take
     * it. Nothing is loaded here while casting.
     */
    public final void prepareStream(MediaItem media) {
        if (!isCasting() && !PipManager.forwardToPlayer(media)) {
            playerView.setDataSource(media);
        }
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    @Override
    public BasicTvChannelEvent getChannelEvent() {
        return getSelectedEventNow();
    }

    public PlayerControl2 getPlayer() {
        return playerView;
    }

    public void showControls() {
        AudioFocusHelper.FocusCallback.setGlobalPlaying();
    }

    /**
     * Secondary bar value. After the event ends it fills the bar; otherwise it is the time elapsed
     * since the start. For example, 10 minutes into an event gives 600,000.
     */
    public final int getPlaybackProgress(BasicTvChannelEvent event) {
        long remaining = System.currentTimeMillis() > event.getEndTimeLong()
                ? playerControls.getMax() : System.currentTimeMillis() - event.getStartTimeLong();
        return (int) remaining;
    }

    public final void logEvents(ArrayList<BasicTvChannelEvent> tvEvents) {
        for (int i = 0; i < tvEvents.size(); i++) {
            Log.d("ALEX_DEBUG", "- " + i + " == " + tvEvents.get(i).getTitle() + "\n" + tvEvents.get(i).getStartTime() + "\n" + tvEvents.get(i).getEndTime() + "");
        }
    }

    @Override
    public void onStopRequested() {
        viewCallbacks.onCloseRequested();
    }

    /**
     * Live mode uses the wall-clock time since the event start. Catch-up adds one second to the
     * bar on each one-second tick, so a bar at 60,000 moves to 61,000.
     */
    public final int getEventOffset(BasicTvChannelEvent event) {
        int offset = isLive ? (int) (System.currentTimeMillis() - event.getStartTimeLong()) : playerControls.getProgress() + 1000;
        return offset;
    }

    /**
     * Updates the bar, then either restarts live (when a forward jump asked for it), replays the
     * event at the offset (when autoAdvance is set), or starts nothing. The tick restarts either
     * way. Start tracking is sent only when autoAdvance is false and not casting.
     */
    public final void proceedSetEvent(BasicTvChannelEvent event, long offset) {
        Logger4.debug(UC_VIDEO, "proceedSettingCurrentEvent" + event);
        updateEventProgress(event, offset);

        if (needsLiveRestart) {
            needsLiveRestart = false;
            setLive(true);
            playChannelContent(currentChannel, null, 0);
        } else if (autoAdvance) {
            playChannelContent(currentChannel, currentEvent, (int) offset);
        }

        restartSeekTimer();
        applyCurrentEvent(event);

        if (event != null && !needsLiveRestart && !autoAdvance && !isCasting()) {
            TvBeatTracker.getInstance().sendStartWithPosition(event.getId(), !isPlayable());
        }
    }

    /**
     * Supplies a fresh stream URL. While casting, fetchLiveStreamUrl decides between live and the
     * event offset. Otherwise the URL is for the current bar position, or for live.
     */
    @Override
    public void onSessionEvent(ShareBuilder fetchCallback) {
        if (isCasting()) {
            fetchLiveStreamUrl(fetchCallback);
            return;
        }
        if (!isLive()) {
            StreamUrlResolver.resolve(currentChannel, currentEvent, playerControls.getProgress(), fetchCallback);
        } else {
            StreamUrlResolver.resolve(currentChannel, null, 0, fetchCallback);
        }
    }

    public Channel getChannel() {
        return currentChannel;
    }

    /**
     * Creates a new player on another surface and registers it with PipManager as the secondary
     * player. Audio focus is released first.
     */
    public void attachSurface(SurfaceView videoView) {
        gestureHelper.abandonFocus();

        if (MangoVideoPlayer.checkEnabled()) {
            playerView = MangoVideoPlayer.create(activityRef.get(), videoView);
        } else {
            playerView = new UcVideoPlayer(activityRef.get(), videoView, this, null);
        }
        PipManager.getInstance().setSecondaryPlayer(playerView);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    public BasicTvChannelEvent getSelectedEventNow() {
        return currentEvent;
    }

    /**
     * Passes the channel short name, the event title and the channel logo URL to the cast service.
     * It does nothing without a channel.
     */
    public final void updateCastTitle(String eventTitle) {
        if (currentChannel != null) {
            String logoUrl = ImageUrls.getImageUrl(currentChannel.getImages());
            CastService.startCastService(getContext(), currentChannel.getShortName(), eventTitle, logoUrl, castService);
        }
    }

    @Override
    public boolean isChannelSwitchBlocked(Channel channel) {
        return false;
    }

    /**
     * Expects a current event; there is no null check.
     */
    public SportsMode getSportsMode() {
        return currentEvent.getSportsMode();
    }

    /**
     * Passes eventCount and the offset to playerControls.applyEventOffset and stores the count it
     * reports back.
     */
    public void setVolumeWithAnimation(int offset) {
        playerControls.applyEventOffset(eventCount, offset, count -> setEventCountPrivate(count));
    }

    /**
     * Runs when playback moves to a receiver. It records the current event id for tracking, shows
     * the cast target, stops the local player and disables minimize, then maps the receiver's
     * state to a cast player state. Other receiver states leave the state unchanged.
     */
    @Override
    public void recordError(CastState failureState, String castingPoint) {
        Logger4.debug(UC_VIDEO, "Switch to cast");

        // getDurationMs returns the current event's id, and 0 means there is no event.
        if (getDurationMs() != 0) {
            TvBeatTracker.getInstance().setEpgEventId(getDurationMs());
        }

        castTo(castingPoint);
        playerView.stop();
        playerControls.setMinimizeEnabled(false);

        switch (failureState) {
            case CONNECTED_BUFFERING:
                setPlayerState(PlayerState.LOADING_ON_CAST);
                break;
            case CONNECTED_PAUSE:
                setPlayerState(PlayerState.PAUSED_ON_CAST);
                break;
            case CONNECTED_PLAYING:
                setPlayerState(PlayerState.PLAYING_ON_CAST);
                break;
            default:
                break;
        }
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Re-applies the last state to the overlay and shows the PIP overlay again if PIP is active.
     * It does nothing before the first state or without a player.
     */
    public void refreshState() {
        if (playerState == null || playerView == null) {
            return;
        }
        setPlayerState(playerState);
        if (PipManager.isPipActive()) {
            playerControls.showPipOverlay();
        }
    }

    /**
     * Plays a clicked event from its start only on catch-up channels and only if it started after
     * now minus the catch-up delay. For example, with a 2 h delay at 20:00, an event from 18:30
     * plays and one from 17:30 is ignored.
     */
    @Override
    public void onEventClicked(BasicTvChannelEvent tvEvent, int position) {
        showZapBanner();
        Logger4.debug(UC_VIDEO, "Event clicked: " + tvEvent.getTitle());

        long now = System.currentTimeMillis();

        if (!currentChannel.isCutvEnabled() || tvEvent.getStartTimeLong() <= now - currentChannel.getCutvDelay()) {
            return;
        }

        autoAdvance = true;

        eventPosition = position;

        setCurrentEvent(tvEvent, 0, false);
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Per-tick update. It refreshes the list, sets the bar max to the event duration and moves the
     * thumb only while playing and not dragging. When the bar reaches the event duration and the
     * user is not dragging, autoPlayNext moves on.
     */
    public final void updateProgressUi() {
        if (currentEvent == null) {
            return;
        }

        playerControls.refreshEventList();
        playerControls.disableItemAnimation();

        playerControls.setMax((int) currentEvent.getDuration());
        if (isPlayingNow()) {
            playerControls.showSeekBarAndTitle();
            playerControls.setProgress(getEventOffset(currentEvent));
        }
        playerControls.setSecondaryProgress(getPlaybackProgress(currentEvent));

        playerControls.updateSeekDescription();

        if (!playerControls.isTrackingTouch() && playerControls.getProgress() >= currentEvent.getDuration()) {
            autoPlayNext(currentEvent);
        }
    }

    /**
     * Stamps the time only while casting live; lastInteractionTime is 0 otherwise.
     */
    @Override
    public void start() {
        lastInteractionTime = (isCasting() && isLive()) ? System.currentTimeMillis() : 0;
    }

    /**
     * Wall-clock time of the bar position; an event starting at 20:00:00 with the bar at 90,000
     * shows 20:01:30.
     */
    public String getCurrentTimeText() {
        if (currentEvent == null) {
            return "";
        }
        long offsetMs = currentEvent.getStartTimeLong() + playerControls.getProgress();
        return timeFormat.format(new Date(offsetMs));
    }

    /**
     * Acts only when the intent asks for a release. It swaps in the given player and replays.
     * Non-live events, or positions more than 10 s behind now, replay in catch-up unless that
     * event is already current. Otherwise the channel plays live. It returns false when no release
     * was requested.
     */
    public final boolean handleRelease(AppCompatActivity activity, Channel channel, BasicTvChannelEvent event, int progress, PlayerControl2 player) {
        if (!activity.getIntent().getBooleanExtra("request_release", false)) {
            return false;
        }

        if (playerView != null) {
            playerView.release();
        }

        playerView = player;
        playerControls.hidePipOverlay();

        long now = System.currentTimeMillis();

        if (!event.isLiveEvent() || event.getStartTimeLong() + progress < now - 10000) {
            if (currentEvent != null && currentEvent.getId() == event.getId()) {
                return true;
            }
            playChannelContent(channel, event, progress);
        } else {
            playChannelContent(channel, null, 0);
        }

        return true;
    }

    /**
     * Any selected channel starts live from the beginning, with no event.
     */
    @Override
    public void onChannelSelected(Channel channel, int position) {
        if (channel == null) {
            return;
        }

        // The banner appears only when switching away from the channel that is already playing
        // live.
        if (!isCurrentChannel(channel.getId())) {
            showZapBanner();
        }

        Logger4.debug(UC_VIDEO, "onChannelClicked: " + channel.getName());
        channelPosition = position;
        setLive(true);

        playChannelContent(channel, null, 0);
    }

    public void resetProgressTimer() {
        playerControls.fadeOutTransparentBackground();
    }

    public void updateCastButton() {
        playerControls.setCastState(isCastEnabled() && !PipManager.isPipActive());
    }

    /**
     * With no channel yet, cast is treated as allowed.
     */
    public boolean isCastEnabled() {
        if (currentChannel == null) {
            return true;
        }
        return currentChannel.isCastEnabled();
    }

    /**
     * Moves to the previous channel once the list loads, wrapping from 0 to the last index.
     */
    @Override
    public void onSwipeDown() {
        Analytics.track(TrackingEvent.PLAYER_SWIPE);

        ChannelRepository2 repository = ChannelRepository2.getInstance();
        repository.loadChannels(new ChannelRepository2.ChannelLoadCallback() {
            @Override
            public void onChannelsLoaded(List<Channel> channels) {
                channelPosition--;

                if (channelPosition < 0) {
                    channelPosition = channels.size() - 1;
                }

                onChannelSelected(channels.get(channelPosition), channelPosition);
            }

            @Override
            public void onError() {
            }
        });
        playerControls.resetAutoHide();
    }

    /**
     * Used when a stream URL is needed while casting. Live playback gets the live URL. Catch-up
     * resumes the event at the bar position unless start() stamped an interaction within the last
     * 20 s, in which case playback returns to live.
     */
    public final void fetchLiveStreamUrl(ShareBuilder fetchCallback) {
        if (isLive()) {
            fetchStreamUrl(null, 0, fetchCallback);
            return;
        }

        long offset = getStartTime2();
        long now = System.currentTimeMillis();

        // Older than 20 seconds: resume the event at its offset, otherwise go back to live
        if (now - lastInteractionTime > 20000) {
            fetchStreamUrl(currentEvent, offset, fetchCallback);
        } else {
            setLive(true);
            fetchStreamUrl(null, 0, fetchCallback);
        }
    }

    /**
     * Cancels the pending single-tap toggle. A tap on the right half of the screen seeks forward
     * and one on the left half seeks back.
     */
    @Override
    public void onDoubleTap(MotionEvent e) {
        final AppCompatActivity context = activityRef.get();

        if (context == null) {
            return;
        }

        mainHandler.removeCallbacks(doubleTapRunnable);

        final int halfScreen = ScreenUtils.getScreenWidth() / 2;

        final boolean forward = e.getX() >= halfScreen;
        playerControls.onSeekStep(forward);
    }

    @Override
    public void onSingleTap() {
        mainHandler.postDelayed(doubleTapRunnable, 250);
    }

    /**
     * Counts a connected cast session as well as any of the three cast player states, so a paused
     * or loading cast counts too.
     */
    public boolean isCasting() {
        return CastService.isConnected()
                || getPlayerState() == PlayerState.PLAYING_ON_CAST
                || getPlayerState() == PlayerState.PAUSED_ON_CAST
                || PlayerState.LOADING_ON_CAST == getPlayerState();
    }

    /**
     * Every state except LOADING and ERROR counts as playable, including null and paused states.
     */
    public boolean isPlayable() {
        return getPlayerState() != PlayerState.LOADING && getPlayerState() != PlayerState.ERROR;
    }

    /**
     * -1 asks the receiver for its current volume and shows it on the bar; any other value goes to
     * castService.setPlaybackRate.
     */
    public void setCastVolume(float volume) {
        if (volume == -1) {
            castService.requestVolume(value -> onCastVolumeSlide(value));
        } else {
            castService.setPlaybackRate(volume);
        }
    }

    /**
     * Goes to the previous event. If it is in the loaded list, moveToPreviousEvent uses it
     * directly. Otherwise the previous range is fetched and its first event is passed in.
     */
    @Override
    public void onSwipeRight() {
        showZapBanner();
        Analytics.track(TrackingEvent.PLAYER_SWIPE);

        if (selectEvent(currentEvent, true)) {
            moveToPreviousEvent(currentEvent);
        } else {
            fetchEventsRange(currentEvent, EpgEventRange.PREVIOUS, new ResultCallback2<ArrayList<BasicTvChannelEvent>>() {

                @Override
                public void onSuccess(ArrayList<BasicTvChannelEvent> tvEvents) {
                    logEvents(tvEvents);

                    moveToPreviousEvent(tvEvents.get(0));
                }

                @Override
                public void onError(ApiError error) {
                    Logger4.debug("POC.swipe", String.format("onSwipeRight error{%s}", error.getMessage()));
                }
            });
        }
        playerControls.resetAutoHide();
    }

    /**
     * Goes to the next event. If it is in the loaded list, moveToNextEvent uses it directly.
     * Otherwise the next range is fetched and its last event is passed in.
     */
    @Override
    public void onSwipeLeft() {
        showZapBanner();
        Analytics.track(TrackingEvent.PLAYER_SWIPE);

        if (selectEvent(currentEvent, false)) {
            moveToNextEvent(currentEvent);
        } else {
            fetchEventsRange(currentEvent, EpgEventRange.NEXT, new ResultCallback2<ArrayList<BasicTvChannelEvent>>() {

                @Override
                public void onSuccess(ArrayList<BasicTvChannelEvent> tvEvents) {
                    logEvents(tvEvents);

                    moveToNextEvent(tvEvents.get(tvEvents.size() - 1));
                }

                @Override
                public void onError(ApiError error) {
                }
            });
        }
        playerControls.resetAutoHide();
    }

    public boolean isEventBusRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    /**
     * If the intent did not ask for a release, it adopts the PIP player, hides the PIP overlay and
     * takes audio focus again. Either way the bar is refreshed straight away.
     */
    public void restoreFromPip(final AppCompatActivity activity, final Channel channel, final BasicTvChannelEvent event, final int progress, final PlayerControl2 player) {
        Logger4.debug("PIP", "restoreFromPip");

        if (!handleRelease(activity, channel, event, progress, player)) {
            playerView = player;
            playerControls.hidePipOverlay();
            updateCastButton();
            gestureHelper.requestFocus();
        }

        updateProgressUi();
    }

    /**
     * Moves to the next channel once the list loads; the modulo wraps from the last index back to
     * 0.
     */
    @Override
    public void onSwipeUp() {
        Analytics.track(TrackingEvent.PLAYER_SWIPE);
        ChannelRepository2.getInstance().loadChannels(new ChannelRepository2.ChannelLoadCallback() {
            @Override
            public void onChannelsLoaded(List<Channel> channels) {
                channelPosition = (channelPosition + 1) % channels.size();
                onChannelSelected(channels.get(channelPosition), channelPosition);
            }

            @Override
            public void onError() {
            }
        });
        playerControls.resetAutoHide();
    }

    /**
     * Pinch out crops the video to fill the screen; pinch in fits the whole video to the screen.
     */
    @Override
    public void onScaleUp() {
        playerView.setListener(FitMode.CROP_TO_FIT);
    }

    @Override
    public void onScaleDown() {
        playerView.setListener(FitMode.FIT_TO_SCREEN);
    }

    /**
     * Central setter for the current event. It records the event id for tracking and enables
     * minimize only when there is an event. On watermarked channels it hides minimize and closes
     * an active PIP. It pushes the cast title if a cast event is pending, then refreshes the
     * sports shortcuts, the list selection and the cast button.
     */
    public final void applyCurrentEvent(BasicTvChannelEvent event) {
        Logger4.debug("UC_VIDEO", "Set event (selectedEvent): " + event);

        currentEvent = event;

        boolean isContentProtection = currentChannel != null && currentChannel.isWatermarkingEnabled();

        if (currentEvent != null) {
            TvBeatTracker.getInstance().setPendingEpgEventId(currentEvent.getId());
        }

        boolean isMinimizeEnabled = currentEvent != null;
        playerControls.setMinimizeEnabled(isMinimizeEnabled);
        playerControls.setMinimizeVisible(!isContentProtection);

        if (isContentProtection && PipManager.isPipActive()) {
            PipManager.getInstance().onBackPressed();
        }

        if (isCasting() && castEventPending) {
            Logger4.debug("UC_VIDEO", "Set cast event");
            updateCastTitle(currentEvent != null ? currentEvent.getTitle() : "");
        }

        updateSportsShortcuts(currentEvent);
        playerControls.selectEvent(event);
        updateCastButton();
    }

    /**
     * Makes the channel current and updates the banner. The left button is enabled only for
     * catch-up channels.
     */
    public final void applyChannel(Channel channel) {
        currentChannel = channel;
        playerControls.switchToChannel(channel);
        playerControls.loadChannelLogo(channel);
        playerControls.setLeftButtonEnabled(channel.isCutvEnabled());
    }

    /**
     * A replace clears the list, sets the new events and starts the background search for the live
     * event. Otherwise the events are added; a non-append load prepends them and shifts the
     * position, so position 3 with 5 prepended events becomes 8.
     */
    @Override
    public void onEpgLoaded(List<BasicTvChannelEvent> events, boolean append, boolean replace) {
        if (!append) {
            eventCount = events.size();
        }
        if (!replace) {
            playerControls.setEvents(events, append);
            // Prepended events shift the current position
            if (!append) {
                eventPosition += events.size();
            }
        } else {
            playerControls.clearEvents();
            playerControls.setEvents(events, append);
            loadEventsAsync(events);
        }
    }

    /**
     * True when the id is the current channel's and playback is live or on a live event.
     */
    public boolean isCurrentChannel(long channelId) {
        return channelId == getPositionMs() && isLiveOrPlayable();
    }

    /**
     * Counterpart of onPause. It restarts the tick and registers with the EventBus, which delivers
     * waiting sticky events. It shows the PIP overlay if PIP is active, and syncs the player state
     * with the receiver when casting.
     */
    public void onResume() {
        if (playerControls != null) {
            playerControls.scheduleTitleScroll();
        }

        restartSeekTimer();

        resumed = true;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (PipManager.isPipActive() && playerControls != null) {
            playerControls.showPipOverlay();
            playerControls.hideSeekBarAndTitle();
        }

        if (isCasting() && playerControls != null) {
            playerControls.showCastingTo(castService.getSourceUrl());
            boolean isCastPlaying = castService.isPlaying();
            setPlayerState(isCastPlaying ? PlayerState.PLAYING_ON_CAST : PlayerState.PAUSED_ON_CAST);
        }
    }

    /**
     * Shows the spinner and loads the reminders. A reminder with the same channel and start time
     * is removed; with no match one is added. The index is the match's position, or the list size
     * when there is none. Failure is handled like success, so the list updates and the spinner
     * hides either way.
     */
    @Override
    public void toggleReminder(final ProgressBar reminderProgress, final BasicTvChannelEvent tvEvent, final int offset) {
        reminderProgress.setVisibility(View.VISIBLE);
        reminderProgress.setTag(0);

        ReminderRepository.getInstance().loadReminders(new ReminderRepository.LoadCallback() {
            @Override
            @SuppressLint("NewApi")
            public void onLoaded(List<Reminder> list) {
                eventCount = -1;

                int reminderIndex = 0;
                boolean shouldAdd = true;
                for (Reminder reminder : list) {
                    if (reminder.getChannelId() == tvEvent.getChannelId() && reminder.getStartTime().equals(tvEvent.getStartTime())) {
                        shouldAdd = false;
                        break;
                    }

                    reminderIndex++;
                }

                reminderHelper.setReminder(shouldAdd, reminderIndex, tvEvent, new ChannelEpgReminderController.ReminderCallbacks() {
                    @Override
                    public void onSuccess() {
                        playerControls.applyEventOffset(eventCount, offset, value -> setEventCount(value));

                        reminderProgress.setVisibility(View.INVISIBLE);
                        reminderProgress.setTag(View.INVISIBLE);
                    }

                    @Override
                    public void onFailure() {
                        onSuccess();
                    }

                    private void setEventCount(int value) {
                        eventCount = value;
                    }
                });

                if (shouldAdd) {
                    Analytics.track(TrackingEvent.SET_REMINDER);
                } else {
                    Analytics.track(TrackingEvent.REMOVE_REMINDER);
                }
            }

            @Override
            public void onError() {
                viewCallbacks.showMessage("Cant load reminders");
            }
        });

    }

    /**
     * Expects a current channel; there is no null check.
     */
    @Override
    public String getSessionId() {
        return currentChannel.getShortName();
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * Only a ZapBannerActivity has banner state to clear.
     */
    public final void hideZapBanner(AppCompatActivity activity) {
        if (activity instanceof ZapBannerActivity) {
            ((ZapBannerActivity) activity).clearPlayerState();
        }
    }

    /**
     * Returns the current event's id, or 0 without an event; recordError and stop2 use it for
     * tracking.
     */
    @Override
    public long getDurationMs() {
        return currentEvent != null ? currentEvent.getId() : 0L;
    }

    public boolean isLiveOrPlayable() {
        return isLive() || currentEvent == null || currentEvent.isLiveEvent();
    }

    /**
     * Restores the banner from a fresh snapshot of the current playback.
     */
    public void showZapBanner() {
        AppCompatActivity activity = activityRef.get();
        if (activity instanceof ZapBannerActivity) {
            ((ZapBannerActivity) activity).restorePlayerState(createPlayerState());
        }
    }

    /**
     * Cast ended. The pending cast flag is cleared. If the screen is resumed, the player shows
     * loading and local playback restarts one second later at the bar position.
     */
    @Override
    public void stop2() {
        Logger4.debug(UC_VIDEO, "On cast ended");
        reset();
        playerControls.setMinimizeEnabled(true);

        if (resumed) {
            TvBeatTracker.getInstance().setEpgEventId(getDurationMs());
            setPlayerState(PlayerState.LOADING);
            playerControls.hideCastController();

            mainHandler.postDelayed(() -> restartPlayback(), 1000);
        }
    }

    @Override
    public void reset() {
        castEventPending = false;
    }

    /**
     * Called when the bar reaches the end of the event. It finds the event in the loaded list,
     * stops the tick and prepares the tracking stop time. If the next event is already loaded it
     * plays that one; otherwise it fetches the next range, and fetchCallback plays its last event.
     */
    public final void autoPlayNext(final BasicTvChannelEvent tvEvent) {
        List<BasicTvChannelEvent> events = playerControls.getEventList();
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).getId() == tvEvent.getId()) {
                stopSeekTimer();
                TvBeatTracker.getInstance().prepareStopTime();
                Log.d(UC_VIDEO, tvEvent.getTitle());
                if (selectEvent(tvEvent, false)) {
                    Log.d(UC_VIDEO, tvEvent.getTitle() + " - can play without fetch");
                    playEvent(events.get(i + 1));
                    return;
                }
                fetchEventsRange(tvEvent, EpgEventRange.NEXT, fetchCallback);
            }
        }
    }

    public boolean isSportsEvent(BasicTvChannelEvent event) {
        return event != null && SportWidgetUrls.hasSportsData(event.getSportsMode());
    }

    /**
     * With playExact the event goes straight to proceedSetEvent. Otherwise a forced rating or the
     * age rating can block it, and a blocked event goes to the PIN flow with the current channel
     * kept.
     */
    public final void setCurrentEvent(BasicTvChannelEvent event, long offset, boolean playExact) {
        Logger4.debug(UC_VIDEO, "setCurrentEvent" + event);
        if (playExact) {
            proceedSetEvent(event, offset);
        } else {
            boolean blockContent = false;
            if (event != null) {
                if (event.getForcedAgeRating() == null) {
                    blockContent = Navigator.isAgeRestricted(event);
                } else {
                    blockContent = new ForcedRatingCheck(event).isRestricted() || Navigator.isAgeRestricted(event);
                }
            }

            if (!blockContent) {
                proceedSetEvent(event, offset);
            } else {
                tryPlayEvent(null, event, offset);
            }
        }
    }

    /**
     * The forward button is enabled only outside live mode. The tracker gets the new mode too.
     */
    public void setLive(boolean live) {
        Logger4.debug(UC_VIDEO, "setLive: " + live);
        playerControls.setRightButtonEnabled(!live);
        isLive = live;
        TvBeatTracker.getInstance().setLive(isLive);
    }

    /**
     * True when the player is neither ready nor casting, when the channel has no catch-up, or when
     * the event started at or before now minus the catch-up delay. Any exception, such as a
     * missing channel or event, gives false.
     */
    public boolean canGoBack() {
        try {
            Logger4.debug(UC_VIDEO, "Is cutv enabled " + currentChannel.isCutvEnabled());
            return !(playerView.isReady() || isCasting()) || !currentChannel.isCutvEnabled() || currentEvent.getStartTimeLong() <= System.currentTimeMillis() - currentChannel.getCutvDelay();
        } catch (Exception ex) {
            Logger4.error(ex);
            return false;
        }
    }

    /**
     * Must be set before setChannels or ensureChannel, which look the channel up by this id.
     */
    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }
}
