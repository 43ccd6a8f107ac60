package unnamed

import com.uc.android.activity.ZapBannerActivityOnDemand

/**
 * "Try again" of the no-connection dialog on the VOD player restarts playback where it stopped.
 */
class ConnectivityDialogListener(private val activity: ZapBannerActivityOnDemand) : ResumeGate.ConnectivityRetryListener {
    override fun onConfirm() {
        activity.onRetry()
    }

    override fun onDismissed() {
    }
}
