/*
 * UI helper for the player screen. It shows error overlays and dialogs only while the activity is
 * active, and it shows or hides system bars through WindowInsetsControllerCompat. It also toggles
 * mute on the music stream, saving the volume before a mute in the default store and restoring it
 * on unmute. setOverlay must be called before showErrorOverlay or showError, since the overlay is
 * used without a null check.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.uc.android.model.eventbus.SubscriptionExpiredEvent;
import com.ug.eon.android.R;

public class PlayerUiHelper {
    public CastPlaybackViews controller;
    public ErrorOverlay overlay;

    public static void hideSystemUi(final WindowInsetsControllerCompat controller) {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public ErrorOverlay getOverlay() {
        return this.overlay;
    }

    /**
     * Reads the value stored by savePreviousVolume under the same key.
     */
    public final int getPreviousVolume() {
        return EonDataController.getDefaultStore().getInt("previous_volume");
    }

    public final void muteStream(AudioManager mediaSession) {
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 on, -100 is ADJUST_MUTE on stream 3 (STREAM_MUSIC); flag 0 shows no
            // volume UI.
            mediaSession.adjustStreamVolume(3, -100, 0);
        } else {
            mediaSession.setStreamMute(3, true);
        }
    }

    public final void savePreviousVolume(int outState) {
        EonDataController.getDefaultStore().putInt("previous_volume", outState);
    }

    public void applyTopOverlayInsets(final Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, activity.findViewById(R.id.topOverlay)).show(WindowInsetsCompat.Type.statusBars());
    }

    public void initController(final AppCompatActivity activity) {
        this.controller = new CastPlaybackViews(activity);
    }

    public void setOverlay(final ErrorOverlay overlay) {
        this.overlay = overlay;
    }

    public void setEnabledAlpha(final View v, final boolean enabled, final float alpha) {
        v.setEnabled(enabled);
        v.setAlpha(alpha);
    }

    public void setEnabledClickable(final View v, final boolean enabled) {
        v.setEnabled(enabled);
        v.setClickable(enabled);
    }

    public void showAlert(final AppCompatActivity activity, String title, String message) {
        DialogHelper.showDefaultDialog(activity, title, message);
    }

    public void showError(final Activity activity, final String errorMessage, final int code) {
        // Passes an empty title, so the overlay uses the default playback error title.
        this.showErrorOverlay(activity, errorMessage, "", code);
    }

    public void showErrorOverlay(final Activity activity, String message, String title, final int code) {
        // Nothing is shown for an activity that ActivityUtils.isActive rejects.
        if (ActivityUtils.isActive(activity)) {
            if (TextUtils.isEmpty(title)) {
                title = StringResources.get("error_playback_general_title");
            }
            if (TextUtils.isEmpty(message)) {
                message = StringResources.get("message_streaming_error_description");
            }
            Logger4.debug("UC_VIDEO_EXO.showErrorOverlay()", String.format("message[%s]", message));
            this.getOverlay().setTitle(title).setMessage(message).setErrorCode(code).show();
        }
    }

    public void showStreamingError(final Activity activity, String message, final boolean translate) {
        // Skipped while the ResumeGate dialog is showing, so two dialogs are not stacked.
        final Dialog dialog = ResumeGate.getInstance().getDialog();
        final boolean dialogShowing = dialog != null && dialog.isShowing();
        if (ActivityUtils.isActive(activity) && !dialogShowing) {
            final String title = StringResources.get("message_streaming_error_title");
            if (translate) {
                // With translate set, the message is treated as a string key and looked up.
                message = StringResources.get(message);
            }
            DialogHelper.showDefaultDialog(activity, title, message);
        }
    }

    public void showSubscriptionExpired(final Activity activity, final SubscriptionExpiredEvent subscriptionExpiredEvent) {
        if (ActivityUtils.isActive(activity)) {
            DialogHelper.showSubscriptionExpiredDialog(activity, subscriptionExpiredEvent);
        }
    }

    public void hideStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 on, content may extend into the display cutout on the short edges.
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        View statusBar = activity.findViewById(R.id.statusBar);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), statusBar);
        // The bars are hidden 10 ms later, posted on the status bar view rather than run at once.
        statusBar.postDelayed(() -> PlayerUiHelper.hideSystemUi(controller), 10L);
    }

    /**
     * Returns 0 after muting; after unmuting it restores the saved volume and returns it times
     * 100, e.g. a saved 7 gives 700.
     */
    public int toggleMute(final AudioManager mediaSession) {
        final int streamVolume = mediaSession.getStreamVolume(3);
        // A nonzero volume is saved before muting, so unmuting can restore it.
        if (streamVolume != 0) {
            this.savePreviousVolume(streamVolume);
            this.muteStream(mediaSession);
            return 0;
        }
        final int previousVolume = this.getPreviousVolume();
        this.unmuteStream(mediaSession);
        // The saved volume is set explicitly after unmuting.
        mediaSession.setStreamVolume(3, previousVolume, 0);
        return previousVolume * 100;
    }

    public final void unmuteStream(final AudioManager mediaSession) {
        if (Build.VERSION.SDK_INT >= 23) {
            mediaSession.adjustStreamVolume(3, 100, 0);
        } else {
            mediaSession.setStreamMute(3, false);
        }
    }
}
