/*
 * Drives the on-screen controls of the on-demand video player. It binds the asset's title, poster,
 * duration and saved watch position to the views, and sends clicks, drags and skip taps to the
 * presenter or, while a cast session is active, to the cast player object. Each PlayerState set
 * through setPlayerState decides which of play, pause, spinner and cast panel are shown. The
 * progress seek bar holds the playback position and is shared by the elapsed text, dragging, skip
 * taps, skip-intro markers and cast progress. A main-thread timer hides the controls after five
 * seconds, and most user actions restart it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uc.android.activity.ZapBannerActivityOnDemand;
import com.uc.android.cast.CastService;
import com.uc.android.customcontrolls.UCButton;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.model.MarkerType;
import com.uc.android.model.api.Picture;
import com.uc.android.model.eventbus.SubscriptionExpiredEvent;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.player.MandarinaInfo;
import com.ug.eon.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VodPlayerControls extends PlayerUiHelper implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, CastListener {
    /**
     * Main-thread handler that carries only the auto-hide timer in this class;
     * cancelPendingCallbacks clears everything posted here, so anything that must outlive a timer
     * restart belongs on hideHandler instead.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak so the controls do not keep a finished activity alive; the constructor replaces it, and
     * most methods that need the activity log and return when it has been collected.
     */
    public WeakReference<AppCompatActivity> activityRef = new WeakReference<>(null);
    public final View playerControls;
    public final View visibleBottomBar;
    public final View zapBannerShadow;
    public final View playerOverlay;
    public final View bottomOverlay;
    public final View topOverlay;
    public TextView titleView;
    public View skipForwardView;
    public final TextView skipForwardText;
    public View skipBackwardView;
    public final TextView skipBackwardText;
    public final ProgressBar progressBar;
    public final Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    public final SeekBar progressSeek;
    public final SeekBar volumeSeek;
    public final View statusBar;
    public final UCFontIconTextView minimizeButton;
    public final UCFontIconTextView pauseButton;
    public final UCFontIconTextView playButton;
    public final UCFontIconTextView volumeIcon;
    public final AudioManager audioManager;
    public final ImageView posterView;
    public final TextView durationText;
    public final TextView elapsedText;
    public final View castController;
    public final TextView castDescription;
    public final PlayerPresenter presenter;
    public final View pipOverlay;
    public final TextView seekTooltip;
    public final ImageView tooltipImage;
    public final VodAssetDetailed vodAsset;
    /**
     * True while the user drags the progress bar; tickProgress skips advancing during this time so
     * the clock does not fight the finger.
     */
    public boolean trackingTouch = false;
    public PlayerState playerState;
    /**
     * Kept apart from uiHandler so the title action survives cancelPendingCallbacks.
     */
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    /**
     * Both actions are stored in fields so the same instance can later be removed from its
     * handler.
     */
    public final Runnable hideTitleAction = this::selectTitle;
    public final Runnable hideControlsAction = this::autoHideControls;
    /**
     * Set when a SKIP_INTRO marker first appears, so the first-appearance analytics event is
     * tracked once per controls instance.
     */
    public boolean skipIntroShown = false;

    /**
     * Reports the tapped marker's type to the marker manager; the view argument is unused.
     */
    private void onMarkerTapped(MarkerType type, View v) {
        markerController.reportMarkerTime(type);
    }

    /**
     * Run by hideTitleAction two seconds after scheduleHideTitle; the null check is needed because
     * titleView is not final.
     */
    private void selectTitle() {
        if (titleView != null) {
            titleView.setSelected(true);
        }
    }

    /**
     * Timer target: acts only when the overlay is visible and playback is not locally paused, and
     * then goes through showControlsNow, which hides the status bar and flips the overlays.
     */
    private void autoHideControls() {
        if (canAutoHide()) {
            showControlsNow();
        }
    }

    /**
     * The order of steps matters: activityRef and vodAsset must be assigned before setupMarkers,
     * which reads both, and bindVodInformation must come after the title, elapsed, duration,
     * poster and progress views have been looked up.
     */
    @SuppressLint("ClickableViewAccessibility")
    public VodPlayerControls(AppCompatActivity activity, PlayerPresenter presenter, VodAssetDetailed vodPreviewAsset, boolean disableMinimize) {
        this.activityRef = new WeakReference<>(activity);

        setOverlay(new ErrorOverlay(activity));

        this.presenter = presenter;
        this.vodAsset = vodPreviewAsset;

        applyTopOverlayInsets(activity);

        setupMarkers();

        playerOverlay = activity.findViewById(R.id.playerOverlay);
        bottomOverlay = activity.findViewById(R.id.bottomOverlay);
        topOverlay = activity.findViewById(R.id.topOverlay);
        minimizeButton = activity.findViewById(R.id.minimize);
        // The sport switch and expand buttons are removed from this layout, so they take no space.
        activity.findViewById(R.id.sport_switch_button).setVisibility(View.GONE);
        activity.findViewById(R.id.expand).setVisibility(View.GONE);

        TextView backButton = activity.findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        StringResources.applyText(backButton, "general_back_button");

        titleView = activity.findViewById(R.id.tvTitle);

        volumeSeek = activity.findViewById(R.id.volumeSeek);
        playerControls = activity.findViewById(R.id.playerControls);
        pauseButton = activity.findViewById(R.id.pause);
        playButton = activity.findViewById(R.id.play);
        skipForwardView = activity.findViewById(R.id.skipForward);
        skipForwardText = activity.findViewById(R.id.skipForwText);
        skipBackwardView = activity.findViewById(R.id.skipBackward);
        skipBackwardText = activity.findViewById(R.id.skipBackText);
        zapBannerShadow = activity.findViewById(R.id.zapBannerShadow);

        progressSeek = activity.findViewById(R.id.progressSeek);
        statusBar = activity.findViewById(R.id.statusBar);

        // Needs topOverlay and statusBar, which are assigned just above.
        setupPlayerUi();

        progressBar = activity.findViewById(R.id.playerProgressBar);

        posterView = activity.findViewById(R.id.vodPoster);
        durationText = activity.findViewById(R.id.zapVodDurationTime);
        elapsedText = activity.findViewById(R.id.zapVodElapsedTime);
        volumeIcon = activity.findViewById(R.id.volumeIcon);

        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        castController = activity.findViewById(R.id.playOnCastController);
        castDescription = castController.findViewById(R.id.no_content_description);
        pipOverlay = activity.findViewById(R.id.pipOverlay);
        fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);

        // The volume bar works in hundredths of a stream step. With a stream maximum of 15 the bar
        // max is 1500, and step 7 shows as 700; setVolumeFromSeek divides by 100 again.
        volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);
        volumeSeek.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100);

        // A selected volume icon means muted.
        volumeIcon.setSelected(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
        seekTooltip = activity.findViewById(R.id.seekTooltip);
        tooltipImage = activity.findViewById(R.id.toolTipIv);
        visibleBottomBar = activity.findViewById(R.id.visibleBottomBar);
        View help = activity.findViewById(R.id.help);
        help.setVisibility(View.INVISIBLE);
        TextView channelList = activity.findViewById(R.id.txt_channel_list);
        channelList.setVisibility(View.INVISIBLE);

        // The top overlay reports every touch as handled, so touches on it do not reach the views
        // beneath.
        topOverlay.setOnTouchListener((v, event) -> consumeTouch(v, event));
        volumeSeek.setOnSeekBarChangeListener(this);
        progressSeek.setOnSeekBarChangeListener(this);

        minimizeButton.setOnClickListener(this);
        help.setOnClickListener(this);
        activity.findViewById(R.id.back).setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);

        playerOverlay.setContentDescription("vod_player");

        // Starting range only: bindVodInformation replaces it with the asset duration, or cast
        // progress callbacks set it while a session is connected.
        progressSeek.setMax(10000);

        bindVodInformation();

        new LinearLayoutManager(activity).setOrientation(LinearLayoutManager.HORIZONTAL);

        // castService is assigned only here, so it stays null when casting is not available.
        if (CastAvailability.isAvailable()) {
            castService = CastService.initCastController(this.activityRef, this, ContentType2.ON_DEMAND);
        }

        // Starts the first five-second auto-hide countdown.
        scheduleAutoHide();

        ProgressBarStyler.applyColors(progressSeek, R.string.backgroundOverlayProgress, R.string.backgroundPrimary);
        ProgressBarStyler.applyColors(volumeSeek, R.string.backgroundOverlayProgress, R.string.textNav);
        this.tooltipImage.bringToFront();
        this.seekTooltip.bringToFront();
        // When disableMinimize is true the picture-in-picture button is removed; minimize() is the
        // click path for it.
        minimizeButton.setVisibility(disableMinimize ? View.GONE : View.VISIBLE);
    }

    /**
     * Always returns true, marking every touch as handled.
     */
    public static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }


    /**
     * Posted 1.1 s after a skip tap; stops any forward animation and fades the backward label out.
     */
    private void showSkipBackwardAnimation() {
        skipForwardView.clearAnimation();
        skipBackwardView.startAnimation(fadeOutAnimation);
    }

    private void showSkipForwardAnimation() {
        skipBackwardView.clearAnimation();
        skipForwardView.startAnimation(fadeOutAnimation);
    }

    /**
     * Registers applyUiVisibility to receive system UI visibility changes for the top overlay and
     * status bar.
     */
    public final void setupPlayerUi() {
        ScreenUtils.observeSystemUiVisibility(this.topOverlay, this.statusBar, false, this::applyUiVisibility);
    }

    /**
     * Cast reports position and duration as doubles; both are cut to whole numbers, the bar range
     * is reset to the cast duration, and the asset duration is updated through
     * setDurationFromCast.
     */
    private void onCastProgressReady(double p, double d) {
        progressSeek.setMax((int) d);
        setProgress((int) p);
        setDurationFromCast((long) d);
        Logger4.debug("UC_CAST", "On progress ready: " + p + " --- " + d);
    }

    /**
     * Runs one second after the last skip tap. It moves the bar by the accumulated step, then
     * reuses onStopTrackingTouch so the seek goes to the cast player or presenter exactly as a
     * drag would. Example: at 60000 with a step of 20000 forward, the bar goes to 80000. SeekBar
     * clamps results below zero or above max.
     */
    private void seekByStep(boolean forward) {
        setProgress(progressSeek.getProgress() + (skipStep * (forward ? 1 : -1)));
        onStopTrackingTouch(progressSeek);
    }

    /**
     * Same as onCastProgressReady plus raw logging; restoreCastState uses it after returning to an
     * existing cast session.
     */
    private void onCastProgressUpdate(double p, double d) {
        Logger4.debug("UC_CAST", "Cast progress " + String.valueOf(p));
        Logger4.debug("UC_CAST", "Cast total " + String.valueOf(d));
        progressSeek.setMax((int) d);
        setProgress((int) p);
        setDurationFromCast((long) d);
        Logger4.debug("UC_CAST", "On progress ready: " + p + " --- " + d);
    }

    /**
     * Cast volume arrives as a fraction and the bar is in percent while casting, so 0.35 becomes
     * 35.
     */
    private void onCastVolumeChanged(double v) {
        setVolumeProgress((int) (v * 100));
    }

    /**
     * Passes the new visibility flags to the activity window together with the player and top
     * overlays.
     */
    private void applyUiVisibility(int vis) {
        AppCompatActivity activity = this.activityRef.get();
        Window window = activity.getWindow();
        ScreenUtils.applySystemUiVisibility(window, vis, playerOverlay, topOverlay);
    }

    /**
     * Converts the cast fraction to percent and lets setVolume, in its casting branch, set the bar
     * and restart auto-hide.
     */
    private void onCastVolumeUp(double v) {
        setVolume((int) (v * (double) 100));
    }

    private void onCastVolumeDown(double v) {
        setVolume((int) (v * (double) 100));
    }

    /**
     * An empty message is used when there is no session info.
     */
    private void showMandarinaError(AppCompatActivity activity, MandarinaInfo mandarinaInfo) {
        showError(activity, mandarinaInfo != null ? mandarinaInfo.getMessage() : "", R.string.iconWarning);
    }

    /**
     * Bar position when a drag or marker skip started; onStopTrackingTouch snaps back to it when
     * the current state cannot seek.
     */
    public int seekStartProgress = 0;

    /**
     * Hides the status bar, flips the overlays through updateOverlayVisibility, then clears the
     * auto-hide timer. It is called both by the timer and by toggleControls when the overlay is
     * visible.
     */
    public void showControlsNow() {
        final AppCompatActivity activity = activityRef.get();
        if (activity == null) {
            Logger4.warn("POCOD", "activity == null");
            return;
        }

        this.hideStatusBar(activity);
        this.updateOverlayVisibility();
        this.cancelPendingCallbacks();
    }

    /**
     * An empty progress text shrinks the tooltip away; the text is set either way.
     */
    public final void updateTooltip() {
        String text = this.getProgressText();
        if (text.isEmpty()) {
            this.hideSeekTooltip();
        }
        this.seekTooltip.setText(text);
    }

    public final void hideCastController() {
        this.castController.setVisibility(View.INVISIBLE);
    }

    /**
     * Saves and syncs the current bar position with ProgressTracker; recordError calls it when a
     * cast session reports it is playing.
     */
    public final void registerCastListeners() {
        ProgressTracker.getInstance().saveProgress(getPosition());
        ProgressTracker.getInstance().syncProgress(getPosition());
    }

    public void hidePipOverlay() {
        this.pipOverlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets the elapsed text and shows the duration with a leading " - ", then loads the poster
     * with rounded corners. It is called from the constructor and again from setDurationFromCast
     * when the duration was unknown.
     */
    public final void bindVodInformation() {
        Logger4.debug("UC_VIDEO", "Set vod information");
        this.titleView.setText(vodAsset.getTitle());
        this.elapsedText.setText("0:00:00");

        this.durationText.setText(" - " + formatTime(vodAsset.getDuration()));

        ImageLoader.load(
                this.vodAsset.getVodPoster(Picture.Size.XL),
                new RoundedCornersTransform(20, 0),
                this.posterView
        );

        // While a cast session is connected the cast callbacks own the bar range and position, so
        // the asset duration and saved watch progress are applied only for local playback.
        if (!CastService.isConnected()) {
            progressSeek.setMax(vodAsset.getDuration());
            setProgress(vodAsset.getWatchProgress());
            Logger4.debug("UC_VIDEO", "Set vod information vod duration " + vodAsset.getDuration());
        }
    }

    /**
     * Shrinks the tooltip and its image to zero scale; resetTooltipScale brings them back when a
     * drag starts.
     */
    public final void hideSeekTooltip() {
        this.seekTooltip.animate().scaleY(0);
        this.seekTooltip.animate().scaleX(0);
        this.tooltipImage.animate().scaleY(0);
        this.tooltipImage.animate().scaleX(0);
    }

    /**
     * Stored as int, so durations above Integer.MAX_VALUE wrap.
     */
    public final void setVodDuration(long duration) {
        vodAsset.setDuration((int) duration);
    }

    public void setVolumeProgress(int progress) {
        volumeSeek.setProgress(progress);
    }

    public final TooltipPositioner tooltipHelper = new TooltipPositioner();
    public final SlideOverlayAnimator overlayAnimator = new SlideOverlayAnimator();

    /**
     * Sets the volume. While casting the value is a percentage; otherwise it is a
     * device stream volume step, where -2 and -3 step the volume up and down.
     */
    public void setVolume(int volume) {
        // Any volume change keeps the controls up for another five seconds.
        resetAutoHide();
        if (isCasting()) {
            // While casting the bar runs from 0 to 100 and the value is taken as a percent.
            volumeSeek.setMax(100);
            volumeSeek.setProgress(volume);
        } else {
            // The range is restored on every local call because casting may have left the max at
            // 100.
            volumeSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);

            // Example: stream at 7 of 15 goes to 8; at 15 it stays at 15.
            if (volume == -2) { // UP
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
                volume = Math.min(volume, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            } else if (volume == -3) { // DOWN
                // Allow to mute
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
                // Stream volume never goes below zero, so repeated down presses stop at mute.
                volume = Math.max(volume, 0);
            }

            // Any value other than the two sentinels is used directly as a stream step; the bar
            // shows it times 100.
            volumeSeek.setProgress(volume * 100);

            // Flags 0 change the stream without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * Created in setupMarkers, which the constructor calls, so it is set before any other method
     * can use it.
     */
    public MarkerManager markerController;

    /**
     * Builds the marker manager from the asset's markers, or from an empty list when the
     * skip-intro setting is off. Its listener moves the bar, shows or hides the skip button, and
     * tracks analytics.
     */
    public final void setupMarkers() {
        final UCButton skipIntroButton = activityRef.get().findViewById(R.id.btnSkipIntro);

        skipIntroButton.setOnClickListener(this::onSkipIntroClicked);
        this.markerController = new MarkerManager(
                SkipMarkerFinder.findSkipMarkers(
                        SettingsFlags.INSTANCE.isSkipIntroEnabled() ? this.vodAsset.getMarkers() : new ArrayList<>()
                ), new MarkerListener() {
            @Override
            public void onSkipTo(MarkerType markerType, long timeMs) {
                if (markerType == MarkerType.SKIP_INTRO) {
                    Analytics.track(TrackingEvent.SKIP_INTRO);
                }
                // Marker times are long milliseconds but the bar is int, so the value is cut to
                // int.
                int pos = (int) timeMs;
                VodPlayerControls.this.setProgress(pos);
                // Recording the target as the seek start means that if the state cannot seek,
                // onStopTrackingTouch puts the bar back at the target rather than at an old drag
                // point.
                setSeekStart(VodPlayerControls.this, pos);
                VodPlayerControls.this.onStopTrackingTouch(getProgressBar(VodPlayerControls.this));
            }

            @Override
            public void onMarkerShown(MarkerType markerType) {
                if (markerType == MarkerType.SKIP) {
                    skipIntroButton.setLocalization("player_skip_general");
                } else if (markerType == MarkerType.SKIP_INTRO) {
                    // The first-appearance event is sent only until skipIntroShown has been set.
                    if (!isSkipIntroShown(VodPlayerControls.this)) {
                        Analytics.track(TrackingEvent.SKIP_INTRO_FIRST_APPEARANCE);
                    }

                    setSkipIntroShown(VodPlayerControls.this, true);
                    skipIntroButton.setLocalization("player_skip_intro");
                }

                // The same button serves both marker types; only its label and the bound type
                // differ.
                applyMarkerView(VodPlayerControls.this, skipIntroButton, true, markerType);
            }

            @Override
            public void onMarkerHidden(MarkerType markerType) {
                applyMarkerView(VodPlayerControls.this, skipIntroButton, false, markerType);
            }
        });
    }

    /**
     * The initial click handler always reports SKIP_INTRO; bindMarkerButton replaces it with a
     * handler for the shown marker's actual type.
     */
    private void onSkipIntroClicked(View v) {
        markerController.reportMarkerTime(MarkerType.SKIP_INTRO);
    }

    /**
     * Static accessors let the anonymous listener classes read and write instance fields; each
     * setter returns the value it stored.
     */
    public static int setSeekStart(VodPlayerControls self, int v) {
        self.seekStartProgress = v;
        return v;
    }

    public static SeekBar getProgressBar(VodPlayerControls self) {
        return self.progressSeek;
    }

    public static boolean isSkipIntroShown(VodPlayerControls self) {
        return self.skipIntroShown;
    }

    public static boolean setSkipIntroShown(VodPlayerControls self, boolean v) {
        self.skipIntroShown = v;
        return v;
    }

    public static void applyMarkerView(VodPlayerControls self, View view, boolean visible, MarkerType type) {
        self.bindMarkerButton(view, visible, type);
    }

    /**
     * Showing makes the view visible, fades it in over 300 ms and binds a click handler for the
     * given type. Hiding only fades alpha to 0 and leaves the view VISIBLE, but removes the
     * handler, so taps on the faded button report no marker.
     */
    public final void bindMarkerButton(View view, boolean visible, MarkerType type) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1.0F).setDuration(300L);
            view.setOnClickListener(v -> onMarkerTapped(type, v));
        } else {
            view.animate().alpha(0.0F).setDuration(300L);
            view.setOnClickListener(null);
        }
    }

    /**
     * Casting lowers the remote volume and syncs the bar in the callback; otherwise the -3
     * sentinel makes setVolume lower the stream by one step. If the overlay is hidden the top bar
     * is brought back.
     */
    public void castVolumeDown() {
        if (isCasting()) {
            castService.volumeDown(this::onCastVolumeDown);
        } else {
            setVolume(-3);
        }
        if (!isPlaybackActive()) {
            showTop();
        }
    }

    /**
     * A live connection alone counts as casting, as does a state still marked as playing or paused
     * on cast.
     */
    public boolean isCasting() {
        return CastService.isConnected()
                || getPlayerState() == PlayerState.PLAYING_ON_CAST
                || getPlayerState() == PlayerState.PAUSED_ON_CAST;
    }

    public void castVolumeUp() {
        if (isCasting()) {
            castService.volumeUp(this::onCastVolumeUp);
        } else {
            setVolume(-2);
        }
        if (!isPlaybackActive()) {
            showTop();
        }
    }

    /**
     * Only LOADING and ERROR block playback actions; a null state counts as playable.
     */
    public boolean isPlayable() {
        return getPlayerState() != PlayerState.LOADING && getPlayerState() != PlayerState.ERROR;
    }

    /**
     * Visible overlay goes through showControlsNow and hidden overlay through restoreControls;
     * both clear the timer, so it is posted again afterwards.
     */
    public void toggleControls() {
        if (isPlaybackActive()) {
            showControlsNow();
        } else {
            restoreControls();
        }
        scheduleAutoHide();
    }

    /**
     * Hook for the back clicked button
     */
    public final void onBackPressed() {
        // Closing goes to the presenter only while the activity still exists.
        if (activityRef.get() == null) {
            Logger4.warn("POCOD", "activity == null");
            return;
        }
        presenter.onCloseClicked();
    }

    /**
     * Does nothing unless a session is connected. It marks the session, shows the cast panel with
     * the given URL, and asks for progress so onCastProgressReady can set the bar range and
     * position.
     */
    public void startCast(String url) {
        if (CastService.isConnected()) {
            final AppCompatActivity activity = activityRef.get();

            if (activity == null) {
                Logger4.warn("POCOD", "activity == null");
                return;
            }

            castConnected = true;
            setCastText(url);
            this.castController.setVisibility(View.VISIBLE);
            castService.requestProgress(this::onCastProgressReady);
        }
    }

    /**
     * The bar itself is the position source, in the same units as the asset duration.
     */
    public long getPosition() {
        return progressSeek.getProgress();
    }

    /**
     * The presenter may be absent, so the end of the stream is passed on only when it is set.
     */
    @Override
    public void endStream() {
        if (presenter != null) {
            presenter.onPlaybackEnded();
        }
    }

    /**
     * Only clears the connected flag; the cast panel and state are left as they are.
     */
    @Override
    public void reset() {
        Logger4.debug("UC_CAST", "Disconnected from cast");
        castConnected = false;
    }

    /**
     * Pauses the current cast session or the player.
     */
    public void onPlayPause() {
        // Marks playback as globally paused before pausing, so audio-focus handling sees the
        // user's choice.
        Analytics.track(TrackingEvent.PLAY_PAUSE);
        AudioFocusHelper.FocusCallback.setGlobalPaused();
        pausePlayback();
    }

    /*
     * Resume the player or cast instance.
     */
    public final void onPlayClicked() {
        // Marks playback as globally playing before resuming.
        Analytics.track(TrackingEvent.PLAY_PAUSE);
        AudioFocusHelper.FocusCallback.setGlobalPlaying();
        resumePlayback();
    }

    @Override
    public VodAssetDetailed getVodAsset() {
        return vodAsset;
    }

    /**
     * Stays null unless casting was available at construction.
     */
    public VideoPlayer castService;
    /**
     * Current skip distance in milliseconds; it grows by 10000 for quick repeated taps.
     */
    public int skipStep = 10000;
    /**
     * Time of the last skip tap per direction: index 0 is backward, index 1 is forward.
     */
    public final long[] lastSkipTaps = new long[2];
    /**
     * The delayed seek for the current burst of skip taps; it is replaced on each tap so only one
     * seek runs.
     */
    public Runnable pendingSeekAction;
    public final Runnable hideSkipBackAction = () -> showSkipBackwardAnimation();
    public final Runnable hideSkipForwardAction = () -> showSkipForwardAnimation();

    /**
     * Taps within one second in the same direction add to the step, and each tap pushes the actual
     * seek back another second. Example: forward taps at 0, 400 and 900 ms give steps of 10000,
     * 20000 and 30000, then one 30-second seek at 1900 ms. The first tap always finds a gap far
     * above one second, so it starts at 10000.
     */
    public void onSkipRequested(boolean forward) {
        long ct = System.currentTimeMillis();
        // Repeated taps within a second accumulate the skip step
        skipStep = ct - lastSkipTaps[forward ? 1 : 0] < 1000 ? skipStep + 10000 : 10000;
        lastSkipTaps[forward ? 1 : 0] = ct;

        progressSeek.removeCallbacks(pendingSeekAction);
        pendingSeekAction = () -> seekByStep(forward);
        progressSeek.postDelayed(pendingSeekAction, 1000L);
        showSkipCountdown(forward, skipStep);
    }

    /**
     * Shows the step in whole seconds, so 30000 reads as 30. It cancels the other direction's
     * pending fade-out, fades this label in, and schedules its fade-out at 1.1 s, just after the
     * one-second seek delay.
     */
    public final void showSkipCountdown(boolean forward, int stepMs) {
        if (forward) {
            skipBackwardView.removeCallbacks(hideSkipBackAction);
            skipForwardView.startAnimation(fadeInAnimation);
            skipForwardView.removeCallbacks(hideSkipForwardAction);
            skipForwardView.postDelayed(hideSkipForwardAction, 1100L);
            skipForwardText.setText(String.format(Locale.getDefault(), "%d %s", stepMs / 1000,
                    StringResources.get("zapbanner_nextepisode_message_seconds")));
        } else {
            skipForwardView.removeCallbacks(hideSkipForwardAction);
            skipBackwardView.startAnimation(fadeInAnimation);
            skipBackwardView.removeCallbacks(hideSkipBackAction);
            skipBackwardView.postDelayed(hideSkipBackAction, 1100L);
            skipBackwardText.setText(String.format(Locale.getDefault(), "%d %s", stepMs / 1000,
                    StringResources.get("zapbanner_nextepisode_message_seconds")));
        }
    }

    /**
     * Advances the bar by one tick, then tells the marker manager the new position so skip buttons
     * appear or disappear.
     */
    public void onSeekFinished() {
        tickProgress();
        this.markerController.onPositionChanged(progressSeek.getProgress());
    }

    @Override
    public void onSessionEvent(ShareBuilder shareData) {
        shareData.onSuccess(this.presenter.getUrl());
    }

    /**
     * A user drag marks playback as globally playing; a failure there is only logged, so it cannot
     * break seeking.
     */
    public final void seekFromUser(boolean fromUser) {
        if (fromUser) {
            try {
                AudioFocusHelper.FocusCallback.setGlobalPlaying();
            } catch (Exception e) {
                Logger4.debug("POCOD-otpc", e.getMessage());
            }
        }
    }

    @Override
    public long getDuration() {
        return vodAsset.getDuration();
    }

    /**
     * The value returned by toggleMute goes on the bar first; setVolume then reads the stream
     * volume and rewrites the bar on the times-100 scale.
     */
    public final void onVolumeIconClicked() {
        int streamVolume = toggleMute(audioManager);
        this.volumeSeek.setProgress(streamVolume);
        this.setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Local volume uses integer division, so bar 750 sets stream step 7. While casting the bar is
     * in percent and is sent as a fraction, so 35 becomes 0.35.
     */
    public final void setVolumeFromSeek(int progress) {
        if (isCasting()) {
            float relativeVolume = progress / (float) 100;
            castSeek(relativeVolume);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress / 100, 0);
        }
    }


    @Override
    public void recordError(CastState state, String url) {
        if (state == CastState.CONNECTED_PLAYING) {
            registerCastListeners();
        }
        startCast(url);
        this.presenter.stopPlayback();
        this.updateMinimizeIcon(false);
        this.setCastPosition(this.castService.getPosition());
        switch (state) {
            case CONNECTED_BUFFERING:
                this.setPlayerState(PlayerState.LOADING_ON_CAST);
                break;
            case CONNECTED_PAUSE:
                this.setPlayerState(PlayerState.PAUSED_ON_CAST);
                break;
            case CONNECTED_PLAYING:
                this.setPlayerState(PlayerState.PLAYING_ON_CAST);
                break;
            default:
                break;
        }
    }

    /**
     * The buttons swap first, so the UI shows paused even when the cast path returns early because
     * the activity is gone.
     */
    public void pausePlayback() {
        this.pauseButton.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.VISIBLE);

        if (isCasting()) {

            final AppCompatActivity activity = activityRef.get();

            if (activity == null) {
                Logger4.warn("POCOD", "activity == null");
                return;
            }

            castService.pause();
            this.setPlayerState(PlayerState.PAUSED_ON_CAST);
        } else {
            presenter.onPauseClicked();
        }
    }

    /**
     * Only PAUSED_ON_CAST resumes the cast player; every other state, including other cast states,
     * goes to the presenter.
     */
    public void resumePlayback() {
        if (this.getPlayerState() == PlayerState.PAUSED_ON_CAST) {
            this.castService.play();
            this.setPlayerState(PlayerState.PLAYING_ON_CAST);
        } else {
            presenter.onPlayClicked();
        }
    }

    /**
     * Sends title, year as text, XL poster and the cast player object to CastService.
     * setPlayerState calls this on every change into PLAYING_ON_CAST or PAUSED_ON_CAST.
     */
    public final void startCastPlayback() {
        final AppCompatActivity activity = activityRef.get();

        if (activity == null) {
            Logger4.warn("POCOD", "activity == null");
            return;
        }

        CastService.startCastService(activity, vodAsset.getTitle(), String.valueOf(vodAsset.getYear()), vodAsset.getVodPoster(Picture.Size.XL), this.castService);
    }

    @Override
    public void start() {
    }

    /**
     * Re-applies the current player state when the player reports an event.
     *
     * @param builtPlayer the player that reported the event
     */
    public void onPlayerEvent(PlayerControl2 builtPlayer) {
        // Setting the same state again redraws its buttons and panels; there is nothing to redraw
        // without a state or a player.
        if (this.playerState == null || builtPlayer == null) {
            return;
        }
        final PlayerState buffered = this.playerState;
        this.setPlayerState(buffered);

        if (PipManager.isPipActive()) {
            showPipOverlay();
        }

    }

    /**
     * Does nothing while dragging or when not in a playing state. With a live cast connection the
     * bar follows the cast position; otherwise each call adds 1000 to it. Within 100 of the
     * duration playback is paused and reported ended; for example, with a duration of 5400000 a
     * position of 5399950 ends it.
     */
    public final void tickProgress() {
        if (!this.trackingTouch) {

            if (playerState == PlayerState.PLAYING || playerState == PlayerState.PLAYING_ON_CAST || playerState == PlayerState.PLAYING_ON_PIP) {

                if (CastService.isConnected()) {
                    this.setProgress((int) castService.getPosition());
                } else
                    this.setProgress(progressSeek.getProgress() + 1000);

                if (progressSeek.getProgress() + 100 >= vodAsset.getDuration() && !trackingTouch) {
                    presenter.onPauseClicked();
                    presenter.onPlaybackEnded();
                }
            }
        }
    }

    /**
     * Player controls button events listeners
     * Will hook to Pause / Resume, volume adjustment,
     */
    @Override
    public void onClick(View v) {
        // Routes each click by view id; both back views close the player.
        switch (v.getId()) {
            case R.id.play:
                onPlayClicked();
                break;
            case R.id.pause:
                onPlayPause();
                break;
            case R.id.back:
            case R.id.btnBack:
                this.onBackPressed();
                break;
            case R.id.help:
                this.onHelpClicked(v);
                break;
            case R.id.liveBookmark:
                onBookmarkClicked(v);
                break;
            case R.id.minimize:
                minimize();
                break;
            case R.id.volumeIcon:
                onVolumeIconClicked();
                break;
            default:
                break;
        }
        // Every click, including ids with no case, restarts the auto-hide timer.
        resetAutoHide();
    }

    /**
     * Sticky delivery means a subscription-expired event posted before registration still arrives,
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionExpiredEvent event) {
        showSubscriptionExpired(activityRef.get(), event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also fires for programmatic setProgress calls, so setVolume's bar update is written
        // back through setVolumeFromSeek.
        if (seekBar.getId() == R.id.volumeSeek) {
            setVolumeFromSeek(progress);
            volumeIcon.setSelected(progress == 0);
        } else if (seekBar.getId() == R.id.progressSeek) {
            // On the progress bar each change refreshes the time tooltip and moves it along the
            // thumb.
            seekFromUser(fromUser);
            seekBar.setContentDescription(String.valueOf(progress));
            this.updateTooltip();

            this.tooltipHelper.positionTooltip(seekBar, this.tooltipImage, this.seekTooltip, visibleBottomBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() != R.id.volumeSeek) {
            this.resetTooltipScale();
            trackingTouch = true;
            seekStartProgress = seekBar.getProgress();
        }
        cancelPendingCallbacks();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        resetAutoHide();
        if (seekBar.getId() != R.id.volumeSeek) {
            trackingTouch = false;
            this.hideSeekTooltip();

            if (this.getPlayerState() == PlayerState.PLAYING_ON_CAST || this.getPlayerState() == PlayerState.LOADING_ON_CAST) {
                this.castService.seekTo(seekBar.getProgress());
            } else if (this.getPlayerState() == PlayerState.PLAYING || this.getPlayerState() == PlayerState.PAUSED
                    || this.getPlayerState() == PlayerState.PLAYING_ON_PIP || this.getPlayerState() == PlayerState.PAUSED_ON_PIP) {

                this.presenter.seekTo(seekBar.getProgress());
                this.elapsedText.setText(formatTime(seekBar.getProgress()));
            } else {
                this.setProgress(seekStartProgress);
            }
        }

        AudioFocusHelper.FocusCallback.setGlobalPlaying();
    }

    @Override
    public String getSessionId() {
        // The asset title is used as the cast session id.
        return vodAsset.getTitle();
    }

    /** The cast session starts where the bar stands. */
    @Override
    public long getStartTime2() {
        return getPosition();
    }

    /**
     * Clears every callback and message on uiHandler, not just the auto-hide action.
     */
    public void cancelPendingCallbacks() {
        uiHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Controls stay up while paused locally, so the user can see the play button.
     */
    public final boolean canAutoHide() {
        return isPlaybackActive() && getPlayerState() != PlayerState.PAUSED;
    }

    /**
     * Reports whether the overlay animator's overlay is visible.
     */
    public boolean isPlaybackActive() {
        return overlayAnimator.isVisible();
    }

    public boolean castConnected;

    /**
     * Brings the status bar and overlays back; the timer is cleared first, and the caller is
     * expected to schedule it again.
     */
    public final void restoreControls() {
        final AppCompatActivity activity = activityRef.get();
        if (activity == null) {
            Logger4.warn("POCOD", "activity == null");
            return;
        }

        cancelPendingCallbacks();
        this.applyTopOverlayInsets(activity);
        this.statusBar.animate().translationY(0).setDuration(100);
        this.updateOverlayVisibility();
    }

    /**
     * animateControls runs before the toggle animation starts, so it still sees the old visibility
     * and moves the control row the same way as the overlays.
     */
    public final void updateOverlayVisibility() {
        if (overlayAnimator.hasControls()) {
            this.animateControls();
        }
        overlayAnimator.createToggleAnimation(topOverlay, bottomOverlay, null, statusBar).start();
    }

    /**
     * Used when returning to a running cast session: the panel is shown, the state follows the
     * cast player, and a progress request refreshes the bar and duration.
     */
    public void restoreCastState() {
        Logger4.debug("UC_CAST", "Restore cast state");
        this.showCastController();
        this.setPlayerState(this.castService.isPlaying() ? PlayerState.PLAYING_ON_CAST : PlayerState.PAUSED_ON_CAST);
        Logger4.debug("UC_CAST", "Restore cast state: 12");
        this.castService.requestProgress(this::onCastProgressUpdate);
    }

    /*
     * Cast controller text setter
     */
    public final void showCastController() {
        // The panel text comes from the cast player's current source URL.
        setCastText(castService.getSourceUrl());
        this.castController.setVisibility(View.VISIBLE);
    }

    public void showPipOverlay() {
        pipOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Overlay hidden: controls become visible and fade in, the bottom overlay is laid out again
     * when the fade ends, and the shadow slides back. Overlay visible: controls fade out and
     * become INVISIBLE when the fade ends, and the shadow slides down by its own height. The
     * marker manager is told either way.
     */
    public final void animateControls() {
        if (!isPlaybackActive()) {
            this.markerController.onControlsShown();
            playerControls.setVisibility(View.VISIBLE);
            playerControls.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getOverlayLayout(VodPlayerControls.this).requestLayout();
                }

            }).setDuration(300);

            this.zapBannerShadow.animate().translationY(0).setDuration(300);
        } else {
            playerControls.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getPlayerControls(VodPlayerControls.this).setVisibility(View.INVISIBLE);
                }
            });

            this.zapBannerShadow.animate().translationY(this.zapBannerShadow.getHeight()).setDuration(300);
            markerController.onControlsHidden();
        }
    }

    /**
     * Static accessors used by the animation listeners above.
     */
    public static View getOverlayLayout(VodPlayerControls self) {
        return self.bottomOverlay;
    }

    public static View getPlayerControls(VodPlayerControls self) {
        return self.playerControls;
    }

    public void setCastPosition(long position) {
        this.setProgress((int) position);
    }

    /**
     * Removes any earlier title action first, so only one runs, two seconds after the last call.
     */
    public void scheduleHideTitle() {
        hideHandler.removeCallbacks(hideTitleAction);
        hideHandler.postDelayed(hideTitleAction, 2000);
    }

    /**
     * Cancels the pending title action and deselects the title at once.
     */
    public void cancelHideTitle() {
        hideHandler.removeCallbacks(hideTitleAction);
        if (titleView != null) {
            titleView.setSelected(false);
        }
    }

    /**
     * An explicit message is shown directly. Without one, the session's info is shown only if the
     * state is ERROR and the activity is still alive, posted to the UI thread.
     */
    public void showPlayerError(String message) {
        final AppCompatActivity activity = activityRef.get();
        if (activity == null) {
            Logger4.warn("POCOD", String.format("man-error[%s] activity == null", message));
            return;
        }
        if (message != null) {
            showError(activity, message, R.string.iconWarning);
        } else {
            MandarinaInfo info = SessionTracker2.INSTANCE.getMandarinaInfo();
            if (playerState == PlayerState.ERROR && ActivityUtils.isAlive(activity)) {
                activity.runOnUiThread(() -> showMandarinaError(activity, info));
            }
        }
    }

    /**
     * The four show...State methods below set the spinner and play/pause buttons for one state
     * each; the error state also has the presenter save the current progress.
     */
    public final void showPausedState() {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.pauseButton.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.VISIBLE);
    }

    public final void showErrorState() {
        this.pauseButton.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.INVISIBLE);
        presenter.saveCurrentProgress();
    }

    public final void showPlayingState() {

        this.progressBar.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.INVISIBLE);
        this.pauseButton.setVisibility(View.VISIBLE);
    }

    public final void showLoadingState() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.pauseButton.setVisibility(View.INVISIBLE);
        this.playButton.setVisibility(View.INVISIBLE);
    }

    public final void resetTooltipScale() {
        this.seekTooltip.animate().scaleX(1.0F);
        this.seekTooltip.animate().scaleY(1.0F);
        this.tooltipImage.animate().scaleY(1.0F);
        this.tooltipImage.animate().scaleX(1.0F);
    }

    /**
     * The status bar slides back even when the activity is gone; the rest, ending with a fresh
     * timer, needs the activity.
     */
    public void showTop() {
        this.statusBar.animate().translationY(0.0F).setDuration(100L);
        final AppCompatActivity activity = activityRef.get();
        if (activity == null) {
            Logger4.warn("POCOD", "showTop activity == null");
            return;
        }
        applyTopOverlayInsets(activity);
        cancelPendingCallbacks();
        overlayAnimator.createShowAnimation().start();
        scheduleAutoHide();
    }

    public final String getProgressText() {
        return formatTime(progressSeek.getProgress());
    }

    /**
     * Hours are not wrapped, while minutes and seconds are taken modulo 60. Example: 3725000 ms
     * gives 1 h, 62 % 60 = 2 min and 3725 % 60 = 5 s, shown as 01:02:05.
     */
    public final String formatTime(long timeMs) {
        long h = TimeUnit.MILLISECONDS.toHours(timeMs);
        long m = TimeUnit.MILLISECONDS.toMinutes(timeMs);
        long s = TimeUnit.MILLISECONDS.toSeconds(timeMs);
        m = m % 60;
        s = s % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
    }


    public final void setCastText(String contentDescription) {
        this.castDescription.setText(String.format("%s %s", StringResources.get("guide_eventplaying_playevent_castto_description"), contentDescription));
    }

    /**
     * The state must not be null, since its name is logged first. It is stored before the views
     * change so helpers that read getPlayerState see the new value. Cast states show the cast
     * panel and all other handled states hide it. ENDED needs the host activity to be a
     * ZapBannerActivityOnDemand.
     */
    public void setPlayerState(PlayerState state) {

        Logger4.debug("UC_VIDEO_Vod", "setPlayerControllerState: " + state.name());

        this.playerState = state;

        switch (state) {
            case LOADING:
                this.hideCastController();
                this.showLoadingState();
                break;
            case PLAYING_ON_PIP:
            case PLAYING:
                this.hideCastController();
                this.showPlayingState();
                this.getOverlay().dismiss();
                break;
            case ERROR:
                this.hideCastController();
                this.showErrorState();
                break;
            case PAUSED_ON_PIP:
            case PAUSED:
                this.hideCastController();
                this.showPausedState();
                break;
            case LOADING_ON_CAST:
                this.showCastController();
                this.showLoadingState();
                break;
            case PLAYING_ON_CAST:
                this.showCastController();
                this.showPlayingState();
                this.startCastPlayback();
                break;
            case PAUSED_ON_CAST:
                this.showCastController();
                this.showPausedState();
                this.startCastPlayback();
                break;
            case ENDED:
                final AppCompatActivity activity = activityRef.get();

                if (activity != null) {
                    ((ZapBannerActivityOnDemand) (activity)).onPlaybackEnded();
                }
                break;
            default:
                Logger4.debug("UC_VIDEO VOD", "Unknown playerControllerOnDemandState");
                break;
        }
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    /**
     * Keeps the bar and elapsed text in step; SeekBar clamps the value to its range while the text
     * shows the raw value.
     */
    public void setProgress(int progress) {
        this.progressSeek.setProgress(progress);
        this.elapsedText.setText(formatTime(progress));
    }

    @Override
    public void stop2() {
        ProgressTracker.getInstance().saveProgress(getPosition());
        reset();
        presenter.onRetry();
        updateMinimizeIcon(true);
    }

    public void resetAutoHide() {
        scheduleAutoHide();
    }

    /**
     * An unknown duration (zero or less) is stored and the asset info rebound; a different known
     * duration is only stored.
     */
    public void setDurationFromCast(long duration) {

        Logger4.debug("UC_VIDEO", "IS VOD duration: " + vodAsset.getDuration());

        if (vodAsset.getDuration() <= 0) {
            setVodDuration(duration);
            bindVodInformation();
        } else if (vodAsset.getDuration() != duration) {
            setVodDuration(duration);
        }
    }

    /**
     * Clearing the handler first leaves exactly one pending hide, five seconds after the latest
     * call.
     */
    public void scheduleAutoHide() {
        this.cancelPendingCallbacks();

        uiHandler.postDelayed(hideControlsAction, 5000);
    }

    /**
     * disableSeek and enableSeek fade the bar and title together and turn bar input off or on.
     */
    public void disableSeek() {
        this.progressSeek.animate().alpha(0);
        this.titleView.animate().alpha(0);
        this.progressSeek.setEnabled(false);
    }

    /**
     * Releases the marker manager; markerController must already be set, which the constructor
     * ensures.
     */
    public void clearMarkers() {
        this.markerController.release();
    }

    public void castSeek(float relativeVolume) {

        // -1 asks the cast player for its volume and syncs the bar through onCastVolumeChanged;
        // any other value is passed to setPlaybackRate.
        if (relativeVolume == -1) {
            castService.requestVolume(this::onCastVolumeChanged);
        } else {

            this.castService.setPlaybackRate(relativeVolume);
        }
    }

    public void enableSeek() {
        this.progressSeek.animate().alpha(1);
        this.titleView.animate().alpha(1);
        this.progressSeek.setEnabled(true);
    }

    public final void updateMinimizeIcon(boolean state) {
        // Enabled shows full opacity and disabled shows half; the null check allows for a missing
        // view.
        if (minimizeButton != null) {
            this.setEnabledAlpha(minimizeButton, state, state ? 1f : 0.5f);
        }
    }

    public final void minimize() {
        // Picture-in-picture is requested only when it is not already active, no cast is running,
        // and the player is not loading or in error.
        if (!PipManager.isPipActive() && !this.isCasting() && isPlayable()) {
            this.presenter.onPipClicked();
        }
    }

    public final void onHelpClicked(View view) {
        AppCompatActivity activity = activityRef.get();

        if (activity == null) {
            Logger4.warn("POCOD", "activity == null");
            return;
        }

        // The click animation plays before the presenter handles help.
        Animation animationImageClick = AnimationUtils.loadAnimation(activity, R.anim.image_click);
        view.startAnimation(animationImageClick);
        presenter.onHelpClicked();
    }

    public final void onBookmarkClicked(View v) {
        // Acts only when the view is turned to plus or minus 90 degrees; then it just plays the
        // click animation.
        if (Math.abs(v.getRotation()) != 90) {
            return;
        }

        AppCompatActivity activity = activityRef.get();

        if (activity == null) {
            Logger4.warn("POCOD", "activity == null");
            return;
        }

        Animation animationImageClick = AnimationUtils.loadAnimation(activity, R.anim.image_click2);
        v.startAnimation(animationImageClick);
    }
}
