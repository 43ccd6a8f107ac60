/*
 * No-argument action that marks the overlay's top panel visible.
 */
package unnamed

internal class SetTopVisibleAction(private val overlay: OverlayTransition) : Function0<Unit> {

    override fun invoke() = invokeAction()

    private fun invokeAction() {
        overlay.setTopIsVisible()
    }
}
