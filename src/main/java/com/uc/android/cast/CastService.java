/*
 * Started service that keeps a notification for an active cast session and turns EventBus string
 * commands into player actions. startCastService stores the VideoPlayer in a static field and
 * passes the item name, description and image URL; onStartCommand registers with EventBus, copies
 * those extras, refreshes the notification and marks the session connected. The CastController and
 * player are static, shared by initCastController, getPlayingItemId and the notification builder.
 * The item image loads asynchronously and the notification is reposted when it arrives, with a
 * placeholder when there is no URL or the load fails. Disconnect, stop and release commands clear
 * the connected flag.
 */
package com.uc.android.cast;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.uc.android.activity.ZapBannerActivity;
import com.uc.android.activity.ZapBannerActivityRadio;
import com.uc.android.activity.ZapBannerActivityOnDemand;
import com.uc.android.player.radioplayer.NotificationsActionReceiver;
import com.ug.eon.android.R;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CastController;
import unnamed.ImageLoadCallback;
import unnamed.VideoPlayer;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UcApplication;
import unnamed.SessionTracker;
import unnamed.ContentType2;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader;
import unnamed.AccountManager;
import unnamed.Logger4;
import unnamed.ImageOptions;
import unnamed.ServiceUtils;

public class CastService extends Service {

    public static final String ITEM_NAME = "ITEM_NAME";
    public static final String ITEM_DESCRIPTION = "ITEM_DESCRIPTION";
    public static final String ITEM_URL = "ITEM_URL";
    /**
     * These command strings are also used as actions on NotificationsActionReceiver intents and as
     * the EventBus events handled by onEvent.
     */
    public static final String PAUSE_CAST = "PAUSE_CAST";
    public static final String PLAY_CAST = "PLAY_CAST";
    public static final String DISCONNECT_CAST = "DISCONNECT_CAST";
    public static final String STOP_CAST = "STOP_CAST";
    public static final String RELEASE_CAST = "RELEASE_CAST";

    private static final String TAG = "UC_CAST_Service";
    private static final String START_SERVICE_ACTION = "start_service_action";
    /**
     * The same id is used for startForeground and for every later showNotification.
     */
    private static final int BASE_ID = 41;
    /**
     * Gives request codes 121 for the disconnect broadcast and 122 for play/pause, keeping those
     * two PendingIntents distinct.
     */
    private static final int REQUEST_CODE_OFFSET = 80;
    /**
     * Set true on every onStartCommand and false on disconnect, stop, release and onDestroy.
     */
    public static boolean connected = false;

    public static CastController castController;
    public static VideoPlayer player;

    public String itemName;
    public String itemDescription;
    public String itemUrl;

    public CastService() {
    }

    public static void startCastService(final Context context, final String itemName, final String itemDescription, final String itemUrl, final VideoPlayer videoPlayer) {
        Logger4.debug(TAG, "start cast service ");
        final Intent intent = new Intent(context, CastService.class);
        intent.putExtra(ITEM_NAME, itemName);
        intent.putExtra(ITEM_DESCRIPTION, itemDescription);
        intent.putExtra(ITEM_URL, itemUrl);
        // The player is stored before the service starts so the notification builder can use it.
        CastService.player = videoPlayer;
        intent.setAction(START_SERVICE_ACTION);
        ServiceUtils.startServiceSafely(context, intent);
    }

    /**
     * Returns null when the activity is already gone. The first call builds the controller; later
     * calls reattach the same instance to the new context, tracker and content type.
     */
    public static VideoPlayer initCastController(final WeakReference<AppCompatActivity> activity, final SessionTracker sessionTracker, final ContentType2 contentType) {
        Logger4.debug(TAG, "initCastController");
        final Context context = activity.get();
        if (context == null) return null;
        if (castController == null) castController = new CastController(activity.get(), sessionTracker, contentType);
        else castController.reattach(context, sessionTracker, contentType);
        return castController;
    }

    /**
     * Only drops the reference; the next initCastController builds a new controller.
     */
    public static void releaseCastController() {
        castController = null;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(final boolean connected) {
        CastService.connected = connected;
    }

    /**
     * Returns -1 when not connected or when either static is missing; otherwise the id of the
     * player's asset.
     */
    public static long getPlayingItemId() {
        if (!CastService.connected) return -1;
        if (castController != null && player != null) return player.getAsset().getId();
        return -1;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger4.debug(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // startForeground is called only while the app is in the foreground, with the
        // disconnect-only notification.
        if (UcApplication.getInstance().isInForeground()) {
            startForeground(BASE_ID, buildDisconnectNotification());
        }
        // The check keeps repeated start commands from registering the service twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (intent != null && intent.getAction() != null) {
            final String intentAction = intent.getAction();
            Logger4.debug(TAG, "onStartCommand -> action: " + intentAction);
            if (START_SERVICE_ACTION.equals(intentAction)) {
                itemName = intent.getStringExtra(ITEM_NAME);
                itemDescription = intent.getStringExtra(ITEM_DESCRIPTION);
                itemUrl = intent.getStringExtra(ITEM_URL);
                refreshNotification();
            }
        }
        // Runs for every start, including a null intent or an unknown action.
        setConnected(true);
        return super.onStartCommand(intent, flags, startId);
    }

    public final void refreshNotification() {
        Logger4.debug(TAG, "refresh notification");
        // Without a URL the placeholder is posted at once; otherwise the image loader posts either
        // the loaded bitmap or the placeholder later.
        if (itemUrl == null) {
            postNotification(BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_vod_asset));
            return;
        }
        final ImageLoadCallback notifyTarget = new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final ImageOptions.LoadedFrom source) {
                CastService.setNotificationBitmap(CastService.this, bitmap);
            }

            @Override
            public void onLoadFailed(final Exception e, final Drawable drawable) {
                CastService.setNotificationBitmap(CastService.this, BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_vod_asset));
            }

            @Override
            public void onLoadCleared(final Drawable drawable) {
            }
        };
        ImageLoader.load(itemUrl, notifyTarget);
    }

    public static void setNotificationBitmap(final CastService castService, final Bitmap bitmap) {
        castService.postNotification(bitmap);
    }

    public final void postNotification(final Bitmap bitmap) {
        final AccountManager notificationManager = AccountManager.getInstance();
        notificationManager.showNotification(BASE_ID, buildNotification(itemName, itemDescription, bitmap));
    }

    public final Notification buildNotification(final String itemName, final String itemDescription, final Bitmap bitmap) {
        Notification notification;
        // The full notification needs both the controller and the player; otherwise only the
        // disconnect notification is built.
        if (castController != null && player != null) {
            final Intent intent = new Intent(this, NotificationsActionReceiver.class);
            intent.setAction(DISCONNECT_CAST);
            final Intent intent1 = new Intent(this, NotificationsActionReceiver.class);
            Intent openContentIntent = null;
            switch (castController.getMediaType()) {
                case TV:
                    openContentIntent = new Intent(this, ZapBannerActivity.class);
                    // For TV, event and channel ids are added only when they are non-zero.
                    if (castController.getCurrentEventId() != 0) {
                        openContentIntent.putExtra("currentlyPlayingEvent", castController.getCurrentEventId());
                    }
                    if (castController.getCurrentChannelId() != 0) {
                        openContentIntent.putExtra("mCurrentChannelId", castController.getCurrentChannelId());
                    }
                    openContentIntent.putExtra("returnFromCAstNotification", true);
                    openContentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case ON_DEMAND:
                    openContentIntent = new Intent(this, ZapBannerActivityOnDemand.class);
                    openContentIntent.putExtra("vod_item", player.getAsset());
                    openContentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case RADIO:
                    openContentIntent = new Intent(this, ZapBannerActivityRadio.class);
                    openContentIntent.putExtra("GuideActivity.Action", "radio");
                    openContentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                default:
                    Logger4.info("Unknown castController type");
                    break;

            }

            // FLAG_MUTABLE is added from Android 12 on, where a PendingIntent must declare its
            // mutability; FLAG_CANCEL_CURRENT replaces any earlier one with the same request code.
            final PendingIntent openContentPendingIntent = PendingIntent.getActivity(this, 0, openContentIntent, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
            // The play/pause action is fixed when the notification is built: a playing player gets
            // PAUSE_CAST, any other state PLAY_CAST.
            if (player.isPlaying()) intent1.setAction(PAUSE_CAST);
            else intent1.setAction(PLAY_CAST);
            final PendingIntent discPIntent = PendingIntent.getBroadcast(this, REQUEST_CODE_OFFSET + 41, intent, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
            final PendingIntent playPausePIntent = PendingIntent.getBroadcast(this, REQUEST_CODE_OFFSET + 42, intent1, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));

            notification = AccountManager.getInstance()
                .createCastNotification(castController.isPlaying(), itemName, itemDescription, bitmap, playPausePIntent, discPIntent, openContentPendingIntent)
                .build();
        } else {
            notification = buildDisconnectNotification();
        }
        return notification;
    }

    public final Notification buildDisconnectNotification() {
        final Intent intent = new Intent(this, NotificationsActionReceiver.class);
        intent.setAction(DISCONNECT_CAST);
        // Uses the same request code as the full notification's disconnect action, so each build
        // replaces the other's PendingIntent.
        final PendingIntent disconnectPI = PendingIntent.getBroadcast(this, REQUEST_CODE_OFFSET + 41, intent, PendingIntent.FLAG_CANCEL_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        return AccountManager.getInstance().createDisconnectNotification(false, disconnectPI).build();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(final String event) {
        switch (event) {
            case PAUSE_CAST:
                Logger4.debug(TAG, "Pause cast inside service");
                player.pause();
                break;
            case PLAY_CAST:
                Logger4.debug(TAG, "Play cast inside service");
                player.play();
                break;
            case DISCONNECT_CAST:
                Logger4.debug(TAG, "DISCONNECT CAST");
                if (castController != null) castController.disconnect();
                setConnected(false);
                stopSelf();
                break;
            case STOP_CAST:
                Logger4.debug(TAG, "STOP CAST");
                if (castController != null) castController.stopRemote();
                setConnected(false);
                stopSelf();
                break;
            case RELEASE_CAST:
                Logger4.debug(TAG, "RELEASE CAST");
                if (castController != null) castController.release();
                setConnected(false);
                releaseCastController();
                break;
            default:
                Logger4.debug(TAG, "Unknown action");
                break;

        }
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        Logger4.debug(TAG, "onTaskRemoved");
        // Removing the app's task releases the cast controller before the default handling.
        onEvent(RELEASE_CAST);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        Logger4.debug(TAG, "onDestroy");
        // Clears the flag and unregisters from EventBus so no command reaches a destroyed service.
        CastService.setConnected(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
