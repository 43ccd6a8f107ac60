/*
 * Runs one picture-in-picture session for a live channel, a channel event or a VOD asset, shared
 * through a lazily created static instance and a static running flag. A caller starts a session
 * with initialize or startWithVod, which store the player, surface and channel list, request audio
 * focus and start PipService. It then calls attach with a context, which builds the PipView and
 * loads the artwork and EPG data. PipView callbacks and the public channel, event and VOD methods
 * switch streams on the same player, while updateProgress moves the progress bar from event to
 * event. The session ends either through restoreToMainScreen, which hands the surface, progress
 * and player back to the MainScreen, or through stopPip, which releases the player; both stop the
 * service and clear the running flag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.uc.android.activity.BackActivity;
import com.uc.android.model.api.Picture;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.vod.VodAssetDetailed;
import com.uc.android.pip.PipService;
import com.uc.android.player.radioplayer.NotificationsActionReceiver;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@SuppressLint("StaticFieldLeak")
public class PipManager implements PipCallback {

    /**
     * Equals 86,400,000 ms; loadEpg adds it to the current time to set the end of the EPG request.
     */
    private static final long ONE_DAY_MS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);

    /**
     * Created by the first getInstance call and set to null by a successful releaseInstance, so
     * the next getInstance after a release builds a fresh manager.
     */
    private static PipManager instance;
    /**
     * Static, so forwardToPlayer, isPipActive and the screen-off receiver can check it without the
     * instance. initialize and startWithVod set it to true; stopPip and restoreToMainScreen set it
     * to false.
     */
    private static boolean isPipRunning = false;
    /**
     * Set only by attach. Toasts, notification refreshes and image loads use it, and the image
     * loads are skipped while it is null.
     */
    private Context context;

    private PipView pipView;
    private SurfaceView surfaceView;
    private List<Channel> channels;
    private List<BasicTvChannelEvent> events;

    private PlayerControl2 player;
    private PlayerControl2 secondaryPlayer;
    /**
     * A weak reference, so the static manager does not keep the main screen alive. It starts out
     * holding null, and every read checks get() for null.
     */
    private WeakReference<MainScreen> mainScreenRef;
    private Channel channel;
    private BasicTvChannelEvent event;
    private VodAssetDetailed vodAsset;
    /**
     * Position of channel in channels; previousChannel and nextChannel step it around the list.
     */
    private int channelIndex;
    /**
     * Position of event in events; set when EPG data arrives and advanced by updateProgress.
     */
    private int eventIndex;

    /**
     * Holds audio focus for the session; created in startService and abandoned and cleared in
     * stopService.
     */
    private AudioFocusHelper pipController;

    /**
     * The latest artwork from the image loads, read by createNotification; it stays null until a
     * load succeeds.
     */
    private Bitmap pipBitmap;

    /**
     * Initial value of the PipView progress bar; live sessions take it from the zap presenter's
     * getProgressMs.
     */
    private int startOffset;
    private static boolean pendingSwitchToMain = false;

    /**
     * The English locale keeps the digits and the format independent of the device language.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

    /**
     * Hands the item to the session's player only while a session is running, and returns whether
     * it was forwarded.
     */
    public static boolean forwardToPlayer(MediaItem item) {
        if (isPipRunning) {
            getInstance().sendToPlayer(item);
        }
        return isPipRunning;
    }

    private PipManager() {
        this.mainScreenRef = new WeakReference<>(null);
    }

    private Context getAppContext() {
        return UcApplication.getInstance();
    }

    /**
     * Synchronized, so concurrent first calls create only one manager.
     */
    public synchronized static PipManager getInstance() {
        if (instance == null) {
            instance = new PipManager();
        }

        return instance;
    }

    public static boolean isPipActive() {
        return isPipRunning;
    }

    public static void setPipRunning(boolean running) {
        isPipRunning = running;
    }

    public static void registerScreenOffReceiver() {
        // Registers on the application context; pair it with unregisterScreenOffReceiver.
        UcApplication.getInstance().registerReceiver(screenOffReceiver, screenOffFilter);
    }

    public static void unregisterScreenOffReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is logged and dropped, so repeated calls do no harm.
        try {
            UcApplication.getInstance().unregisterReceiver(screenOffReceiver);
        } catch (IllegalArgumentException e) {
            Logger4.debug("PIP", String.format("argErr{%s}", e.getMessage()));
        }
    }

    /**
     * Does nothing when no session is running; otherwise it returns straight to the main screen
     * and never takes the BackActivity route.
     */
    public static void switchToMain() {
        if (isPipActive()) {
            PipManager.getInstance().switchToMainScreen(false);
        }
    }

    /**
     * Stops the session and drops the singleton so the next getInstance creates a new one. Any
     * exception, including one from stopPip, is logged, and the instance is then kept.
     */
    public static void releaseInstance() {
        Logger4.debug("PIP", String.format("(!IS_PIP_RUNNING || pipManager == null)[%s]", !isPipRunning || instance == null));

        try {
            instance.stopPip();
            instance = null;
        } catch (Exception e) {
            Logger4.error(e.getMessage());
        }

    }


    public static void switchToMainIfPending() {
        if (PipManager.pendingSwitchToMain) {
            switchToMain();
        }
    }

    private static final IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

    /**
     * Pauses the session's player when the screen turns off; the action check ignores any other
     * intent.
     */
    private static final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (PipManager.isPipActive()) {
                    PipManager.getInstance().pausePlayer();
                }
            }
        }
    };

    /**
     * Takes the player, channel, current event and progress over from the zap presenter, then
     * starts the service and marks the session running before channelIndex is resolved. A channel
     * with ID 0 and no event returns early. Otherwise the first channel with a matching ID sets
     * channelIndex; with no match it keeps its old value.
     */
    public void initialize(MainScreen mainScreen, ZapPlayerPresenter zapPlayerPresenter, SurfaceView surfaceView, List<Channel> channels) {
        this.mainScreenRef = new WeakReference<>(mainScreen);
        this.surfaceView = surfaceView;
        this.player = zapPlayerPresenter.getPlayer();
        this.channel = zapPlayerPresenter.getChannel();
        this.event = zapPlayerPresenter.getSelectedEventNow();
        this.channels = channels;
        this.startOffset = zapPlayerPresenter.getProgressMs();
        // A null vodAsset makes attach, the notification and the return path treat the session as
        // live.
        this.vodAsset = null;
        startService();
        setPipRunning(true);
        if (channel.getId() == 0 && event == null) {
            return;
        }
        for (int index = 0; index < channels.size(); index++) {
            if (channels.get(index).getId() == channel.getId()) {
                channelIndex = index;
                break;
            }
        }
    }

    /**
     * VOD counterpart of initialize. Channel and event are cleared, so setupPipView sizes the
     * progress bar from the asset's duration, and channelIndex keeps its old value.
     */
    public void startWithVod(MainScreen mainScreen, SurfaceView surfaceView, PlayerControl2 player, VodAssetDetailed vodAsset, List<Channel> channels, int startPosition) {
        this.mainScreenRef = new WeakReference<>(mainScreen);
        this.surfaceView = surfaceView;
        this.player = player;
        this.channels = channels;
        this.startOffset = startPosition;
        this.vodAsset = vodAsset;
        this.channel = null;
        this.event = null;
        startService();
        setPipRunning(true);
    }

    /**
     * Audio focus is requested before the service starts; PipControllerCallback then pauses or
     * resumes the player as focus changes.
     */
    private void startService() {
        pipController = new AudioFocusHelper(UcApplication.getInstance(), new PipControllerCallback());
        pipController.requestFocus();

        // The action string tells PipService what to do; stopService and updateNotification send
        // the same kind of intent with other actions.
        Intent serviceIntent = new Intent(getAppContext(), PipService.class);
        serviceIntent.setAction("start_service_action");

        ServiceUtils.startServiceSafely(getAppContext(), serviceIntent);
    }

    private void stopService() {
        if (pipController != null) {
            pipController.abandonFocus();
            pipController = null;
        }

        Intent serviceIntent = new Intent(getAppContext(), PipService.class);
        serviceIntent.setAction("stop_service_action");

        ServiceUtils.startServiceSafely(getAppContext(), serviceIntent);
    }

    public void setMainScreen(MainScreen mainScreen) {
        this.mainScreenRef = new WeakReference<>(mainScreen);
    }

    public void setSecondaryPlayer(PlayerControl2 player) {
        secondaryPlayer = player;
    }

    /**
     * Must follow initialize or startWithVod, because setupPipView uses the stored player and
     * surface. A VOD session loads the poster; otherwise the EPG and channel logo are loaded for
     * the current channel.
     */
    public void attach(Context context) {
        this.context = context;

        setupPipView();

        if (vodAsset != null) {
            loadVodPoster();
        } else {
            loadChannelInfo();
        }
    }

    /**
     * Requires attach to have created pipView.
     */
    public void setProgress(int progress) {
        pipView.setCurrentProgress(progress);
    }

    private void showToastMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps player states onto the PipView display; ENDED tears down the whole session through
     * releaseInstance.
     */
    public void onStateChanged(PlayerState state) {
        switch (state) {
            case PLAYING_ON_PIP:
                Logger4.debug("PIP", "Playing on pip");
                pipView.showPlaying();
                break;

            case PAUSED_ON_PIP:
                Logger4.debug("PIP", "Paused on pip");
                pipView.showPaused();
                break;

            case LOADING_ON_PIP:
                Logger4.debug("PIP", "Loading on pip");
                pipView.showLoading();
                break;

            case ERROR_ON_PIP:
                Logger4.debug("PIP", "Error on pip");
                pipView.showError();
                break;

            case ENDED:
                releaseInstance();
                break;

            default:
                Logger4.debug("PIP", "Unknown state");
                break;
        }
    }
    /**
     * The maximum progress is the event's length, end minus start, or else the asset duration; for
     * example, an event from 20:00 to 21:30 gives 5,400,000 ms. With neither an event nor an
     * asset, no maximum is set here.
     */
    private void setupPipView() {
        player.prepareForPlayback();

        pipView = new PipView(context, this);

        if (event != null) {
            pipView.setMaxProgress(event.getEndTimeLong() - event.getStartTimeLong());
        } else if (vodAsset != null) {
            pipView.setMaxProgress(vodAsset.getDuration());
        }

        pipView.setCurrentProgress(startOffset);

        ((MutableContextWrapper) surfaceView.getContext()).setBaseContext(this.context);
        pipView.attachTo(surfaceView);

        // The surface is bound to the player here only when MangoVideoPlayer.checkEnabled returns
        // true.
        if (MangoVideoPlayer.checkEnabled()) {
            player.setVideoSurface(surfaceView);
        }
    }

    /**
     * Full teardown without returning to the main screen: the player is released, the views are
     * detached, the service is stopped and the running flag is cleared.
     */
    private void stopPip() {
        Logger4.debug("UC_VIDEO", "stopPip");

        if (player != null) {
            player.release();
            player.clearVideoSurface();
        }

        detachView();
        stopService();
        setPipRunning(false);
    }

    /**
     * When backScreen is true and the main screen can switch to PiP, BackActivity is started and
     * the session keeps running. Otherwise the play state is copied to the main screen and the
     * session is restored into it. If the main screen is gone, nothing happens.
     */
    private void switchToMainScreen(boolean backScreen) {
        MainScreen mainScreen;

        Logger4.debug("UC_VIDEO", "Pip switchToMain");

        mainScreen = mainScreenRef.get();

        if (mainScreen != null) {
            if (backScreen && mainScreen.canSwitchToPip()) {
                Intent intent = new Intent(mainScreen.getContext(), BackActivity.class);
                mainScreen.getContext().startActivity(intent);
            } else {
                mainScreen.setPlaying(player != null && player.playsWhenReady());
                restoreToMainScreen(mainScreen);
            }
        }
    }

    /**
     * Runs in this order: detach the views, rebase the surface's context on the main screen,
     * return the surface, stop the service and clear the running flag. Only then does
     * onReturnFromPip or onVodReleased receive the progress and the still-live player.
     */
    private void restoreToMainScreen(MainScreen mainScreen) {
        player.clearVideoSurface();
        player.clearVideoSurface();

        detachView();
        reattachView(mainScreen);

        mainScreen.onPipSurfaceReturned(this.surfaceView);

        stopService();

        setPipRunning(false);

        Logger4.debug("PIP", "progress: " + pipView.getProgress());

        if (vodAsset == null) {
            mainScreen.onReturnFromPip(channel, event, pipView.getProgress(), player);
        } else {
            mainScreen.onVodReleased(vodAsset, pipView.getProgress(), player);
        }
    }

    /**
     * Muting prepares the PiP player and clears the secondary player's surface; unmuting does the
     * reverse. The secondary player is used only when it is a different object from player.
     */
    @Override
    public void onMuteChanged(boolean shouldMute) {
        if (player != null) {
            Logger4.debug("PIP", "shouldMute: " + shouldMute);
            if (shouldMute) {
                if (secondaryPlayer != null && secondaryPlayer != player) {
                    secondaryPlayer.clearVideoSurface();
                }
                player.prepareForPlayback();
            } else {
                if (secondaryPlayer != null && secondaryPlayer != player) {
                    secondaryPlayer.prepareForPlayback();
                }
                player.clearVideoSurface();
            }
        }
    }

    /**
     * Clears the touch listener and removes every child of the surface's parent, then detaches the
     * PipView. The null checks let it run before setup or more than once.
     */
    private void detachView() {
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(null);
            ViewParent parent = surfaceView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }
        }
        if (pipView != null) {
            pipView.detach();
        }
    }

    private void reattachView(MainScreen mainScreen) {
        MutableContextWrapper ctxw = (MutableContextWrapper) surfaceView.getContext();
        ctxw.setBaseContext(mainScreen.getContext());
    }

    /**
     * Builds the channel-up and channel-down intents for NotificationsActionReceiver and passes
     * them to NotificationFactory with the current asset, channel and artwork.
     */
    public Notification createNotification(Context context) {
        Intent changeNextChannelIntent = new Intent(context, NotificationsActionReceiver.class);
        Intent changePrevChannelIntent = new Intent(context, NotificationsActionReceiver.class);

        changeNextChannelIntent.setAction("channel_up_action");
        changePrevChannelIntent.setAction("channel_down_action");

        return NotificationFactory.getInstance()
                .buildNotification(vodAsset, channel, pipBitmap, changePrevChannelIntent, changeNextChannelIntent)
                .build();
    }

    private void loadChannelInfo() {
        loadEpg(channel);
        loadChannelImage(channel);
    }

    /**
     * Uses the URL chosen from the channel's images. A failed load is only logged, and the
     * notification keeps its previous artwork.
     */
    private void loadChannelImage(Channel channel) {
        String url = ImageUrls.getImageUrl(channel.getImages());

        if (context != null) {
            ImageLoader.load(url, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bmp, ImageOptions.LoadedFrom loadedFrom) {
                    updateNotification(bmp);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    Logger4.debug("PIP", "Image load failed");
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            Logger4.debug("PIP", "Pip context je null");
        }
    }

    /**
     * Requests events for the channel starting from formatEpgTime's value. On success, with no
     * current event the live one is searched for; otherwise the current event's index is looked
     * up.
     */
    private void loadEpg(Channel channel) {
        String startTime = formatEpgTime();
        // The window ends one day after the moment of this request.
        String startTimeText = dateFormat.format(new Date(System.currentTimeMillis() + ONE_DAY_MS));

        UcApplication.getInstance().getEventBus().loadEpg(String.valueOf(channel.getId()), startTime, startTimeText, new ResultCallback2<ArrayList<BasicTvChannelEvent>>() {
            @Override
            public void onError(ApiError error) {
                Logger4.debug("PIP", "Epg load Error");
            }

            @Override
            public void onSuccess(ArrayList<BasicTvChannelEvent> basicTvChannelEvents) {
                // Replaces events even when the list is empty, in which case updateProgress finds
                // no next event.
                events = basicTvChannelEvents;
                if (event == null) {
                    findLiveEvent(basicTvChannelEvents);
                } else {
                    findCurrentEvent(basicTvChannelEvents);
                }
                Logger4.debug("PIP", "event position: " + eventIndex);
            }
        });
    }

    private void loadVodPoster() {
        String url = vodAsset.getVodPoster(Picture.Size.L);

        if (context != null) {
            ImageLoader.load(url, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bmp, ImageOptions.LoadedFrom loadedFrom) {
                    updateNotification(bmp);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    Logger4.debug("PIP", "Image load failed");
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Keeps the bitmap for createNotification, then sends the refresh action to PipService.
     */
    private void updateNotification(Bitmap bmp) {
        this.pipBitmap = bmp;

        Intent serviceIntent = new Intent(context, PipService.class);
        serviceIntent.setAction("refresh_notification_action");
        ServiceUtils.startServiceSafely(context, serviceIntent);
    }

    /**
     * Picks the first event whose start is before now and whose end is after now, then sizes the
     * bar to it. For example, an event that started 600,000 ms ago gets progress 600000. If none
     * matches, eventIndex and event keep their values.
     */
    private void findLiveEvent(ArrayList<BasicTvChannelEvent> basicTvChannelEvents) {
        for (int i = 0; i < basicTvChannelEvents.size(); i++) {
            if (basicTvChannelEvents.get(i).getStartTimeLong() < System.currentTimeMillis() && basicTvChannelEvents.get(i).getEndTimeLong() > System.currentTimeMillis()) {
                eventIndex = i;
                event = basicTvChannelEvents.get(i);
                pipView.setMaxProgress(event.getEndTimeLong() - event.getStartTimeLong());
                pipView.setCurrentProgress((int) (System.currentTimeMillis() - event.getStartTimeLong()));
                Logger4.debug("PIP", "live event found - " + event.getTitle());
                break;
            }
        }
    }

    /**
     * Matches by ID; with no match eventIndex keeps its previous value.
     */
    private void findCurrentEvent(ArrayList<BasicTvChannelEvent> basicTvChannelEvents) {
        for (int i = 0; i < basicTvChannelEvents.size(); i++) {
            if (event.getId() == basicTvChannelEvents.get(i).getId()) {
                eventIndex = i;
                break;
            }
        }
    }

    /**
     * With a main screen present, playback is paused only if that screen can switch to PiP, and
     * the session then returns to it. Without a main screen the session is stopped outright.
     */
    @Override
    public void onBackPressed() {
        if (mainScreenRef.get() != null) {
            if (mainScreenRef.get().canSwitchToPip()) {
                player.pause();
            }
            switchToMainScreen(false);
        } else {
            stopPip();
        }
    }

    @Override
    public void onPipClosed() {
        switchToMainScreen(true);
    }

    @Override
    public void onPlayPauseClicked() {
        if (player.playsWhenReady()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /**
     * Steps back one channel and wraps from the first to the last; with 5 channels, index 0
     * becomes 4.
     */
    public void previousChannel() {
        channelIndex--;
        if (channelIndex < 0) {
            channelIndex = channels.size() - 1;
        }

        channel = channels.get(channelIndex);
        loadChannelInfo();
        playChannel(channel);
    }

    /**
     * Steps forward one channel and wraps from the last to the first; with 5 channels, index 4
     * becomes 0.
     */
    public void nextChannel() {
        channelIndex++;
        if (channelIndex >= channels.size()) {
            channelIndex = 0;
        }

        channel = channels.get(channelIndex);
        loadChannelInfo();
        playChannel(channel);
    }

    /**
     * Applies only to live sessions with an event. It moves to the next EPG event once the event's
     * start plus the shown progress reaches its end. For example, an event from 20:00 to 21:00
     * with progress 3,600,000 ms advances eventIndex and restarts the progress at 0.
     */
    public void updateProgress() {
        if (null != pipView) {
            pipView.refresh();

            if (vodAsset == null && event != null) {
                long now = System.currentTimeMillis();
                boolean isLive = (now > event.getStartTimeLong() && now < event.getEndTimeLong());

                if ((event.getStartTimeLong() + pipView.getProgress() >= event.getEndTimeLong()) || (isLive && now >= event.getEndTimeLong())) {
                    Logger4.debug("PIP", "next event");

                    this.eventIndex++;
                    // If events has not loaded or has no next event, the same event stays and only
                    // its progress resets.
                    if (events != null && eventIndex < events.size()) {
                        this.event = events.get(eventIndex);
                        Logger4.debug("PIP", "next event: " + event.getTitle());
                    }

                    long maxProgr = event.getEndTimeLong() - event.getStartTimeLong();
                    pipView.setMaxProgress(maxProgr);
                    pipView.setCurrentProgress(0);
                }
            }
        }
    }

    // Gives the audio back to the secondary player and hides the pip view.
    public void yieldToSecondaryPlayer() {
        if (pipView != null) {
            if (secondaryPlayer != null) {
                secondaryPlayer.clearVideoSurface();
            }
            if (player != null) {
                player.prepareForPlayback();
            }
            pipView.hide();
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Resolves the stream URL asynchronously. On success the player switches source; on failure a
     * toast is shown and the player is left unchanged.
     */
    private void playChannel(Channel channel) {
        StreamUrlResolver.resolve(channel, null, 0L, new ShareBuilder() {
            @Override
            public void onFailure() {
                showToastMessage("Error generating url");
            }

            @Override
            public void onSuccess(MediaItem mediaItem) {
                player.setDataSource(mediaItem);
            }
        });
    }

    /**
     * If no channel has the event's channel ID, channel keeps its previous value and is resolved
     * together with the event. Progress and maximum are reset only after the URL resolves, and the
     * channel info is then reloaded.
     */
    public void playEvent(final BasicTvChannelEvent event) {
        for (Channel channel : channels) {
            if (channel.getId() == event.getChannelId()) {
                this.channel = channel;
                break;
            }
        }

        this.event = event;
        this.vodAsset = null;

        StreamUrlResolver.resolve(channel, event, 0L, new ShareBuilder() {

            @Override
            public void onFailure() {
                showToastMessage("Error generating publishing point");
            }

            @Override
            public void onSuccess(MediaItem mediaItem) {
                pipView.setCurrentProgress(0);
                pipView.setMaxProgress(event.getEndTimeLong() - event.getStartTimeLong());
                player.setDataSource(mediaItem);

                loadChannelInfo();
            }
        });
    }

    /**
     * Clearing event makes the next EPG load search for the live event; an unknown id leaves the
     * current channel in place.
     */
    public void playChannelById(long id) {
        for (Channel channel : channels) {
            if (id == channel.getId()) {
                this.channel = channel;
                break;
            }
        }

        this.event = null;
        this.vodAsset = null;

        StreamUrlResolver.resolve(channel, null, 0L, new ShareBuilder() {
            @Override
            public void onFailure() {
                showToastMessage("Error generating publishing point");
            }

            @Override
            public void onSuccess(MediaItem mediaItem) {
                player.setDataSource(mediaItem);

                loadChannelInfo();
            }
        });
    }

    public void sendToPlayer(MediaItem mediaItem) {
        if (null != player) {
            player.setDataSource(mediaItem);
        }
    }

    /**
     * Requires attach first, because pipView is used. Playback starts at the asset's watch
     * progress, which also sets the progress bar.
     */
    public void playVod(VodAssetDetailed vodAsset) {
        event = null;
        this.vodAsset = vodAsset;
        pipView.setCurrentProgress(vodAsset.getWatchProgress());
        pipView.setMaxProgress(vodAsset.getDuration());
        player.setDataSourceAt(MediaItemMapper.toMediaItem(vodAsset), vodAsset.getWatchProgress());
    }

    /**
     * Returns the EPG start: the current event's start, or now when there is no event, less the
     * client timezone offset, formatted with dateFormat.
     */
    private String formatEpgTime() {
        long time = event != null ? event.getStartTimeLong() : System.currentTimeMillis();
        long offset = UcApplication.getInstance().getServers().getClientTimezone().getOffset();
        long newTime = time - offset;
        return dateFormat.format(newTime);
    }

    /**
     * True only while the main screen is still referenced and reports that it can switch to PiP.
     */
    public boolean isMainScreenActive() {
        MainScreen mainScreen = this.mainScreenRef.get();
        return mainScreen != null && mainScreen.canSwitchToPip();
    }

    public boolean isPlaying() {
        return player.playsWhenReady();
    }

    /**
     * Pauses the player when focus is lost and plays it when focus returns; startService creates
     * its AudioFocusHelper and stopService drops it.
     */
    private final class PipControllerCallback extends AudioFocusHelper.FocusCallback {

        @Override
        public void onPause() {
            player.pause();
        }

        @Override
        public void onResume() {
            player.play();
        }
    }
}
