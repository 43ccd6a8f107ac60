/*
 * Checks and requests the draw-over-other-apps permission for a ComponentActivity. The result
 * launcher is registered at construction, so the helper must be created before the activity is
 * started. requestOverlayPermission opens the system settings screen for this package. When that
 * screen returns, the callback checks the permission again and either reports an error or runs
 * startPipIfNotRunning.
 */
package unnamed

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class OverlayPermissionHelper(
    val activity: ComponentActivity,
    startPipIfNotRunning: () -> Unit,
    errorMessageCallback: (String) -> Unit,
) {
    /**
     * The runtime overlay permission exists only from API 23 (M); below that it counts as granted.
     */
    val supportsOverlay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    /**
     * The result code is ignored and the permission state is read again after settings closes.
     */
    var settingsLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (!canDrawOverlays()) {
            errorMessageCallback("Required permission is not granted. Please restart the app and grant required permission.")
        } else startPipIfNotRunning.invoke()
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun createOverlayIntent(): Intent? {
        return if (supportsOverlay) {
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName),
            )
        } else {
            // With a null intent, requestOverlayPermission launches nothing, so neither callback
            // runs.
            null
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun canDrawOverlays(): Boolean {
        return if (supportsOverlay) Settings.canDrawOverlays(activity) else true
    }

    fun requestOverlayPermission() {
        createOverlayIntent()?.let { settingsLauncher.launch(it) }
    }

    companion object
}
