package unnamed;

import com.uc.android.activity.ZapBannerActivity;

/**
 * "Try again" of the live player's no-connection dialog: resumes playback when the network is
 * back, otherwise shows the dialog again.
 */
public class ConnectivityCallback implements ResumeGate.ConnectivityRetryListener {

    private final ZapBannerActivity activity;

    public ConnectivityCallback(ZapBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (NetworkUtil.isConnected()) {
            activity.onConnectionRestored();
        } else {
            activity.onConnectionLost();
        }
    }

    @Override
    public void onDismissed() {
        // Closing the dialog keeps the player in offline mode.
    }
}
