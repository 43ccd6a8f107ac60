package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Requests the notification permission the live player needs for its PiP/playback notification.
 */
public final class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must run while the host is being created (before it is started).
     */
    public ActivityResultLauncher<String> registerLauncher(PermissionCallbacks callbacks) {
        return callbacks.getHost().registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (Boolean.TRUE.equals(granted)) {
                callbacks.onPermissionGranted();
            } else {
                callbacks.onPermissionDenied();
            }
        });
    }

    /**
     * Launches the request when the permission is not granted yet; below Android 13 notifications
     * need no runtime grant.
     */
    public void requestPermission(Activity activity, ActivityResultLauncher<String> launcher) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    public void handlePermissionDenied(Activity activity) {
        Logger4.warn("PermissionManager", "Notification permission denied in " + activity.getClass().getSimpleName());
    }
}
