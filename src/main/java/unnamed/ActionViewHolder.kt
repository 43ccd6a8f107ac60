/*
 * Sets up a list row's action button from the row view's content description: one value makes it
 * send logs, another makes it enter passive mode. Each action then confirms with a long toast on
 * the view's context. The actions are static, so code can call them without a holder.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.uc.android.customcontrolls.UCButton
import com.uc.android.util.debug.LogSender
import com.ug.eon.android.R
import java.lang.ref.WeakReference

class ActionViewHolder(view: View, item: WeakReference<ListItem>) : ItemViewHolder(view, item) {
    val actionButton: UCButton = itemView.findViewById(R.id.actionButton)

    init {
        // Any other description leaves the button's text and click listener as the layout set
        // them.
        if (itemView.contentDescription == "send_logs") {
            actionButton.setText("Send Logs")
            actionButton.setOnClickListener { sendLogs(view = view, it) }
        } else if (itemView.contentDescription == "enter_passive_mode") {
            actionButton.setText("Enter Passive mode")
            actionButton.setOnClickListener { enterPassiveMode(view, it) }
        }
    }

    companion object {
        @JvmStatic
        fun sendLogs(view: View, clickedView: View?) {
            LogSender().sendLogs()
            Toast.makeText(view.context, "Logs sent", Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun enterPassiveMode(view: View, clickedView: View?) {
            ProfileStorage.enterPassiveMode()
            Toast.makeText(view.context, "Passive mode active", Toast.LENGTH_LONG).show()
        }
    }
}
