/*
 * No-argument action that marks the overlay's bottom panel invisible when invoked.
 */
package unnamed

internal class SetBottomInvisibleAction(private val overlay: OverlayTransition) : Function0<Unit> {

    override fun invoke() = invokeAction()

    private fun invokeAction() {
        overlay.setBottomIsInvisible()
    }
}
