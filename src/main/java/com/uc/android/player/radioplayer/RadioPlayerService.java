/*
 * Plays radio channels from a foreground service and keeps a media notification in step with them.
 * start() sends the "startforeground" intent with a channel, and onStartCommand stores it and
 * calls showChannel to load the channel image. The image callback stores the bitmap, refreshes the
 * notification, starts local playback unless the cast callback is active, and fetches the
 * channel's guide events. Playback checks subscription and cast rights, then resolves a stream
 * whose result goes either to the player or to the cast listener. RadioEvent posts from
 * notification buttons and audio focus drive play, pause and stop, and PlayerState posts refresh
 * the notification.
 */
package com.uc.android.player.radioplayer;

import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.uc.android.activity.ZapBannerActivityRadio;
import com.uc.android.guide.activity.GuideActivity;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.AccountManager;
import unnamed.ApiError;
import unnamed.AudioFocusHelper;
import unnamed.ErrorHandler2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageUrls;
import unnamed.IntentFactory;
import unnamed.Logger4;
import unnamed.MangoVideoPlayer;
import unnamed.MediaItem;
import unnamed.NotificationStyles;
import unnamed.PlayerControl2;
import unnamed.PlayerState;
import unnamed.PlayerSurfaceView;
import unnamed.PreferenceStore;
import unnamed.RadioBinder;
import unnamed.RadioEvent;
import unnamed.ResultCallback2;
import unnamed.ServiceUtils;
import unnamed.SessionTracker2;
import unnamed.ShareBuilder;
import unnamed.StreamProvider;
import unnamed.StreamUrlResolver;
import unnamed.StringResources;
import unnamed.TvBeatTracker;
import unnamed.UcApplication;
import unnamed.UcVideoPlayer;

/**
 * Background service which streams radio.
 */
public class RadioPlayerService extends Service {
    public static final String TAG = "RadioPlayerService";
    /**
     * Audio focus changes become the same RadioEvent posts that the notification buttons produce,
     * so onEvent(RadioEvent) handles both.
     */
    public final AudioFocusHelper mediaControls = new AudioFocusHelper(this, new AudioFocusHelper.FocusCallback() {

        @Override
        public void onPause() {
            EventBus.getDefault().post(RadioEvent.PAUSE);
        }

        @Override
        public void onResume() {
            EventBus.getDefault().post(RadioEvent.PLAY);
        }
    });
    public PlayerControl2 player;
    public SurfaceView surfaceView;
    /**
     * Attached to this service in onCreate and returned from every onBind.
     */
    public RadioBinder binder = new RadioBinder();
    public ImageLoadTarget imageTarget = new ImageLoadTarget();
    /**
     * Listeners are held weakly so the service does not keep their owners alive; each use checks
     * get() and skips a collected listener.
     */
    public WeakReference<ResultCallback2<ArrayList<BasicTvChannelEvent>>> guideCallbackRef =
        new WeakReference<>(null);
    public final ResultCallback2<ArrayList<BasicTvChannelEvent>> guideListener =
        new ResultCallback2<ArrayList<BasicTvChannelEvent>>() {
            @Override
            public void onSuccess(ArrayList<BasicTvChannelEvent> response) {
                if (response == null) {
                    return;
                }
                // The cached list is refilled in place, so a list already handed out by
                // getChannelEvents sees the new events.
                channelEvents.clear();
                channelEvents.addAll(response);

                int currentIndex = findCurrentIndex(response);
                // When no event covers the current time, currentEvent keeps its previous value and
                // no pending id is set.
                if (currentIndex > -1 && currentIndex < response.size()) {
                    currentEvent = response.get(currentIndex);
                    TvBeatTracker.getInstance().setPendingEpgEventId(currentEvent.getId());
                }
                notifyGuide(response);
            }

            @Override
            public void onError(ApiError error) {
                Logger4.log(TAG + ".err", String.format("error{%s}", error.getMessage()));
                if (guideCallbackRef.get() != null) {
                    guideCallbackRef.get().onError(error);
                }
            }

            public final void notifyGuide(ArrayList<BasicTvChannelEvent> response) {
                // Since channelEvents was just filled from the response, an empty response skips
                // both the guide callback and the notification refresh.
                if (guideCallbackRef.get() != null && !channelEvents.isEmpty()) {
                    guideCallbackRef.get().onSuccess(response);
                    updateNotification(channel);
                }
            }

            // Index of the event running now, or -1
            public final int findCurrentIndex(List<BasicTvChannelEvent> events) {
                if (events.isEmpty()) {
                    return -1;
                }
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < events.size(); i++) {
                    BasicTvChannelEvent e = events.get(i);
                    // Intervals are half-open: at 11:00 an event running 10:00–11:00 no longer
                    // matches, and one starting at 11:00 does.
                    if (e.getStartTimeLong() <= currentTime && e.getEndTimeLong() > currentTime) {
                        return i;
                    }
                }
                return -1;
            }
        };
    public BasicTvChannelEvent currentEvent;
    public List<BasicTvChannelEvent> channelEvents = new ArrayList<>();
    public Channel channel;
    public ChannelLoader channelLoader = new ChannelLoader();
    /**
     * Local path: the resolved stream is stored and handed to the player; on failure playback is
     * announced as stopped and the service stops itself.
     */
    public final ShareBuilder defaultUrlCallback = new ShareBuilder() {
            @Override
            public void onSuccess(MediaItem streamResult) {
                logMessage("Url generated successfully");
                RadioPlayerService.this.streamUrl = streamResult;
                player.setDataSource(streamResult);
                updateNotification(channel);
            }

            @Override
            public void onFailure() {
                EventBus.getDefault().post(RadioEvent.RADIO_PLAY_STOPED);
                player.stop();
                stopSelf();
                logMessage("Error restart");
            }
        };
    /**
     * Cast path: the resolved stream goes to the cast listener instead of the local player, and
     * the local player is not touched.
     */
    public final ShareBuilder castUrlCallback = new ShareBuilder() {
        @Override
        public void onSuccess(MediaItem streamResult) {
            logMessage("Cast Url generated successfully");
            RadioPlayerService.this.streamUrl = streamResult;
            if (castListenerRef.get() != null) {
                castListenerRef.get().onStreamReady(streamUrl);
            }
        }

        @Override
        public void onFailure() {
            EventBus.getDefault().post(RadioEvent.RADIO_PLAY_STOPED);
            if (castListenerRef.get() != null) {
                castListenerRef.get().stop();
            }
            stopSelf();
            logMessage("Error stop while casting");
        }
    };
    /**
     * Chooses between local and cast handling; applyChannel compares it with castUrlCallback to
     * decide whether to start local playback.
     */
    public ShareBuilder urlCallback = defaultUrlCallback;
    public Bitmap bitmap;
    public String epgInfo;
    public WeakReference<CastListener> castListenerRef = new WeakReference<>(null);
    public MediaItem streamUrl;
    public boolean casting = false;
    public WeakReference<ErrorHandler2> messageListenerRef =
        new WeakReference<>(null);

    public static void logMessage(String msg) {
        Logger4.log("UC_RADIO",  msg);
    }

    /**
     * The channel travels as the "radiochannel" extra, the key onStartCommand reads it back from.
     */
    public static void start(Context context, Channel channel) {
        Intent intent = new Intent(context, RadioPlayerService.class);
        intent.setAction("startforeground");
        logMessage("" + channel.getName());
        intent.putExtra("radiochannel", channel);
        ServiceUtils.startServiceSafely(context, intent);
    }

    public final void playChannel(Channel channel) {
        playChannelWithCallback(channel, urlCallback);
    }

    public final void playChannelWithCallback(Channel channel, ShareBuilder callback) {
        // A refused channel leaves the session tracker as it is and resolves nothing.
        if (isPlaybackRefused(channel)) {
            return;
        }
        SessionTracker2.INSTANCE.reset();
        // The outcome arrives through the callback's onSuccess or onFailure, which sets streamUrl
        // or stops.
        StreamUrlResolver.resolve(channel, null, 0L, callback);
    }

    public BasicTvChannelEvent getCurrentEvent() {
        return currentEvent;
    }

    public MediaItem getStreamUrl() {
        return streamUrl;
    }

    public PlayerControl2 getPlayer() {
        return player;
    }

    public void loadEvents() {
        // Needs channel to be set; the result is handled by guideListener.
        UcApplication.getInstance().getEventBus().fetchEvents(channel.getId(), guideListener);
    }

    public void showChannel(final Channel channel) {

        Logger4.log(TAG, "Radio image " + ImageUrls.getImageUrl(channel.getImages()));
        this.channel = channel;

        // imageTarget is a single shared instance, so a second showChannel before the first image
        // arrives overwrites its channel, and the earlier result is applied to the newer channel.
        ImageLoader.load(ImageUrls.getImageUrl(channel.getImages()), imageTarget.withService(this).withChannel(channel));
    }

    public final void loadChannels() {
        // Held weakly so the pending channel fetch does not keep the service alive.
        channelLoader.serviceRef = new WeakReference<>(this);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(channelLoader);
        // shutdown only refuses new tasks; the queued loader still runs, and the thread ends after
        // it.
        executor.shutdown();
    }

    /**
     * Fetches the full channel list and restores the channel whose id refreshChannel saved under
     * "RadioChannelCastingIdEon" by calling showChannel.
     */
    public static class ChannelLoader implements Runnable {

        public List<Channel> channels = new ArrayList<>();
        public WeakReference<RadioPlayerService> serviceRef =
            new WeakReference<>(null);

        @Override
        public void run() {
            UcApplication.getInstance().getEventBus().fetchChannels(new ResultCallback2<ArrayList<Channel>>() {
                @Override
                public void onSuccess(ArrayList<Channel> channelEvents) {
                    channels.clear();
                    channels.addAll(channelEvents);

                    if (serviceRef.get() != null) {
                        // -1 means no id was saved, and findChannel returns null for it: nothing
                        // is restored then.
                        long id = PreferenceStore.getInstance().getLong("RadioChannelCastingIdEon", -1L);
                        Channel channel = findChannel(id);
                        RadioPlayerService service = serviceRef.get();
                        if (channel != null) {
                            service.showChannel(channel);
                        }
                    }
                }

                @Override
                public void onError(ApiError error) {
                    Logger4.log(TAG, String.format("error[%s]", error.getMessage()));
                }
            });
        }

        public final Channel findChannel(long id) {
            if (id < 0) {
                return null;
            }
            // Linear scan; with duplicate ids the first matching channel wins.
            for (Channel channel : channels) {
                if (channel.getId() == id) {
                    return channel;
                }
            }
            return null;
        }
    }

    /**
     * Receives the channel image result; success and failure both continue into applyChannel, with
     * the bitmap set to null on failure.
     */
    public static class ImageLoadTarget implements ImageLoadCallback {
        public WeakReference<RadioPlayerService> serviceRef =
            new WeakReference<>(null);
        public Channel channel;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, ImageOptions.LoadedFrom loadedFrom) {
            Logger4.log(TAG, "obl -> got bitmap: ");

            RadioPlayerService service = serviceRef.get();
            if (service == null) {
                return;
            }

            service.bitmap = bitmap;
            applyChannel(service, channel);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            Logger4.log(TAG, "obf -> no bitmap: " + e.getMessage());

            RadioPlayerService service = serviceRef.get();
            if (service == null) {
                return;
            }
            service.bitmap = null;
            applyChannel(service, channel);
        }

        public final void applyChannel(RadioPlayerService service, Channel channel) {
            service.updateNotification(channel);

            // True whenever the cast callback is not selected, so local playback starts; in cast
            // mode only the notification and the guide events are refreshed.
            boolean castingDifferentChannel = service.urlCallback != service.castUrlCallback;
            if (castingDifferentChannel) {
                updateChannel(service, channel);
            }
            // Guide events are fetched in both modes.
            service.loadEvents();
        }

        /**
         * A null channel stops the player and the service; the channel field is written in both
         * branches, so null clears it.
         */
        public final void updateChannel(RadioPlayerService service, Channel channel) {
            if (channel != null) {
                service.playChannel(channel);
            } else {
                EventBus.getDefault().post(RadioEvent.RADIO_PLAY_STOPED);
                service.getPlayer().stop();
                service.stopSelf();
            }
            service.channel = channel;
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            Logger4.log(TAG, "opl -> markStop: ");
        }

        public ImageLoadTarget withChannel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public ImageLoadTarget withService(RadioPlayerService service) {
            serviceRef = new WeakReference<>(service);
            return this;
        }
    }

    /**
     * The subscription check comes first, so an unsubscribed channel shows only the subscription
     * message even when casting is also disallowed; the result is true if either check fails.
     */
    public boolean isPlaybackRefused(Channel channel) {
        boolean channelForbidden = !channel.isSubscribed();
        boolean castNotAllowed = casting && !channel.isCastEnabled();
        if (channelForbidden) {
            showMessage(StringResources.localize("message_guide_description_problem_notsubsribed_channel"));
        } else if (castNotAllowed) {
            showMessage(StringResources.localize("mobile_cast_copyrightissue"));
        }
        return channelForbidden || castNotAllowed;
    }

    public void pausePlayback() {
        logMessage("Radio pause");
        // Pausing stops the player outright, so a later PLAY resolves the stream again through
        // playChannel.
        player.stop();
        updateNotification(channel);
    }

    public List<BasicTvChannelEvent> getChannelEvents() {
        return channelEvents;
    }

    public void setCastListener(CastListener castListener) {
        this.castListenerRef = new WeakReference<>(castListener);
    }

    public void setMessageListener(ErrorHandler2 messageListener) {
        this.messageListenerRef = new WeakReference<>(messageListener);
    }

    public void setGuideCallback(ResultCallback2<ArrayList<BasicTvChannelEvent>> callback) {
        this.guideCallbackRef = new WeakReference<>(callback);
    }

    public void setCasting(boolean casting) {
        this.casting = casting;
    }

    public final void showMessage(String msg) {
        ErrorHandler2 callback = messageListenerRef.get();
        if (callback != null) {
            callback.handleError(msg);
        }
    }

    /**
     * Builds the first foreground notification: its stop intent targets this service with the STOP
     * command, handled in onStartCommand's last branch. Android 12 and later require a mutability
     * flag on PendingIntent, hence the added FLAG_MUTABLE.
     */
    public final Notification buildForegroundNotification() {
        Intent stopIntent = new Intent(this, RadioPlayerService.class);
        stopIntent.setAction(RadioEvent.STOP.command);
        PendingIntent stopPending = PendingIntent.getService(this, 121, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));

        Intent contentIntent = GuideActivity.createIntent(this);
        // Falls back to the settings intent when no guide intent can be created.
        if (contentIntent == null) {
            IntentFactory factory = new IntentFactory(this);
            contentIntent = factory.createSettingsIntent();
        }
        contentIntent.putExtra("GuideActivity.Action", "radio");
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentPending = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));

        return AccountManager.getInstance()
                             .withIntents(stopPending, contentPending)
                             .build();
    }

    /**
     * player may be null if onCreate has not built one; restoring the default callback makes the
     * next playback local again.
     */
    public final void stopPlayback() {
        EventBus.getDefault().post(RadioEvent.RADIO_PLAY_STOPED);
        if (player != null) {
            player.stop();
        }
        useDefaultCallback();
        stopForeground(true);
        stopSelf();
        SessionTracker2.INSTANCE.reset();
    }

    public final void updateNotification(Channel channel) {
        // Uses id 21, the same id passed to startForeground in onStartCommand.
        AccountManager.getInstance().showNotification(21, buildNotification(channel));
    }

    public void refreshNotificationNow() {
        updateNotification(channel);
    }

    /**
     * A null channel is ignored; the saved id is what ChannelLoader restores after a later bind.
     */
    public void refreshChannel(Channel channel) {
        if (channel == null) {
            return;
        }
        this.channel = channel;
        updateNotification(channel);

        loadEvents();

        PreferenceStore.getInstance().putLong("RadioChannelCastingIdEon", this.channel.getId());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding while no channel is set starts a channel fetch that restores the last saved
        // channel.
        if (channel == null) {
            loadChannels();
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger4.log(TAG, "RadioPlayerService.onCreate()");
        binder.attach(this);
        if (player == null) {
            // The MutableContextWrapper lets rebindContext later switch the surface's base context
            // to the hosting view's context.
            MutableContextWrapper context = new MutableContextWrapper(this);
            surfaceView = new PlayerSurfaceView(context);
            if (MangoVideoPlayer.checkEnabled()) {
                player = MangoVideoPlayer.create(getApplicationContext(), surfaceView);
            } else {
                player = new UcVideoPlayer(this, surfaceView, new StreamProvider() {
                    @Override
                    public void onSessionEvent(ShareBuilder cb) {
                        // Reads the channel field when called, so it resolves whatever channel is
                        // current at that moment.
                        StreamUrlResolver.resolve(channel, null, 0L, cb);
                    }

                    @Override
                    public long getPositionMs() {
                        return 0;
                    }
                }, null, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger4.log(TAG, "RadioPlayerService.onDestroy()");
        EventBus.getDefault().unregister(this);
        mediaControls.abandonFocus();
        TvBeatTracker.getInstance().detachClient();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RadioEvent radioEvent) {
        switch (radioEvent) {
            case PLAY:
                logMessage("Radio play");
                if (channel == null) {
                    break;
                }
                playChannel(channel);
                updateNotification(channel);
                break;
            // The local broadcast goes out first; stopPlayback already posts RADIO_PLAY_STOPED,
            // and it is posted again here. Clearing channel makes a later PLAY do nothing until a
            // new channel is set.
            case STOP:
                sendStopBroadcast();
                logMessage("Radio stop");
                stopPlayback();
                EventBus.getDefault().post(RadioEvent.RADIO_PLAY_STOPED);
                channel = null;
                break;
            case PAUSE:
                pausePlayback();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PlayerState playerState) {
        refreshNotificationNow();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the intent is inspected, on every start command, null intents included.
        startForeground(21, buildForegroundNotification());

        Logger4.log(TAG, "onStartCommand " + ((intent == null) ? "null" : intent.getAction()));
        // Audio focus is requested only on the first registration, not on each start command.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            mediaControls.requestFocus();
        }
        // Without an action, no command handling takes place; only the default tracker client is
        // attached.
        if (intent == null || intent.getAction() == null) {
            TvBeatTracker.getInstance().attachDefaultClient();
            return super.onStartCommand(intent, flags, startId);
        }

        String action = intent.getAction();
        // Read for every action; on refresh a null channel is ignored by refreshChannel.
        Channel channel = intent.getParcelableExtra("radiochannel");
        if ( "startforeground".equals(action) ) {
            Logger4.log(TAG, "onStartCommand START_ACTION " + ((channel != null) ? intent.getAction(): "null"));
            // A start request without a channel stops playback and the service.
            if (channel == null) {
                stopPlayback();
                Logger4.log(TAG, "stop everything -> channel is null");
            } else {
                this.channel = channel;
                showChannel(channel);
            }
        } else if ( "refresh_service_action".equals(action) ) {
            epgInfo = intent.getStringExtra("epginfo");
            refreshChannel(channel);
        } else {
            // Other actions are handled only when they equal the STOP command, the action carried
            // by the notification's stop PendingIntent.
            if (RadioEvent.STOP.command.equals(action)) {
                onEvent(RadioEvent.STOP);
                TvBeatTracker.getInstance().setCurrentTime();
            }
        }
        TvBeatTracker.getInstance().attachDefaultClient();
        return super.onStartCommand(intent, flags, startId);
    }

    public void attachView(ViewGroup container) {
        // Detaches the surface from its previous parent and moves it to the container's context
        // before it is added.
        rebindContext(container.getContext());
        container.addView(surfaceView);
    }

    public final void sendStopBroadcast() {
        Intent intent = new Intent("RadioPlayerServiceStopAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void rebindContext(Context context) {
        if (surfaceView != null && context != null) {
            ViewGroup viewGroup = (ViewGroup) surfaceView.getParent();
            if (viewGroup != null) {
                // removeAllViews clears every child of the old parent, not only the surface.
                viewGroup.removeAllViews();
            }
            ((MutableContextWrapper) surfaceView.getContext()).setBaseContext(context);
        }
    }

    public final NotificationStyles.Config buildNotification(Channel channel) {
        Intent stopIntent = new Intent(this, RadioPlayerService.class);
        stopIntent.setAction(RadioEvent.STOP.command);

        Intent receiverIntent = new Intent(this, NotificationsActionReceiver.class);

        Intent contentIntent = new Intent(this, ZapBannerActivityRadio.class);
        contentIntent.putExtra("GuideActivity.Action", "radio");
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentPending = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));

        // The toggle button sends PAUSE while playing and PLAY otherwise, through
        // NotificationsActionReceiver, which reposts it as a RadioEvent.
        boolean playing = player != null && player.isPlaying();
        if (playing) {
            receiverIntent.setAction(RadioEvent.PAUSE.command);
        } else {
            receiverIntent.setAction(RadioEvent.PLAY.command);
        }
        // Request codes are distinct: 121 for the service stop, 122 for the toggle broadcast and 0
        // for the activity, so FLAG_CANCEL_CURRENT replaces only the matching earlier intent.
        PendingIntent stopPending = PendingIntent.getService(this, 121, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        PendingIntent pauseOrPlayPending = PendingIntent.getBroadcast(this, 122, receiverIntent, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));

        return AccountManager.getInstance()
                             .buildConfig(playing, channel, pauseOrPlayPending, stopPending, contentPending, epgInfo, bitmap);
    }

    public Channel getChannel() {
        return channel;
    }

    public void rebindToSelf() {
        rebindContext(this);
    }

    public void useDefaultCallback() {
        urlCallback = defaultUrlCallback;
    }

    public void useCastCallback() {
        urlCallback = castUrlCallback;
    }

    /**
     * Uses the cast callback for this call only, leaving urlCallback unchanged.
     */
    public void castChannel() {
        playChannelWithCallback(channel, castUrlCallback);
    }

    /**
     * Receives the resolved stream for casting, or stop when resolution fails; the service holds
     * it weakly.
     */
    public interface CastListener {

        void onStreamReady(MediaItem url);

        void stop();
    }
}
