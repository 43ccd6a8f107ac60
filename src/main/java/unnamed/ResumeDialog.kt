/*
 * Builds a new popup on each show call: a vertical card with the progress text and two buttons,
 * centred over the anchor's window. Each button runs its callback and then dismisses the popup, so
 * onConfirm or onCancel always comes before onDismiss.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * Asks whether to continue a VOD asset from where it was left ([DialogCallbacks.onConfirm]) or
 * to play it from the start ([DialogCallbacks.onCancel]); [DialogCallbacks.onDismiss] follows
 * either answer, or a tap outside.
 */
class ResumeDialog(
    private val activity: Activity,
    private val watchedProgress: String,
    private val callbacks: DialogCallbacks
) {
    fun show(anchor: View) {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ThemeHelper.getColor(com.ug.eon.android.R.string.backgroundCard))
            // Padding is in pixels, not density-independent units.
            setPadding(32, 32, 32, 32)
        }
        // Created focusable, so the popup takes key input while it is shown.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        content.addView(TextView(activity).apply { text = watchedProgress })
        content.addView(Button(activity).apply {
            text = StringResources.getString("zapbanner_nextepisode_message_button_continue")
            setOnClickListener { callbacks.onConfirm(); popup.dismiss() }
        })
        content.addView(Button(activity).apply {
            text = StringResources.getString("ondemand_detailedscreen_play_from_start")
            setOnClickListener { callbacks.onCancel(); popup.dismiss() }
        })
        popup.setOnDismissListener { callbacks.onDismiss() }
        // The anchor only supplies the window; the popup sits at its centre with no offset.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}
