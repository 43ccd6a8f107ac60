/*
 * Sign-out dialog: OK dismisses it, clears session and guide state, refreshes data and relaunches
 * the start screen.
 */
package unnamed

import android.content.Intent
import com.uc.android.activity.StartActivity

class SignOutItem : DialogViewBase() {
    override fun bind(options: DialogBuilder) {
        super.bind(options)
        initViews()
        initStyles()

        okView()?.text = options.getOkText()
        okView()?.setOnClickListener {
            dismiss()
            signOut()
        }
    }

    private fun signOut() {
        SettingsFlags.setAppStartedAfterError(true)
        AuthDataStore().clearSession()
        GuideViewModel().reset()
        EonDataController.refresh()

        val intent = Intent(activity, StartActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so the user cannot navigate back
        // into signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity?.startActivity(intent)
    }
}
