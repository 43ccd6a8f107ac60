package unnamed

import android.app.Activity

/**
 * "Try again" of the no-connection dialog on the next-episode screen starts the screen afresh,
 * which loads the episode and its countdown again.
 */
class ConnectivityRetryCallback(private val activity: Activity) : ResumeGate.ConnectivityRetryListener {
    override fun onConfirm() {
        activity.recreate()
    }

    override fun onDismissed() {
    }
}
