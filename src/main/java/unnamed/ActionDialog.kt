/*
 * Dialog whose action view, once views are initialised, dismisses the dialog on click and, only
 * for the default dialog type, passes a null result to the result listener.
 */
package unnamed

import android.view.View

class ActionDialog : DialogViewBase() {

    override fun setupDialog(options: DialogBuilder) {
        super.setupDialog(options)
        initViews()
        val actionView = actionView
        // If actionView is still null after initViews, no click handler is attached.
        actionView?.setOnClickListener(View.OnClickListener { view -> onDialogClick(view) })
    }

    private fun onDialogClick(view: View) {
        dismiss()
        if (dialogType === DialogType.DEFAULT_DIALOG) {
            val resultListener = resultListener
            resultListener
                    ?.onResult(
                            null
                    )
        }
    }
}
