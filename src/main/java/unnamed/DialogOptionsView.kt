/*
 * Labels the two buttons with the builder's cancel and OK texts and reports the chosen text to
 * resultListener. Button clicks clear the dismiss listener first, so a result is reported only
 * once.
 */
package unnamed

class DialogOptionsView : DialogViewBase() {

    override fun bind(options: DialogBuilder) {
        super.bind(options)

        leftButton?.text = options.cancelText
        rightButton?.text = options.okText

        leftButton?.setOnClickListener {
            dialog?.setOnDismissListener(null)
            dismiss()
            (resultListener)?.onResult(options.cancelText)
        }
        rightButton?.setOnClickListener {
            dialog?.setOnDismissListener(null)
            dismiss()
            (resultListener)?.onResult(options.okText)
        }
        // A dismissal not caused by a button, for example a back press, reports the cancel text.
        dialog?.setOnDismissListener {
            dismiss()
            (resultListener)?.onResult(options.cancelText)
        }
    }
}
