/*
 * No-argument action that marks the overlay's bottom panel visible when invoked.
 */
package unnamed

internal class SetBottomVisibleAction(private val overlay: OverlayTransition) : Function0<Unit> {
    override fun invoke() = invokeAction()

    private fun invokeAction() {
        overlay.setBottomIsVisible()
    }

}
