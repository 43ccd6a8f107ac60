/*
 * Confirmation dialog whose yes and no buttons each log an analytics event and then dismiss it.
 */
package unnamed

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.ug.eon.android.R

/**
 * Dialog asking the user to confirm deleting a profile.
 */
class DeleteProfileSheet : DialogViewBase() {
    interface ConfirmListener {
        fun onConfirmed(confirmed: Boolean) {}
    }

    override fun bind(builder: DialogBuilder) {
        super.bind(builder)
        // Button texts come from the builder, and each call is skipped when its view is absent.
        cancelView()?.setText(builder.getCancelText())
        okView()?.setText(builder.getOkText())
        okView()?.setOnClickListener { view: View -> onYesClicked(view) }
        cancelView()?.setOnClickListener { view: View -> onNoClicked(view) }
    }

    fun onYesClicked(view: View?) {
        Analytics.logEvent(TrackingEvent.DELETE_PROFILE_YES)
        // Notifies the close listener, if one is set, before the dialog is dismissed.
        closeListener()?.onDismiss()
        dismiss()
    }

    private fun onNoClicked(view: View) {
        Analytics.logEvent(TrackingEvent.DELETE_PROFILE_NO)
        // Plays the click animation on the pressed button before dismissing.
        view.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.image_click))
        dismiss()
    }
}
