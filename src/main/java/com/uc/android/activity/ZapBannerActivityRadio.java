/*
 * Shows the now/next banner for a radio channel and forwards its playback to a Cast receiver when
 * a session exists. The activity binds to RadioPlayerService in onStart and unbinds in onStop.
 * Once the service connects, attachPlayer hooks the player, the surface, the event callback and
 * the cast listener; releasePlayer undoes each hook. Channel events from the service fill the
 * now/next views and a progress bar that is refreshed every second. Cast session callbacks switch
 * the service between its cast and default callbacks. Sticky EventBus events, received between
 * onResume and onPause, drive the overlay's player state.
 */
package com.uc.android.activity;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.uc.android.model.eventbus.SubscriptionExpiredEvent;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.player.MandarinaInfo;
import com.uc.android.player.radioplayer.RadioPlayerService;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UcApplication;
import unnamed.GestureListener;
import unnamed.MediaItem;
import unnamed.RadioPlayerOverlay;
import unnamed.RadioEvent;
import unnamed.ChannelListener;
import unnamed.PlayerState;
import unnamed.ActivityHelper;
import unnamed.ApiError;
import unnamed.DialogHelper;
import unnamed.RadioServiceConnection;
import unnamed.ResultCallback2;
import unnamed.ChannelEventLookup;
import unnamed.ResumeGate;
import unnamed.ConnectionErrorAction;
import unnamed.FragmentBindingBase;
import unnamed.TvBeatTracker;
import unnamed.TextUtilsExt;
import unnamed.CastAvailability;
import unnamed.ImageUrls;
import unnamed.ThemeHelper;
import unnamed.ErrorHandler2;
import unnamed.SwipeGestureListener;
import unnamed.StringResources;
import unnamed.SessionTracker2;
import unnamed.ImageLoader;
import unnamed.Logger4;
import androidx.databinding.DataBindingUtil;
import unnamed.PlayerControl2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ZapBannerActivityRadio extends BaseActivity implements ChannelListener {

    /**
     * Created in onCreate with this activity passed twice; almost every UI and playback handler
     * below calls it without a null check, so they depend on onCreate having run.
     */
    public RadioPlayerOverlay playbackController;

    /**
     * Read once, when the instance is constructed, from UcApplication's isCacheEnabled. It decides
     * whether the overlay titles, dates and info labels stay visible, whether the next title gets
     * a localized prefix, and whether onDestroy forces portrait.
     */
    public final boolean isTvLayout = UcApplication.getInstance().isCacheEnabled();

    public ViewGroup surfaceContainer;
    public TextView currentTitleView;
    public TextView currentTimeView;
    public TextView nextTitleView;
    public TextView currentDateView;
    public TextView nextDateView;
    public TextView currentTitleOverlay;
    public TextView nextTitleOverlay;

    public SeekBar progressSeek;
    public ImageView logoView;
    public ImageView channelLogoOverlay;
    public SurfaceView surfaceView;

    public View.OnTouchListener gestureTouchListener;

    /**
     * Set only by updateEpg, and read by the event UI updates and by the cast metadata builder.
     */
    public BasicTvChannelEvent currentEvent;
    public BasicTvChannelEvent nextEvent;

    public Channel currentChannel;
    /**
     * Taken from the service in handleConnected; in this class it is used only for logging.
     */
    public MediaItem currentStream;

    /**
     * Null means no player is attached. onServiceConnected sets it and releasePlayer clears it,
     * and refreshCurrentChannel, refreshPlaybackInfo and the cast handlers return early while it
     * is null.
     */
    public PlayerControl2 radioPlayer;
    public CastContext castContext;
    public CastSession castSession;

    /**
     * Holds the bound flag itself; bindRadioService sets it from the result of bindService and
     * unbindRadioService clears it.
     */
    public final RadioServiceConnection radioServiceConnection = new RadioServiceConnection();
    /**
     * Installed in onCreate, before onStart binds, so the first connection is seen. On connect it
     * takes the service's player and runs attachPlayer; on disconnect it runs releasePlayer.
     */
    public final RadioServiceConnection.Callback serviceConnectionCallback = new RadioServiceConnection.Callback() {
        @Override
        public void onServiceDisconnected() {
            releasePlayer();
        }

        @Override
        public void onServiceConnected(RadioPlayerService service) {
            if (service != null) {
                radioPlayer = service.getPlayer();
                attachPlayer();
            }
        }
    };

    // Consumes every touch so the progress bar cannot be dragged.
    public static boolean onSeekTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Clears the video surface on the service's player. It reads the service with no null check,
     * so it may only run while the service is connected.
     */
    public final void stopPlayback() {
        radioServiceConnection.getService().getPlayer().clearVideoSurface();
    }

    /**
     * Started and resumed sessions go to handleConnected. Ended sessions and failed starts or
     * resumes go to handleDisconnected. The remaining callbacks only log. The listener is added
     * through registerCastSessionListener and removed in onPause.
     */
    public SessionManagerListener<CastSession> castSessionListener = new SessionManagerListener<CastSession>() {

        private final String TAG = "UC_CAST";

        @Override
        public void onSessionEnded(CastSession session, int error) {
            Logger4.debug(TAG, "onSessionEnded()");
            handleDisconnected();
        }

        // Calls startCasting on the overlay before any check, then returns if there is no service
        // or no player. Otherwise it detaches castEventListener from the session. It then puts the
        // service back on its default callback, clears the casting flag and shows the current
        // channel through the service. The castSession field is left as it is.
        public final void handleDisconnected() {
            Logger4.debug(TAG, "onApplicationDisconnected()");
            playbackController.startCasting();
            RadioPlayerService service = radioServiceConnection.getService();

            if (service == null || radioPlayer == null) {
                Logger4.debug(TAG, String.format("radioPlayerService[%s], radioPlayer[%s]", service, radioPlayer));
                return;
            }

            if (castSession != null) {
                castSession.removeCastListener(castEventListener);
            }

            radioServiceConnection.getService().useDefaultCallback();
            radioServiceConnection.getService().setCasting(false);

            radioServiceConnection.getService().showChannel(currentChannel);
        }

        @Override
        public void onSessionEnding(CastSession session) {
            Logger4.debug(TAG, "onSessionEnding()");
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            Logger4.debug(TAG, "onSessionResumed()");
            handleConnected(session);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            Logger4.debug(TAG, "onSessionResumeFailed()");
            handleDisconnected();
        }

        @Override
        public void onSessionResuming(CastSession session, String id) {
            Logger4.debug(TAG, "onSessionResuming()");
        }

        // Stores the session before the null checks, so isCastConnected and a later attachPlayer
        // see it even when the player is not attached yet. With a player, it stops local playback,
        // switches the service to its cast callback, sets the casting flag and calls loadEvents.
        // The remote load itself happens in radioPlayerCallback.onStreamReady.
        public final void handleConnected(CastSession session) {
            Logger4.debug(TAG, "onApplicationConnected()");
            castSession = session;
            RadioPlayerService service = radioServiceConnection.getService();

            if (service == null || radioPlayer == null) {
                Logger4.debug(TAG, String.format("radioPlayerService[%s], radioPlayer[%s]", service, radioPlayer));
                return;
            }

            session.addCastListener(castEventListener);
            currentStream = service.getStreamUrl();
            Logger4.debug(TAG, String.format("urlSource[%s], streamType[%s]", currentStream.getUrl(), currentStream.getStreamType()));

            radioPlayer.stop();
            radioServiceConnection.getService().useCastCallback();
            radioServiceConnection.getService().setCasting(isCastConnected());

            radioServiceConnection.getService().loadEvents();
        }

        @Override
        public void onSessionStarted(CastSession session, String id) {
            Logger4.debug(TAG, "onSessionStarted()");
            handleConnected(session);
        }

        @Override
        public void onSessionStarting(CastSession session) {
            Logger4.debug(TAG, "onSessionStarting()");
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            Logger4.debug(TAG, "onSessionStartFailed()");
            handleDisconnected();
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            Logger4.debug(TAG, "onSessionSuspended()");
        }
    };

    /**
     * Registered with LocalBroadcastManager in bindRadioService and unregistered in
     * unbindRadioService, so it only hears broadcasts between onStart and onStop. handleNewIntent
     * handles the same action when it arrives as a new intent.
     */
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("RadioPlayerServiceStopAction".equals(intent.getAction())) {
                releasePlayer();
                finish();
            }
        }
    };
    public IntentFilter stopFilter = new IntentFilter("RadioPlayerServiceStopAction");
    /**
     * A single instance is shared; setEvent returns the same runnable, and its run method reposts
     * the field itself.
     */
    public ProgressUpdater progressUpdater = new ProgressUpdater();

    private void showMessage(String message) {
        playbackController.showAlert(
                ZapBannerActivityRadio.this,
                StringResources.get("general_information_title"),
                message);
    }

    /**
     * Handed to the service through setMessageListener in attachPlayer; each message appears as an
     * alert titled with the general information string.
     */
    public ErrorHandler2 errorHandler = message -> showMessage(message);

    /**
     * Finds the current channel in the overlay's list by id and picks its neighbour. Example: with
     * 5 channels and the current one at index 4, forward gives 5, which wraps to 0; at index 0,
     * backward gives -1, which wraps to 4. Lists of zero or one channel are ignored, and nothing
     * happens if the current channel is not in the list. If the service refuses the neighbour, the
     * method stops there and does not try the next one. Reusing i as the target index is harmless
     * because both paths break right away.
     */
    public final void moveToAdjacentChannel(boolean forward) {
        List<Channel> channels = playbackController.getChannels();

        int n = channels.size();

        if (n <= 1) {
            return;
        }

        for (int i = 0; i < n; ++i) {
            if (channels.get(i).getId() == currentChannel.getId()) {
                int whichWay = forward ? (i + 1) : (i - 1);

                // Wraps around at both ends of the channel list.
                i = whichWay == n ? 0 : (whichWay == -1 ? (n - 1) : whichWay);

                Channel selected = channels.get(i);
                if (radioServiceConnection.getService().isPlaybackRefused(selected)) {
                    break;
                }

                playbackController.onChannelSelected(selected, i);
                break;
            }
        }
    }

    /**
     * Clears both titles first, so a list with no event playing now leaves them empty rather than
     * stale. A found event is reported to TvBeatTracker and shown along with the one after it.
     * When a cast session is connected, the service is also asked to cast the channel.
     */
    public final void updateEpg(List<BasicTvChannelEvent> events) {
        int zapIndex = findZapIndex(events);

        currentTitleView.setText("");
        nextTitleView.setText("");

        if (zapIndex > -1 && zapIndex < events.size()) {
            currentEvent = events.get(zapIndex);

            TvBeatTracker
                    .getInstance()
                    .setPendingEpgEventId(currentEvent.getId());

            updateCurrentEventUi();

            int nextIndex = zapIndex + 1;
            if (nextIndex < events.size()) {
                nextEvent = events.get(nextIndex);
                updateNextEventUi();
            }
        }

        if (castSession != null && castSession.isConnected()) {
            Logger4.debug("UC_CAST", "zap_generateCastRadioUrl");
            radioServiceConnection.getService().castChannel();
        }
    }

    /**
     * Uses the wall-clock time in milliseconds and delegates to ChannelEventLookup. updateEpg
     * treats a negative or out-of-range result as no current event.
     */
    public final int findZapIndex(List<BasicTvChannelEvent> events) {
        ChannelEventLookup channelEventLookup = new ChannelEventLookup();
        long now = System.currentTimeMillis();

        return channelEventLookup.indexOfEventAt(events, now);
    }

    /**
     * Set on the connection by attachPlayer and cleared by releasePlayer. On success it ignores
     * the list it is given: it re-reads the channel from the connection, and refreshPlaybackInfo
     * then fetches the events from the service again through updateLogos and updateEpg. On error
     * it only blanks the two titles.
     */
    public final ResultCallback2<ArrayList<BasicTvChannelEvent>> channelListCallback = new ResultCallback2<ArrayList<BasicTvChannelEvent>>() {
        @Override
        public void onError(ApiError error) {
            currentTitleView.setText("");
            nextTitleView.setText("");
        }

        @Override
        public void onSuccess(ArrayList<BasicTvChannelEvent> events) {
            currentChannel = radioServiceConnection.getChannel();
            refreshPlaybackInfo();
        }
    };

    /**
     * Sets the progress at once, then posts progressUpdater, bound to this event, to run after
     * 1000 ms; from there it keeps rescheduling itself. The date view shows the event's start time
     * through TextUtilsExt.formatTime.
     */
    public final void updateCurrentEventUi() {
        currentTitleView.setText(currentEvent.getTitle());
        currentTitleOverlay.setText(currentEvent.getTitle());
        currentTimeView.setText(currentEvent.getFormattedTime());

        int percent = currentEvent.getIntPercentProgress();
        setSeekProgressValue(percent);
        progressSeek.postDelayed(progressUpdater.setEvent(currentEvent), 1000);
        currentDateView.setText(TextUtilsExt.formatTime(currentEvent.getStartTimeLong()));
    }

    /**
     * In the TV layout the main next title is prefixed through localizeFormat; the overlay copy
     * always gets the bare title.
     */
    public final void updateNextEventUi() {
        if (isTvLayout) {
            nextTitleView.setText(localizeFormat("guide_radio_comingnext", nextEvent.getTitle()));
        } else {
            nextTitleView.setText(nextEvent.getTitle());
        }

        nextTitleOverlay.setText(nextEvent.getTitle());
        nextDateView.setText(TextUtilsExt.formatTime(nextEvent.getStartTimeLong()));
    }

    /**
     * Added to the session in handleConnected and removed in handleDisconnected. Only
     * onApplicationDisconnected acts, by returning the service to its default callback; the other
     * callbacks only log.
     */
    public Cast.Listener castEventListener = new Cast.Listener() {

        private final String TAG = "UC_CAST";

        @Override
        public void onActiveInputStateChanged(int activeInputState) {
            Logger4.debug(TAG, "onActiveInputStateChanged");
        }

        @Override
        public void onApplicationDisconnected(int status) {
            Logger4.debug(TAG, "onApplicationDisconnected");
            radioServiceConnection.getService().useDefaultCallback();
        }

        @Override
        public void onApplicationMetadataChanged(ApplicationMetadata metadata) {
            Logger4.debug(TAG, "onApplicationMetadataChanged");
        }

        @Override
        public void onApplicationStatusChanged() {
            Logger4.debug(TAG, "onApplicationStatusChanged");
        }

        @Override
        public void onStandbyStateChanged(int standyState) {
            Logger4.debug(TAG, "onStandbyStateChanged");
        }

        @Override
        public void onVolumeChanged() {
            Logger4.debug(TAG, "onVolumeChanged");
        }
    };

    /**
     * Joins the resource text for the key with the title using a colon and a space; a label L and
     * a title T give "L: T".
     */
    public final String localizeFormat(String key, String broadcast) {
        return String.format("%s: %s", StringResources.get(key), broadcast);
    }

    /**
     * Set on the service in attachPlayer and cleared in releasePlayer. onStreamReady loads the
     * item on the receiver from position 0 with autoplay and marks the overlay as playing. stop
     * ends the cast session.
     */
    public final RadioPlayerService.CastListener radioPlayerCallback = new RadioPlayerService.CastListener() {

        @Override
        public void onStreamReady(MediaItem mediaItem) {
            Logger4.debug("UC_CASTPlay",
                    String.format("type[%s], conType[%s]", mediaItem.getStreamType(), mediaItem.getContentType()));
            loadMedia(0, true, mediaItem);
            playbackController.setPlayerState(PlayerState.PLAYING);
        }

        @Override
        public void stop() {
            endCastSession();
        }

        // Builds load options from a start position and an autoplay flag; the only caller passes 0
        // and true.
        public final MediaLoadOptions buildLoadRequest(int start, boolean state) {
            return new MediaLoadOptions.Builder()
                    .setAutoplay(state)
                    .setPlayPosition(start)
                    .build();
        }

        public final void loadMedia(int seekPos, boolean autoPlay, MediaItem media) {
            if (castSession == null) {
                return;
            }

            RemoteMediaClient client = castSession.getRemoteMediaClient();
            if (client == null) {
                return;
            }

            client.registerCallback(new RemoteMediaClient.Callback() {
                @Override
                public void onStatusUpdated() {
                    Logger4.debug("UC_CAST", "onStatusUpdated()");
                    client.unregisterCallback(this);
                }
            });

            playbackController.showChannel(radioServiceConnection.getChannel());

            if (currentChannel.isCastEnabled()) {
                client.load(buildMediaInfo(media), buildLoadRequest(seekPos, autoPlay));
                playbackController.controller.showOverlays();
                TvBeatTracker.getInstance().sendStartOrPrepare(false);
            } else {
                String message = StringResources.get("mobile_cast_copyrightissue");
                playbackController.showError(ZapBannerActivityRadio.this, message, R.string.iconWarning);
            }
        }

        // Reads the current event from the service; the local variable hides the field of the same
        // name. Stingray channels choose metadata type 2 and the rest type 3, while the stream
        // type is set to 2 in every case. The duration is the event's end time minus its start
        // time, so an event from 1000 to 4600 gives 3600. The method also announces the device
        // name and calls stopCasting on the overlay for cast-enabled channels, or startCasting
        // otherwise.
        public final MediaInfo buildMediaInfo(MediaItem media) {
            BasicTvChannelEvent currentEvent = radioServiceConnection.getService().getCurrentEvent();
            boolean isStingRay = currentChannel.isStingray();

            Logger4.debug("UC_CAST", String.format("url[%s] isStingRay[%s]", media.getUrl(), isStingRay));

            int streamType = isStingRay ? 2 : 3;

            if (currentChannel.isCastEnabled()) {
                playbackController.announceCast(castSession.getCastDevice().getFriendlyName());
                playbackController.stopCasting();
            } else {
                playbackController.startCasting();
            }

            String mimeType = media.getContentType();
            MediaMetadata metadata = new MediaMetadata(streamType);
            metadata.putString("com.google.android.gms.cast.metadata.TITLE", currentChannel.getTitle());
            addRadioMetadata(metadata);

            String imageUrl = ImageUrls.getImageUrl(currentChannel.getImages());
            metadata.addImage(new WebImage(Uri.parse(imageUrl)));

            long streamDuration = currentEvent.getEndTimeLong() - currentEvent.getStartTimeLong();

            return new MediaInfo.Builder(media.getUrl())
                    .setStreamType(2)
                    .setContentType(mimeType)
                    .setMetadata(metadata)
                    .setStreamDuration(streamDuration)
                    .build();
        }

        // Uses the currentEvent field, not the service's event, and does nothing unless the
        // connection is bound and that field is set. For Stingray channels the current broadcast
        // overwrites the TITLE that was set to the channel title, and the next broadcast goes into
        // SUBTITLE. Other channels put the channel title in ARTIST, the current broadcast in
        // ALBUM_TITLE and the next in ALBUM_ARTIST. A missing next event gives an empty string.
        public final void addRadioMetadata(MediaMetadata metadata) {
            if (radioServiceConnection.isBound() && currentEvent != null) {
                String currentBroadcast = localizeFormat("guide_radio_youarelistening", currentEvent.getTitle());
                String nextBroadcast = nextEvent != null
                        ? localizeFormat("guide_radio_comingnext", nextEvent.getTitle())
                        : "";
                String track;
                String album;

                if (currentChannel.isStingray()) {
                    track = "com.google.android.gms.cast.metadata.TITLE";
                    album = "com.google.android.gms.cast.metadata.SUBTITLE";
                } else {
                    metadata.putString("com.google.android.gms.cast.metadata.ARTIST", currentChannel.getTitle());
                    track = "com.google.android.gms.cast.metadata.ALBUM_TITLE";
                    album = "com.google.android.gms.cast.metadata.ALBUM_ARTIST";
                }

                metadata.putString(track, currentBroadcast);
                metadata.putString(album, nextBroadcast);
            }
        }
    };

    /**
     * Both volume keys are consumed on press and release alike, so the default key handling never
     * sees them. Volume changes only on ACTION_DOWN, which Android also repeats while a key is
     * held, giving one step per repeat.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    playbackController.increaseVolume();
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    playbackController.decreaseVolume();
                }
                return true;

            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Writes the text "null" when the activity has no intent.
     */
    public final void logOrigin(String place) {
        Intent intent = getIntent();
        String action = intent != null ? intent.getAction() : "null";
        Logger4.debug("UC_CAST", String.format("origin[%s] action[%s]", place, action));
    }

    /**
     * Must run after setContentView. current_event_info and next_event_info are optional and
     * null-checked, unlike info1 and info2. In the non-TV layout the overlay titles, the dates and
     * both info labels are hidden.
     */
    public final void bindViews() {
        surfaceContainer = (ViewGroup) findViewById(R.id.surfaceContainer);

        surfaceView = (SurfaceView) findViewById(R.id.zap_banner_surface);
        currentTitleView = (TextView) findViewById(R.id.current_event_title);
        currentTimeView = (TextView) findViewById(R.id.epgTimeMainScreen);

        progressSeek = (SeekBar) findViewById(R.id.progressSeek);
        progressSeek.setOnTouchListener((view, event) -> onSeekTouch(view, event));

        nextTitleView = (TextView) findViewById(R.id.next_event_title);
        logoView = (ImageView) findViewById(R.id.logo1);

        channelLogoOverlay = (ImageView) findViewById(R.id.channel_logo_overlay);

        currentTitleOverlay = (TextView) findViewById(R.id.current_event_title_overlay);
        nextTitleOverlay = (TextView) findViewById(R.id.next_event_title_overlay);

        currentDateView = (TextView) findViewById(R.id.current_event_date);
        nextDateView = (TextView) findViewById(R.id.next_event_date);

        TextView info1 = (TextView) findViewById(R.id.info1);
        TextView info2 = (TextView) findViewById(R.id.info2);

        String currentBroadcast = StringResources.get("guide_radio_youarelistening");
        String nextBroadcast = StringResources.get("guide_nowtv_next");

        info1.setText(currentBroadcast);
        info2.setText(nextBroadcast);

        TextView currentEventInfo = (TextView) findViewById(R.id.current_event_info);
        TextView nextEventInfo = (TextView) findViewById(R.id.next_event_info);

        if (currentEventInfo != null && nextEventInfo != null) {
            currentEventInfo.setText(currentBroadcast);
            currentEventInfo.append(": ");

            nextEventInfo.setText(nextBroadcast);
            nextEventInfo.append(": ");
        }

        if (!isTvLayout) {
            currentTitleOverlay.setVisibility(View.GONE);
            nextTitleOverlay.setVisibility(View.GONE);

            currentDateView.setVisibility(View.GONE);
            nextDateView.setVisibility(View.GONE);

            info1.setVisibility(View.GONE);
            info2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message from SessionTracker2's Mandarina info, or an empty one when there is none,
     * as a warning, and then sends sendStop2 to the tracker.
     */
    public final void showMandarinaMessage() {
        Logger4.debug("RADIO", "showMandarinaMessage");
        MandarinaInfo info = SessionTracker2.INSTANCE.getMandarinaInfo();
        String message = info != null ? info.getMessage() : "";
        playbackController.showError(this, message, R.string.iconWarning);

        TvBeatTracker.getInstance().sendStop2();
    }

    /**
     * Removing before adding keeps a single registration when this runs from both onResume and the
     * cast context callback. It does nothing until the cast context has arrived.
     */
    public final void registerCastSessionListener() {
        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
            castContext.getSessionManager().addSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    /**
     * The stop receiver is registered before binding. A failed bind leaves the bound flag false,
     * so the bound checks elsewhere skip the service.
     */
    public final void bindRadioService() {
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, stopFilter);

        Intent intent = new Intent(this, RadioPlayerService.class);
        radioServiceConnection.setBound(bindService(intent, radioServiceConnection, Context.BIND_AUTO_CREATE));
    }

    /**
     * The receiver is always unregistered, but the service is unbound and the player released only
     * when a bind had succeeded.
     */
    public final void unbindRadioService() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);

        if (radioServiceConnection.isBound()) {
            unbindService(radioServiceConnection);
            radioServiceConnection.setBound(false);

            releasePlayer();
        }
    }

    /**
     * The content description carries the same number, so accessibility services read the
     * percentage.
     */
    public final void setSeekProgressValue(int value) {
        progressSeek.setProgress(value);
        progressSeek.setContentDescription(String.valueOf(value));
    }

    /**
     * The shared CastContext is requested on a new single-thread executor. The Task success
     * listener, added without an executor, runs on the main thread, so it may touch views. On
     * failure the error is only logged and castContext stays null.
     */
    public final void initCastButton() {
        if (CastAvailability.isAvailable()) {
            CastContext.getSharedInstance(this, Executors.newSingleThreadExecutor())
                    .addOnSuccessListener(context -> onCastContextAvailable(context))
                    .addOnFailureListener(e -> Logger4.error(e));
        }
    }

    private void onCastContextAvailable(CastContext context) {
        castContext = context;
        MediaRouteButton mediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
        CastAvailability.setUpMediaRouteButton(this, mediaRouteButton);
        registerCastSessionListener();
    }

    /**
     * The listener is built only once. attachPlayer puts it on the surface and releasePlayer
     * removes it. A swipe right selects the previous channel, a swipe left the next one, and a tap
     * restarts the overlay timer.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initGestureListener() {
        if (gestureTouchListener == null) {
            gestureTouchListener = new SwipeGestureListener(this, new GestureListener() {

                @Override
                public void onSwipeRight() {
                    super.onSwipeRight();
                    moveToAdjacentChannel(false);
                }

                @Override
                public void onSwipeLeft() {
                    super.onSwipeLeft();
                    moveToAdjacentChannel(true);
                }

                @Override
                public void onSingleTap() {
                    super.onSingleTap();
                    playbackController.restartOverlayTimer();
                }
            });
        }
    }

    /**
     * The order matters: the layout is inflated before bindViews looks up views, the overlay
     * exists before any gesture fires, and the connection callback is set before onStart binds the
     * service.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logOrigin("onCreate()");

        FragmentBindingBase binding =
                (FragmentBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_radio_zap_banner);

        binding.setPresenter(ThemeHelper.INSTANCE);

        playbackController = new RadioPlayerOverlay(this, this);

        bindViews();
        initGestureListener();

        radioServiceConnection.setCallback(serviceConnectionCallback);

        initCastButton();
    }

    /**
     * The cast session is ended before the player is released, while castSession and the service
     * hooks are still in place.
     */
    @Override
    public void onDestroy() {
        if (!isTvLayout) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        endCastSession();
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logOrigin("onNewIntent");
        handleNewIntent(intent);
    }

    /**
     * Removes the cast listener and the EventBus registration, pairing with onResume.
     */
    @Override
    public void onPause() {
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);

        if (castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
        }

        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * If the last radio event or player state was an error, both sticky error events are removed
     * so a later registration does not replay them, and STOP is posted.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (lastPlayerState == RadioEvent.RADIO_PLAY_ERROR || lastPlaybackStatus == PlayerState.ERROR) {
            EventBus.getDefault().removeStickyEvent(RadioEvent.RADIO_PLAY_ERROR);
            EventBus.getDefault().removeStickyEvent(PlayerState.ERROR);
            EventBus.getDefault().post(RadioEvent.STOP);
        }

        getConfig().handleBack();
    }

    /**
     * Registering delivers the latest sticky RadioEvent, PlayerState and SubscriptionExpiredEvent
     * at once, which restores the overlay state on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        registerCastSessionListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        bindRadioService();
    }

    @Override
    public void onStop() {
        unbindRadioService();
        super.onStop();
    }

    @Override
    public void close() {
        onBackPressed();
    }

    /**
     * Posts PAUSE, which this activity also receives while registered and turns into the paused
     * state. Then it stops the remote client if casting, or pauses the service's playback
     * otherwise.
     */
    @Override
    public void pauseCurrentPlayback() {
        EventBus.getDefault().post(RadioEvent.PAUSE);

        if (isCastConnected()) {
            castSession.getRemoteMediaClient().stop();
        } else {
            radioServiceConnection.getService().pausePlayback();
        }
    }

    /**
     * Shows a connectivity dialog with the no-connection message, using ConnectionErrorAction for
     * this activity.
     */
    @Override
    public void restartCurrent() {
        DialogHelper.showConnectivityDialog(this,
                StringResources.get("message_noconnection"),
                new ConnectionErrorAction(this));
    }

    /**
     * Resets the shared ResumeGate before asking the service to show the current channel again.
     */
    @Override
    public void restartWithoutAnimation() {
        final ResumeGate resumeGate = ResumeGate.getInstance();
        resumeGate.reset();
        showCurrentChannel();
    }

    /**
     * Does nothing while the service is not bound.
     */
    @Override
    public void showCurrentChannel() {
        if (radioServiceConnection.isBound()) {
            radioServiceConnection.getService().showChannel(currentChannel);
        }
    }

    /**
     * While unbound, every channel is reported as allowed.
     */
    @Override
    public boolean isChannelRefused(Channel channel) {
        boolean available = radioServiceConnection.isBound();

        if (available) {
            return radioServiceConnection.getService().isPlaybackRefused(channel);
        } else {
            return false;
        }
    }

    /**
     * Unlike showCurrentChannel, this calls the service without a bound check.
     */
    @Override
    public void onChannelChanged(Channel channel) {
        currentChannel = channel;

        Logger4.log("Channel: " + channel.getName());

        radioServiceConnection.getService().showChannel(currentChannel);
    }

    /**
     * Compares channels by reference. Logos and EPG are refreshed only when the connection returns
     * a different object; a null channel is skipped.
     */
    public void refreshCurrentChannel() {
        if (!radioServiceConnection.isBound() || radioPlayer == null) {
            return;
        }

        Channel previous = currentChannel;
        currentChannel = radioServiceConnection.getChannel();

        if (currentChannel != null && currentChannel != previous) {
            playbackController.setChannel(currentChannel);
            updateLogos(currentChannel);
        }
    }

    /**
     * Refreshes unconditionally, unlike refreshCurrentChannel. It runs for every PlayerState event
     * and every successful event load, and ends by asking the service to refresh its notification
     * at once.
     */
    public void refreshPlaybackInfo() {
        if (!radioServiceConnection.isBound() || radioPlayer == null) {
            return;
        }

        currentChannel = radioServiceConnection.getChannel();
        updateLogos(currentChannel);
        playbackController.showChannel(currentChannel);

        radioServiceConnection.getService().refreshNotificationNow();
    }

    /**
     * Loads the same image URL into both logo views, then rebuilds the EPG from the service's
     * events.
     */
    public final void updateLogos(Channel channel) {
        String imageUrl = ImageUrls.getImageUrl(channel.getImages());
        ImageLoader.load(imageUrl, logoView);
        ImageLoader.load(imageUrl, channelLogoOverlay);

        updateEpg(radioServiceConnection
                .getService()
                .getChannelEvents());
    }

    /**
     * A null intent is treated as an empty action, so it never finishes the activity.
     */
    public final void handleNewIntent(Intent intent) {
        String actionType = intent != null ? intent.getAction() : "";

        if ("RadioPlayerServiceStopAction".equals(actionType)) {
            finish();
        }
    }

    /**
     * When it runs from onServiceConnected, the player is already set, so the attachView branch is
     * skipped. After hooking the surface, callbacks and touch listener, it picks the cast callback
     * if a session is connected. It then syncs the volume, refreshes the channel, clears the
     * surface and sets the message listener and the casting flag. It reads the service with no
     * null check.
     */
    public void attachPlayer() {
        if (radioPlayer == null) {
            radioPlayer = radioServiceConnection.getService().getPlayer();
            radioServiceConnection.getService().attachView(surfaceContainer);
        }

        if (radioPlayer != null) {
            radioPlayer.setVideoSurface(surfaceView);
            radioServiceConnection.setEventsCallback(channelListCallback);
        }

        surfaceView.setOnTouchListener(gestureTouchListener);
        radioServiceConnection.getService().setCastListener(radioPlayerCallback);

        if (castSession != null && castSession.isConnected()) {
            radioServiceConnection.getService().useCastCallback();
        }

        playbackController.syncVolumeFromSystem();

        refreshCurrentChannel();
        stopPlayback();

        radioServiceConnection.getService().setMessageListener(errorHandler);
        radioServiceConnection.getService().setCasting(isCastConnected());
    }

    /**
     * Tolerates a missing service and a missing player. It can run several times, from a service
     * disconnect, the stop broadcast, unbinding and onDestroy. It ends with radioPlayer null so
     * the refresh methods stop.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void releasePlayer() {
        RadioPlayerService service = radioServiceConnection.getService();

        if (radioPlayer != null) {
            radioPlayer.prepare();
            if (service != null) {
                service.rebindToSelf();
            }
            surfaceView.setOnTouchListener(null);
        }

        if (service != null) {
            service.useDefaultCallback();
            service.setCasting(false);
        }

        radioServiceConnection.setEventsCallback(null);
        if (service != null) {
            service.setCastListener(null);
        }

        radioPlayer = null;
    }

    public boolean isCastConnected() {
        return castSession != null && castSession.isConnected();
    }

    /**
     * endCurrentSession(true) also stops casting on the receiver. A registered session listener
     * then gets onSessionEnded and runs handleDisconnected.
     */
    public final void endCastSession() {
        if (castSession != null && castSession.isConnected()) {
            castContext.getSessionManager().endCurrentSession(true);

            TvBeatTracker.getInstance().sendStartOrPrepare(true);
        }
    }

    /**
     * Creates an ActivityHelper for this activity and calls its startLive.
     */
    public final void runActivityHelper() {
        new ActivityHelper(this).startLive();
    }

    /**
     * As a sticky main-thread subscriber, it also shows an expiry that was posted before
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionExpiredEvent event) {
        Logger4.debug("UC_VIDEO", getClass() + " subscription");
        playbackController.showSubscriptionExpired(this, event);
    }

    /**
     * Both fields hold the last event received and are read only in onBackPressed.
     */
    public RadioEvent lastPlayerState;

    public PlayerState lastPlaybackStatus;

    /**
     * Both error kinds show the Mandarina message before switching to the error state. A stop and
     * a pause both map to PAUSED, and any other command is only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RadioEvent event) {
        lastPlayerState = event;

        Logger4.debug("RADIO", event.command);

        switch (event) {
            case RADIO_PLAY_LOADING:
                playbackController.setPlayerState(PlayerState.LOADING);
                break;
            case RADIO_PLAY_READY:
                playbackController.setPlayerState(PlayerState.PLAYING);
                break;
            case RADIO_PLAY_ERROR:
            case RADIO_PLAY_ERROR_MANDARINA:
                showMandarinaMessage();
                playbackController.setPlayerState(PlayerState.ERROR);
                break;
            case RADIO_PLAY_STOPED:
            case PAUSE:
                playbackController.setPlayerState(PlayerState.PAUSED);
                break;
            default:
                Logger4.debug("ZBAR-onEvent", "Unknown state");
        }
    }

    /**
     * The playback info is refreshed before the overlay state is updated, so each state change
     * also reloads the channel, logos and EPG when a player is attached.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerState event) {
        Logger4.debug("RADIO.PCS", event.name());

        lastPlaybackStatus = event;

        refreshPlaybackInfo();

        switch (event) {
            case LOADING:
                playbackController.setPlayerState(PlayerState.LOADING);
                break;
            case PLAYING:
                playbackController.setPlayerState(PlayerState.PLAYING);
                break;
            case ERROR:
                showMandarinaMessage();
                playbackController.setPlayerState(PlayerState.ERROR);
                break;
            case PAUSED:
                playbackController.setPlayerState(PlayerState.PAUSED);
                break;
            default:
                Logger4.debug("ZBAR-onEvent", "Unknown state");
        }
    }

    /**
     * Runs on the progress bar's handler and reposts itself every 1000 ms with no end condition.
     * setEvent must be called before the first run. For a 30-minute event 15 minutes in, each tick
     * sets the progress from the event's integer percentage, for example 50.
     */
    public class ProgressUpdater implements Runnable {

        public BasicTvChannelEvent channelEvent;

        @Override
        public void run() {
            setSeekProgressValue(channelEvent.getIntPercentProgress());
            progressSeek.postDelayed(progressUpdater, 1000);
        }

        public ProgressUpdater setEvent(BasicTvChannelEvent event) {
            channelEvent = event;
            return this;
        }
    }
}
