package unnamed;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

/**
 * The app's notifications: posting and clearing them, and the notification permission that
 * reminders need (Android 13+).
 */
public final class AccountManager {

    public static final String CHANNEL_ID = "eon_notifications";

    private static AccountManager instance;

    private final Context context;
    private final NotificationManager notificationManager;

    private AccountManager(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "EON", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
    }

    public static AccountManager getInstance() {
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
            notificationManager.notify(tag, id, builder.build());
        }
    }

    /** Removes all notifications of the app (e.g. after a profile switch). */
    public void clear() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /** Notifications cannot be posted yet: the runtime permission is missing. */
    public boolean isLoggedOut() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    public boolean isLoggedIn() {
        return isLoggedOut();
    }

    /** Registers the permission request of the host; call while the host is being created. */
    public ActivityResultLauncher<String> registerLauncher(PermissionCallbacks callbacks) {
        return PermissionManager.getInstance().registerLauncher(callbacks);
    }

    /** Asks for the notification permission when it is missing. */
    public void requestLogin(Context context, ActivityResultLauncher<String> launcher) {
        if (isLoggedOut() && launcher != null) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
