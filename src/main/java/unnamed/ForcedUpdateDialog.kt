package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * The app-update prompts of the start screen: a blocking one when this version is below the
 * minimum the backend accepts, an optional one when a newer version exists. Update opens the
 * app's store page.
 */
class ForcedUpdateDialog {

    fun showBlocking(activity: Activity) {
        DialogHelper.showForceUpdateDialog(activity, object : ResumeGate.UpdateDialogListener {
            override fun onUpdate() = openStore(activity)
        })
    }

    fun showOptional(activity: Activity, onContinue: Runnable) {
        DialogHelper.showOptionalUpdateDialog(activity, object : ResumeGate.UpdateDialogListener {
            override fun onUpdate() = openStore(activity)
            override fun onLater() = onContinue.run()
        })
    }

    private fun openStore(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger4.warn("ForcedUpdateDialog", "No store app: " + e.message)
        }
    }
}
