/*
 * No-argument action that marks the overlay's top panel invisible when invoked.
 */
package unnamed

internal class SetTopInvisibleAction(private val overlay: OverlayTransition) : Function0<Unit> {

    override fun invoke() = invokeAction()

    private fun invokeAction() {
        overlay.setTopIsInvisible()
    }
}
