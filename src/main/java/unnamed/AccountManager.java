/*
 * A lazily created singleton that posts and clears the app's notifications on one channel. It also
 * builds the notification builders for radio, cast, cast start and reminders. The constructor
 * keeps the application context and gets the NotificationManager; on Android 8 and later it
 * creates the channel that every builder names. getInstance goes through init with the
 * application, so callers never need to call init first. Posting and clearing are skipped without
 * error when the NotificationManager is null, and the permission request is handed to a launcher
 * registered through PermissionManager.
 */
package unnamed;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ug.eon.android.R;

/**
 * The app's notifications: posting and clearing them, and the notification permission that
 * reminders need (Android 13+).
 */
public final class AccountManager {

    /**
     * Every builder names this channel id; on Android 8 and later a notification posted to a
     * channel that does not exist is not shown, which is why the constructor creates the channel.
     */
    public static final String CHANNEL_ID = "eon_notifications";

    private static AccountManager instance;

    private final Context context;
    private final NotificationManager notificationManager;

    private AccountManager(Context context) {
        // The application context is stored so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26. Creating a channel whose id already exists
        // does not override importance the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "EON", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * synchronized so that two threads cannot both see null and build two instances; once an
     * instance exists, later contexts are ignored.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
    }

    public static AccountManager getInstance() {
        // getInstance is not synchronized itself, but it goes through init, which is.
        init(UcApplication.getInstance());
        return instance;
    }

    public void showNotification(int id, Notification notification) {
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }

    public void showNotification(String tag, int id, NotificationCompat.Builder builder) {
        if (notificationManager != null) {
            // The tag and id together identify a notification, so the same id with a different tag
            // posts a separate one.
            notificationManager.notify(tag, id, builder.build());
        }
    }

    /** Foreground notification of the radio service: opens the radio guide, can stop the service. */
    public NotificationCompat.Builder withIntents(PendingIntent stopIntent, PendingIntent contentIntent) {
        // Ongoing keeps the user from swiping the notification away while the service runs;
        // stopping goes through the stop action.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.eon_logo_android)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, StringResources.get("general_stop"), stopIntent);
    }

    public NotificationStyles.Config buildConfig(boolean playing, com.uc.android.model.guide.Channel channel, PendingIntent playPauseIntent,
                                                 PendingIntent stopIntent, PendingIntent contentIntent, String epgInfo, android.graphics.Bitmap artwork) {
        return new NotificationStyles.Config(playing, channel, playPauseIntent, stopIntent, contentIntent, epgInfo, artwork);
    }

    /** The radio notification: channel name, what is on, play/pause and stop. */
    public void showNotification(int id, NotificationStyles.Config config) {
        // A null channel gives an empty title. The first action switches on playing: with playing
        // true it shows the pause icon and the general_pause label, otherwise play. Ongoing
        // follows playing, so only a paused notification can be swiped away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.eon_logo_android)
                .setContentTitle(config.channel != null ? config.channel.getName() : "")
                .setContentText(config.epgInfo)
                .setLargeIcon(config.artwork)
                .setContentIntent(config.contentIntent)
                .setOngoing(config.playing)
                .addAction(config.playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        StringResources.get(config.playing ? "general_pause" : "general_play"), config.playPauseIntent)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, StringResources.get("general_stop"), config.stopIntent);
        // This goes through the Notification overload, so it is also skipped when there is no
        // NotificationManager.
        showNotification(id, builder.build());
    }

    /** The cast notification: what is cast, play/pause, disconnect; tapping opens the player. */
    public NotificationCompat.Builder createCastNotification(boolean playing, String title, String description, android.graphics.Bitmap artwork,
                                                             PendingIntent playPauseIntent, PendingIntent disconnectIntent, PendingIntent contentIntent) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.eon_logo_android)
                .setContentTitle(title)
                .setContentText(description)
                .setLargeIcon(artwork)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        StringResources.get(playing ? "general_pause" : "general_play"), playPauseIntent)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, StringResources.get("general_disconnect"), disconnectIntent);
    }

    /** Shown while a cast session starts: only the disconnect action. */
    public NotificationCompat.Builder createDisconnectNotification(boolean ongoing, PendingIntent disconnectIntent) {
        // No title or text is set, and the caller chooses whether the notification can be
        // dismissed.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.eon_logo_android)
                .setOngoing(ongoing)
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, StringResources.get("general_disconnect"), disconnectIntent);
    }

    /** Removes all notifications of the app (e.g. after a profile switch). */
    public void clear() {
        if (notificationManager != null) {
            // cancelAll removes only notifications posted by this app.
            notificationManager.cancelAll();
        }
    }

    /** Notifications cannot be posted yet: the runtime permission is missing. */
    public boolean isNotificationPermissionMissing() {
        // Below Android 13 there is no runtime notification permission, so there it is never
        // reported missing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    /** Registers the permission request of the host; call while the host is being created. */
    public ActivityResultLauncher<String> registerLauncher(PermissionCallbacks callbacks) {
        return PermissionManager.getInstance().registerLauncher(callbacks);
    }

    /** A reminder notification that opens contentIntent when tapped. */
    public NotificationCompat.Builder createNotification(String title, PendingIntent contentIntent) {
        // Auto-cancel removes the reminder once it is tapped; the priority applies only below
        // Android 8, where channels do not exist.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.eon_logo_android)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }

    /** Shows the login screen over the activity. */
    public void showLogin(AppCompatActivity activity) {
        // A null activity is ignored.
        if (activity != null) {
            new ActivityHelper(activity).launchLoginFlow();
        }
    }

    /** Asks for the notification permission when it is missing. */
    public void requestNotificationPermission(Context context, ActivityResultLauncher<String> launcher) {
        // Nothing is launched when the permission is granted, on Android below 13, or when no
        // launcher was registered.
        if (isNotificationPermissionMissing() && launcher != null) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
