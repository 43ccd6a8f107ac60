package unnamed;

import androidx.activity.result.ActivityResultCaller;

/**
 * Result of a runtime-permission request registered on a host (activity or fragment) through
 * {@link PermissionManager#registerLauncher(PermissionCallbacks)}.
 */
public interface PermissionCallbacks {

    ActivityResultCaller getHost();

    void onPermissionGranted();

    default void onPermissionDenied() {
        Logger4.debug("PermissionCallbacks", "Permission denied by the user");
    }
}
