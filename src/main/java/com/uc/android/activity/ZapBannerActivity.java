/*
 * Hosts a full-screen live TV player with a zap banner overlay. onCreate reads the channel id,
 * origin and notification flags from the launching intent, builds a PlayerSurfaceView and a
 * ZapPlayerPresenter in initPlayer, then observes TvStateViewModel; playback starts only when the
 * view model delivers the channel list to onChannelsLoaded. The presenter reports back through the
 * PlayerCallbacks methods, which play content, toggle favorites, handle connectivity and drive
 * picture-in-picture. For picture-in-picture, switchToPip hands the presenter and current surface
 * to PipManager and creates a fresh surface, and onPipSurfaceReturned later puts a surface back
 * into surfaceContainer. The presenter, surfaceView and tvStateViewModel are shared by all these
 * paths, and static accessors let anonymous callbacks reach them.
 */
package com.uc.android.activity;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.uc.android.cast.CastService;
import com.uc.android.disaster.DisasterRecoveryManager;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.player.stats.PlayerStatsWidget;
import com.ug.eon.android.R;

import java.util.List;

import unnamed.ChannelOrigin;
import unnamed.ApiError;
import unnamed.ResultCallback;
import unnamed.UcApplication;
import unnamed.TrackingEvent;
import unnamed.PermissionCallbacks;
import unnamed.RadioEvent;
import unnamed.PlayerCallbacks;
import unnamed.PlayerSurfaceView;
import unnamed.MainScreen;
import unnamed.AppSettings;
import unnamed.OnDialogConfirmListener;
import unnamed.PlayerState;
import unnamed.ActivityHelper;
import unnamed.ZapPlayerPresenter;
import unnamed.DialogHelper;
import unnamed.ResumeGate;
import unnamed.Analytics;
import unnamed.TvBeatTracker;
import unnamed.CastAvailability;
import unnamed.PipManager;
import unnamed.ThemeHelper;
import androidx.activity.result.ActivityResultCaller;
import unnamed.ConnectivityCallback;
import kotlin.Unit;
import unnamed.FeatureToggles;
import unnamed.SwipeGestureListener;
import unnamed.TvPlayerState;
import unnamed.ReminderNotificationState;
import unnamed.StringResources;
import unnamed.TvStateViewModel;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.BannerTracker;
import unnamed.GuideViewModel;
import unnamed.MangoVideoPlayer;
import unnamed.OverlayPermissionHelper;
import unnamed.ChannelRepository2;
import unnamed.PermissionManager;
import unnamed.Logger4;
import unnamed.EventDetailFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.PlayerControl2;

/**
 * Activity that plays a live TV channel with the zap banner overlay.
 */
public class ZapBannerActivity extends BaseActivity
        implements EventDetailFragment.EventListener, PlayerCallbacks, MainScreen {

    /**
     * Log tag used by onDestroy, onBackPressed and onReturnFromPip; other log calls use their own
     * tags.
     */
    public static final String TAG = "ZapBannerActivity";

    /**
     * Created in initPlayer, so it stays null when onCreate returns early for the notification
     * redirect; the lifecycle methods check it for null for that reason.
     */
    public ZapPlayerPresenter playerOverlayController;
    /**
     * Replaced by switchToPip and onPipSurfaceReturned; each replacement needs bindTouchListeners
     * again because the listeners belong to the old view.
     */
    public SurfaceView surfaceView;
    public RelativeLayout surfaceContainer;
    /**
     * Its visibility decides whether back or a lost connection hides the overlay or, for back,
     * closes the activity.
     */
    public View sportsOverlay;
    public Channel currentChannel;
    /**
     * Built in onCreate with onSwitchBack and onToastRequested; onPipRequested asks it for overlay
     * permission before entering picture-in-picture.
     */
    public OverlayPermissionHelper backNavigator;

    public TvStateViewModel tvStateViewModel;
    /**
     * True when the orientation requested at creation was anything other than UNSPECIFIED;
     * restoreOrientation forces portrait only when this is false.
     */
    public boolean orientationLocked;
    /**
     * Holds the flag most recently passed to setPlaying.
     */
    public boolean playingBeforePip;

    /**
     * Built once per instance while the activity is constructed; askForPermission hands it to
     * PermissionManager.requestPermission.
     */
    public ActivityResultLauncher<String> eventCallback = PermissionManager.getInstance().registerLauncher(new PermissionCallbacks() {
        @Override
        public void onPermissionDenied() {
            // Runs the interface's default denial handling first, then lets PermissionManager
            // react with this activity as context.
            PermissionCallbacks.super.onPermissionDenied();
            PermissionManager.getInstance().handlePermissionDenied(ZapBannerActivity.this);
        }

        @Override
        public ActivityResultCaller getHost() {
            // Supplies this activity as the ActivityResultCaller for the launcher.
            return ZapBannerActivity.this;
        }

        @Override
        public void onPermissionGranted() {
            // Nothing to do: the notification can now be shown.
        }
    });

    /**
     * The extra keys written here are the ones read back by reportChannelOpened, initPlayer,
     * isFromNotification and handleNewIntent; for example createIntent(ctx, 42, true) makes
     * isFromNotification() return true and plays channel 42.
     */
    public static Intent createIntent(Context context, long channelId, boolean isFromNotification) {
        Intent intent = new Intent(context, ZapBannerActivity.class);
        intent.putExtra("mCurrentChannelId", channelId);
        intent.putExtra("isFromNotification", isFromNotification);
        return intent;
    }

    /**
     * These static bridges let anonymous classes, such as the switchToPip load callback and the
     * channel-unavailable dialog, reach instance members through an explicit activity reference.
     */
    public static void requestNavigateToOrigin(ZapBannerActivity activity) {
        activity.navigateToOrigin();
    }

    public static void finishAndRelease(ZapBannerActivity activity) {
        activity.closeActivity();
    }

    public static RelativeLayout getSurfaceContainer(ZapBannerActivity activity) {
        return activity.surfaceContainer;
    }

    public static ZapPlayerPresenter getOverlayController(ZapBannerActivity activity) {
        return activity.playerOverlayController;
    }

    public static SurfaceView getSurfaceView(ZapBannerActivity activity) {
        return activity.surfaceView;
    }

    /**
     * Returns the same view it stores, so a caller can assign and use it in one expression.
     */
    public static SurfaceView setSurfaceView(ZapBannerActivity activity, SurfaceView surfaceView) {
        activity.surfaceView = surfaceView;
        return surfaceView;
    }

    public static void requestRefreshOverlay(ZapBannerActivity activity) {
        activity.refreshOverlay();
    }

    // ------------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When opened from a notification with redirection enabled, this returns before
        // setContentView, so no views, presenter or view model are created and every field stays
        // null.
        if (isFromNotification() && AppSettings.isNotificationRedirectEnabled()) {
            showNotificationPanel();
            return;
        }

        Logger4.debug("UC_VIDEO", "ZapBanner onCreate");

        // The transition is set before the layout is inflated, so the slide-up animation applies
        // when this screen opens.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        setContentView(R.layout.activity_zap_banner);

        surfaceContainer = findViewById(R.id.surface_container);

        // Sent before the player is built, so any radio playback listening on the default EventBus
        // is told to stop first.
        EventBus.getDefault().post(RadioEvent.STOP);

        // Captured before anything in this class changes the orientation, so it reflects how the
        // activity was launched.
        orientationLocked = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        sportsOverlay = findViewById(R.id.sports_widget_overlay);

        // reportChannelOpened reads the channel id with a default of 0 when the extra is absent.
        reportChannelOpened();
        // Must run before the observers below: onChannelsLoaded calls the presenter without a null
        // check.
        initPlayer();

        // ViewModel
        ViewModelProvider provider = new ViewModelProvider(this);
        tvStateViewModel = provider.get(TvStateViewModel.class);

        tvStateViewModel.getEventsLiveData().observe(this, this::onEventsUpdated);
        tvStateViewModel.getChannelsLiveData().observe(this, this::onChannelsLoaded);
        // The channel list arriving here triggers onChannelsLoaded and so startPlayback; LiveData
        // also calls the observer again for each later emission while the activity is at least
        // started.
        tvStateViewModel.loadChannels();

        // DisasterRecoveryManager follows this lifecycle only when MangoVideoPlayer is not
        // enabled.
        if (!MangoVideoPlayer.checkEnabled()) {
            getLifecycle().addObserver(DisasterRecoveryManager.INSTANCE);
        }

        backNavigator = new OverlayPermissionHelper(this, this::onSwitchBack, this::onToastRequested);

        // Registered here and unregistered unconditionally in onDestroy.
        PipManager.registerScreenOffReceiver();
        initCastButton();
        // Needs tvStateViewModel, so it has to come after the view model is obtained above.
        bindBackButton();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The default TvBeatTracker client is attached only when not casting; onStop detaches it
        // under the same condition.
        if (!CastService.isConnected()) {
            TvBeatTracker.getInstance().attachDefaultClient();
        }
        if (playerOverlayController != null) {
            playerOverlayController.refreshState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger4.debug("UC_VIDEO", "onResume");

        // Skips the call when the presenter is already registered, for example after startPlayback
        // has resumed it, so it is not resumed twice.
        if (playerOverlayController != null && !playerOverlayController.isEventBusRegistered()) {
            playerOverlayController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger4.debug("ZBA.pause", "isPipRunning " + PipManager.isPipActive());
        // While picture-in-picture is active the presenter is not paused here; onStop still pauses
        // it if it remains registered.
        if (playerOverlayController != null && !PipManager.isPipActive()) {
            playerOverlayController.onPause();
        }
        Logger4.debug("UC_VIDEO", "onPause");
    }

    @Override
    public void onStop() {
        if (!CastService.isConnected()) {
            TvBeatTracker.getInstance().detachClient();
        }

        // Pauses only a presenter that is still registered, which covers the picture-in-picture
        // case skipped by onPause.
        if (playerOverlayController != null && playerOverlayController.isEventBusRegistered()) {
            playerOverlayController.onPause();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        Logger4.debug(TAG, "onDestroy " + PipManager.isPipActive());

        // Gestures are re-enabled before the presenter is released.
        if (playerOverlayController != null) {
            playerOverlayController.enableGestures();
            playerOverlayController.release();
        }
        // PipManager's instance is released only if picture-in-picture is still running when this
        // activity is destroyed.
        if (PipManager.isPipActive()) {
            PipManager.releaseInstance();
        }
        PipManager.unregisterScreenOffReceiver();

        // Detaches the tracker client when casting; when not casting, onStop has already detached
        // it.
        if (CastService.isConnected()) {
            TvBeatTracker.getInstance().detachClient();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Logger4.debug(TAG, "onBackPressed");

        // The progress timer is reset on every back press; the first press then hides a visible
        // overlay, and a later press closes the activity.
        if (playerOverlayController != null) {
            playerOverlayController.resetProgressTimer();
        }
        if (isOverlayVisible()) {
            hideOverlay();
        } else {
            closeActivity();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // handleNewIntent may store the current TvPlayerState in the intent; the intent is then
        // launched as a fresh activity and this one finishes. For example, with channel 3 playing,
        // a notification for channel 7 restarts the screen on 7 and carries channel 3's state
        // along.
        super.onNewIntent(intent);
        handleNewIntent(intent);
        startActivity(intent);
        finish();
    }

    public final void handleNewIntent(Intent intent) {
        // The intent is left untouched when there is no presenter, when it did not come from a
        // notification, or when it targets the channel already playing, with -1 used as the id
        // when the extra is missing.
        if (playerOverlayController == null) {
            return;
        }
        if (!intent.getBooleanExtra("isFromNotification", false)) {
            return;
        }
        long channelId = intent.getLongExtra("mCurrentChannelId", -1);
        if (playerOverlayController.isCurrentChannel(channelId)) {
            return;
        }
        playerOverlayController.showZapBanner();
        // startPlayback of the new instance reads this extra back and restores it into its view
        // model.
        intent.putExtra("lastTvPlayerState", tvStateViewModel.getState());
    }

    // ------------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------------

    public final void reportChannelOpened() {
        BannerTracker.trackChannelOpened(getIntent().getLongExtra("mCurrentChannelId", 0));
    }

    public final void initPlayer() {
        // channel_origin is null when there are no extras or no such entry, and the presenter
        // receives that null.
        Bundle extras = getIntent().getExtras();
        ChannelOrigin channelOrigin = null;
        if (extras != null) {
            channelOrigin = (ChannelOrigin) extras.get("channel_origin");
        }

        long channelId = getIntent().getLongExtra("mCurrentChannelId", 0);

        // The surface wraps this activity in a MutableContextWrapper and starts hidden.
        surfaceView = new PlayerSurfaceView(new MutableContextWrapper(this));
        ((PlayerSurfaceView) surfaceView).setSurfaceShown(false);
        PlayerStatsWidget widget = findViewById(R.id.playerStatsWidget);
        // Without the toggle the widget keeps its layout visibility, but the presenter still
        // receives it.
        if (new FeatureToggles().isEnabled("player_stats_widget")) {
            widget.setVisibility(View.VISIBLE);
        }
        playerOverlayController = new ZapPlayerPresenter(this, this, surfaceView, channelOrigin, widget);
        // The overlay's event list (its adapter also marks the events with reminders).
        playerOverlayController.setReminders(UcApplication.getInstance().getReminders());

        // Null when the id is not in the application's channel map; the log shows "null" in that
        // case and playback is still requested with that value later.
        currentChannel = UcApplication.getInstance().getTvChannelMap().get(channelId);
        Logger4.debug("UC_VIDEO", String.format("Selected channel: [%s]", currentChannel == null ? "null" : currentChannel.getName()));
        playerOverlayController.setChannelId(channelId);

        Logger4.debug("UC_VIDEO", "Current channel id: " + channelId);

        bindTouchListeners();
    }

    public final void initCastButton() {
        if (CastAvailability.isAvailable()) {
            CastAvailability.setupCastButton(this, R.id.playerCastButton);
        }
    }

    /**
     * Each view gets its own SwipeGestureListener instance; this is rerun whenever surfaceView is
     * replaced.
     */
    public void bindTouchListeners() {
        surfaceContainer.setOnTouchListener(new SwipeGestureListener(this, playerOverlayController));
        surfaceView.setOnTouchListener(new SwipeGestureListener(this, playerOverlayController));
    }

    public final void bindBackButton() {
        View backButton = findViewById(R.id.backToPrevious);
        backButton.setOnClickListener(this::onBackToPreviousClicked);

        // The back-to-previous button is shown only while the view model holds a non-null player
        // state.
        tvStateViewModel.getStateLiveData().observe(this, tvPlayerState -> updateBackButtonVisibility(backButton, tvPlayerState));
    }

    /**
     * These adapters let Kotlin function parameters of OverlayPermissionHelper call back into this
     * activity.
     */
    private Unit onSwitchBack() {
        switchToPip();
        return null;
    }

    private Unit onToastRequested(String message) {
        showMessage(message);
        return null;
    }

    // ------------------------------------------------------------------------
    // ViewModel observers
    // ------------------------------------------------------------------------

    private void onEventsUpdated(List<?> events) {
        // The event list itself is ignored; any change only makes the view model recompute its TV
        // state.
        tvStateViewModel.refreshTvState();
    }

    private void onChannelsLoaded(List<Channel> channels) {
        playerOverlayController.setChannels(channels);
        startPlayback();
    }

    // ------------------------------------------------------------------------
    // UI callbacks
    // ------------------------------------------------------------------------

    private void onBackToPreviousClicked(View view) {
        // The analytics event is recorded even when there is no presenter to act on.
        Analytics.track(TrackingEvent.BACK_TO_PREVIOUS_EVENT);
        if (playerOverlayController == null) {
            return;
        }

        TvPlayerState tp = tvStateViewModel.getState();
        playerOverlayController.showZapBanner();

        // A live state replays the stored channel with no event from position 0; otherwise the
        // stored event resumes at its saved position, and the int cast keeps only the low 32 bits
        // of that long.
        if (tp != null) {
            if (tp.isLive()) {
                playerOverlayController.playChannelContent(tp.getChannel(), null, 0);
            } else {
                playerOverlayController.playChannelContent(tp.getChannel(), tp.getEvent(), (int) tp.getPosition());
            }
        }
    }

    public static void updateBackButtonVisibility(View backButton, TvPlayerState tvPlayerState) {
        backButton.setVisibility(tvPlayerState != null ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------------------
    // Playback control
    // ------------------------------------------------------------------------

    public final void startPlayback() {
        // A notification launch clears the reminder's shown flag and restores any state carried
        // over by handleNewIntent.
        if (isFromNotification()) {
            ReminderNotificationState.INSTANCE.setNotificationShown(getContext(), false);
            TvPlayerState state = getIntent().getParcelableExtra("lastTvPlayerState");
            if (state != null) {
                tvStateViewModel.setState(state);
            }
        }

        if (getIntent().getExtras() != null) {
            // The class loader is set so the BasicTvChannelEvent parcelable extra can be
            // unmarshalled by the read below; without extras there is nothing to read.
            getIntent().setExtrasClassLoader(BasicTvChannelEvent.class.getClassLoader());
        }

        BasicTvChannelEvent currentEvent = getIntent().getParcelableExtra("currentlyPlayingEvent");
        Logger4.debug("UC_VIDEO", "getEventFromParcelable: " + currentEvent);

        // The presenter is made ready here because the channel list can arrive before onResume.
        if (!playerOverlayController.isEventBusRegistered()) {
            playerOverlayController.onResume();
        }

        // With request_release set, this activity becomes PipManager's main screen, resumes from
        // the presenter's current progress, and then tells PipManager to go back; otherwise the
        // event starts from position 0.
        if (isReleaseRequested()) {
            PipManager.getInstance().setMainScreen(this);
            playerOverlayController.playChannelContent(currentChannel, currentEvent,
                    playerOverlayController.getProgressMs());
            PipManager.getInstance().onBackPressed();
        } else {
            playChannelEvent(currentChannel, currentEvent);
        }

        refreshOverlay();
    }

    public final void playChannelEvent(Channel channel, BasicTvChannelEvent event) {
        playerOverlayController.playChannelContent(channel, event, 0);
    }

    public final boolean isFromNotification() {
        // Both flags default to false when the extra is missing.
        return getIntent().getBooleanExtra("isFromNotification", false);
    }

    public final boolean isReleaseRequested() {
        return getIntent().getBooleanExtra("request_release", false);
    }

    // ------------------------------------------------------------------------
    // Overlay / UI helpers
    // ------------------------------------------------------------------------

    public final void showEventDetails() {
        new ActivityHelper(this).openEventDetails();
    }

    public final void showChannelGuide() {
        new ActivityHelper(this).openChannelGuide();
    }

    public final void showNotificationPanel() {
        new ActivityHelper(this).openNotificationPanel();
    }

    // Opens the screen that matches the origin the channel was started from.
    public final void navigateToOrigin() {
        Bundle extras = getIntent().getExtras();
        ChannelOrigin channelOrigin;
        if (extras != null) {
            channelOrigin = (ChannelOrigin) extras.get("channel_origin");
        } else {
            channelOrigin = null;
        }
        // CHANNEL_EVENT, EVENT_DETAILS_GUIDE and NOW_ON_TV open event details; any other origin,
        // or none at all, opens the channel guide.
        if (channelOrigin != null) {
            switch (channelOrigin) {
                case CHANNEL_EVENT:
                case EVENT_DETAILS_GUIDE:
                case NOW_ON_TV:
                    showEventDetails();
                    break;
                default:
                    showChannelGuide();
                    break;
            }
        } else {
            showChannelGuide();
        }
    }

    public void showSurface() {
        surfaceView.setVisibility(View.VISIBLE);
    }

    public final boolean isOverlayVisible() {
        // Also returns false when the layout has no overlay view; callers check this before
        // hideOverlay, which does not handle null.
        return sportsOverlay != null && sportsOverlay.getVisibility() == View.VISIBLE;
    }

    public void hideOverlay() {
        sportsOverlay.setVisibility(View.GONE);
    }

    public final void refreshOverlay() {
        if (playerOverlayController != null) {
            playerOverlayController.updateCastButton();
        }
    }

    public void hideSurface() {
        surfaceView.setVisibility(View.INVISIBLE);
    }

    // ------------------------------------------------------------------------
    // Exit / release
    // ------------------------------------------------------------------------

    @SuppressLint("SourceLockedOrientationActivity")
    public final void closeActivity() {
        // Releases the presenter, broadcasts "RELEASE_CAST" on the default EventBus, clears the
        // config, resets orientation and finishes, in that order.
        if (playerOverlayController != null) {
            playerOverlayController.release();
        }
        EventBus.getDefault().post("RELEASE_CAST");
        getConfig().clear();
        restoreOrientation();
        finish();
    }

    public final void restoreOrientation() {
        // An activity launched with a fixed orientation keeps it; otherwise it is set to portrait
        // before finishing.
        if (!orientationLocked) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // ------------------------------------------------------------------------
    // Key events (volume)
    // ------------------------------------------------------------------------

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        int keyCode = keyEvent.getKeyCode();
        // Both volume keys are consumed for every action so neither reaches super, but only
        // ACTION_DOWN changes the volume; holding a key sends repeated ACTION_DOWN events, each
        // one stepping the volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN && playerOverlayController != null) {
                    playerOverlayController.volumeUp();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN && playerOverlayController != null) {
                    playerOverlayController.volumeDown();
                }
                return true;
            default:
                return super.dispatchKeyEvent(keyEvent);
        }
    }

    // ------------------------------------------------------------------------
    // PlayerCallbacks
    // ------------------------------------------------------------------------

    @Override
    public void onCloseRequested() {
        // A close request from the player behaves exactly like the back key, including hiding the
        // overlay first.
        onBackPressed();
    }

    @Override
    public void onPipRequested() {
        // Without overlay permission only the permission request is made; picture-in-picture must
        // be requested again after it is granted.
        if (!backNavigator.canDrawOverlays()) {
            backNavigator.requestOverlayPermission();
        } else {
            switchToPip();
        }
    }

    @Override
    public void askForPermission() {
        PermissionManager.getInstance().requestPermission(this, eventCallback);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // No-op
    }

    @Override
    public void onPlayLive(BasicTvChannelEvent event) {
        // The event argument is not used; null channel and event are passed with position 0.
        playerOverlayController.playChannelContent(null, null, 0);
    }

    @Override
    public void onPlayRequested(BasicTvChannelEvent event) {
        // Only the event is forwarded; the channel is passed as null.
        playerOverlayController.playChannelContent(null, event, 0);
    }

    @Override
    public void onReminderRemoved(int position) {
        // The position is ignored; the full reminder list is reloaded from the application
        // instead.
        playerOverlayController.setReminders(UcApplication.getInstance().getReminders());
    }

    @Override
    public void onFavoriteRequested(BasicTvChannelEvent event) {
        // The requested state is the inverse of the current flag, and the local flag changes only
        // after the call succeeds; on failure the error message is shown as a toast.
        final boolean add = !event.isInFavorites();
        UcApplication.getInstance().getEventBus().setFavoriteState(event.getId(), add, new ResultCallback<Long>() {
            @Override
            public void onSuccess(Long eventId) {
                event.setInFavorites(add);
            }

            @Override
            public void onError(ApiError error) {
                showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void onReturnFromPip(Channel channel, BasicTvChannelEvent event, int progress, PlayerControl2 player) {
        Logger4.debug("UC_VIDEO", "channel: " + channel + " event: " + event + " progress: " + progress
                + " player" + player);
        Logger4.debug(TAG, String.format("(playerOverlayController != null)[%s]", playerOverlayController != null));

        if (playerOverlayController != null) {
            // When MangoVideoPlayer is enabled, the player is also pointed at this activity's
            // current surface after the state is restored.
            playerOverlayController.restoreFromPip(this, channel, event, progress, player);
            if (MangoVideoPlayer.checkEnabled()) {
                playerOverlayController.getPlayer().setVideoSurface(surfaceView);
            }
        }
    }

    @Override
    public void onVodReleased(VodAssetDetailed vodAsset, int i, PlayerControl2 playerControl) {
        Logger4.log("Release VoD");
    }

    @Override
    public void onVolumeChanged(int volume) {
        playerOverlayController.setVolumeWithAnimation(volume);
    }

    @Override
    public void onConnectionLost() {
        // The overlay is hidden first, then the player goes to OFFLINE_MODE before the
        // connectivity dialog is shown.
        if (isOverlayVisible()) {
            hideOverlay();
        }
        playerOverlayController.setPlayerState(PlayerState.OFFLINE_MODE);
        DialogHelper.showConnectivityDialog(this, StringResources.get("message_noconnection"), new ConnectivityCallback(this));
    }

    @Override
    public void onConnectionRestored() {
        // ResumeGate is reset before the presenter resumes; this resume is unconditional, unlike
        // the one in onResume.
        ResumeGate.getInstance().reset();
        playerOverlayController.onResume();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isNotResumed() {
        // True in every lifecycle state except RESUMED, including STARTED after onPause.
        return getLifecycle().getCurrentState() != Lifecycle.State.RESUMED;
    }

    @Override
    public void onChannelUnavailable(String channelName) {
        // Confirming the dialog goes through closeActivity, so the presenter is released and the
        // activity finishes; channelName is not used.
        DialogHelper.showDefaultDialogWithCallback(this, StringResources.get("message_channel_notavailable"), new OnDialogConfirmListener() {
            @Override
            public void onConfirm(String previous) {
                finishAndRelease(ZapBannerActivity.this);
            }
        });
    }

    // ------------------------------------------------------------------------
    // PIP
    // ------------------------------------------------------------------------

    public final void switchToPip() {
        // Does nothing while picture-in-picture already runs; otherwise the container is emptied
        // at once and the channels are loaded before PipManager is set up.
        if (PipManager.isPipActive()) {
            return;
        }

        clearContainer();
        ChannelRepository2.getInstance().loadChannels(new ChannelRepository2.ChannelLoadCallback() {
            @Override
            public void onChannelsLoaded(List<Channel> channelList) {
                // PipManager receives the presenter and the old surface, and a new shown surface
                // is attached to the presenter but not added to the container.
                getSurfaceContainer(ZapBannerActivity.this).removeAllViews();
                PipManager.getInstance().initialize(ZapBannerActivity.this, getOverlayController(ZapBannerActivity.this),
                        getSurfaceView(ZapBannerActivity.this), channelList);
                setSurfaceView(ZapBannerActivity.this, new PlayerSurfaceView(new MutableContextWrapper(ZapBannerActivity.this)));
                ((PlayerSurfaceView) getSurfaceView(ZapBannerActivity.this)).setSurfaceShown(true);
                getOverlayController(ZapBannerActivity.this).attachSurface(getSurfaceView(ZapBannerActivity.this));
                requestRefreshOverlay(ZapBannerActivity.this);
            }

            @Override
            public void onError() {
                // If the channels cannot be loaded, picture-in-picture is not started and only a
                // toast is shown.
                ZapBannerActivity.this.showMessage("Can't start pip, channel list is null");
            }
        });
    }

    public void clearContainer() {
        surfaceContainer.removeAllViews();
    }

    @Override
    public boolean canSwitchToPip() {
        // Refuses once the activity is finishing or destroyed.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void setPlaying(boolean playing) {
        playingBeforePip = playing;
    }

    @Override
    public void onPipSurfaceReturned(SurfaceView pipSurfaceView) {
        // The returned surface replaces anything in the container, fills it centered, becomes
        // surfaceView, and gets fresh touch listeners.
        surfaceContainer.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        surfaceContainer.addView(pipSurfaceView, params);
        surfaceView = pipSurfaceView;
        bindTouchListeners();
    }

    // ------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------

    public void clearPlayerState() {
        // The three methods below only delegate to tvStateViewModel; clearing the state hides the
        // back-to-previous button through its observer.
        tvStateViewModel.clearState();
    }

    public void restorePlayerState(TvPlayerState tvPlayerState) {
        tvStateViewModel.setState(tvPlayerState);
    }

    public TvPlayerState getTvPlayerState() {
        return tvStateViewModel.getState();
    }

}
