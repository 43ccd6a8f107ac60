/*
 * Callbacks a dialog's owner implements for confirm, cancel and dismiss.
 */
package unnamed

interface DialogCallbacks {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}
