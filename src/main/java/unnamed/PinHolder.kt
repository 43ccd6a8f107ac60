/*
 * Shows the change-PIN row of the settings list: the old and new PIN inputs, a message line and a
 * confirm button, all labelled from StringResources when the holder is created. Pressing confirm
 * checks the new PIN's length locally and only then sends both PINs to the household repository,
 * whose callback writes the outcome into the message line.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.uc.android.model.user.Pin
import com.ug.eon.android.R
import java.lang.ref.WeakReference

/**
 * Changes the household PIN on the server; the new PIN is stored locally once the server accepts
 * it (HouseholdRepository.changePin).
 */
class PinHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    private val oldPinInput: EditText = view.findViewById(R.id.pinOldInput)
    private val newPinInput: EditText = view.findViewById(R.id.pinNewInput)
    private val messageView: TextView = view.findViewById(R.id.pinMessage)
    private val confirmButton: Button = view.findViewById(R.id.pinConfirmButton)

    init {
        oldPinInput.hint = StringResources.getTextFor("settings_changepin_old")
        newPinInput.hint = StringResources.getTextFor("settings_changepin_new")
        confirmButton.text = StringResources.getTextFor("settings_changepin")
        confirmButton.setOnClickListener { changePin() }
    }

    private fun changePin() {
        val newPin = newPinInput.text.toString()
        // Only the length is checked here: "123" or "12345" shows the error without any server
        // call, while the old PIN is left for the server to judge.
        if (newPin.length != PIN_LENGTH) {
            messageView.text = StringResources.getTextFor("settings_changepin_error")
            return
        }
        val pin = Pin(oldPinInput.text.toString(), newPin)
        UcApplication.getInstance().getEventBus().getHouseholdRepository().changePin(pin, object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                // Empties both inputs after the server accepts the change, so the old values are
                // not left on screen.
                oldPinInput.text.clear()
                newPinInput.text.clear()
                messageView.text = StringResources.getTextFor("settings_changepin_success")
            }

            override fun onError(error: ApiError) {
                messageView.text = StringResources.getTextFor("settings_changepin_error")
            }
        })
    }

    companion object {
        private const val PIN_LENGTH = 4
    }
}
