/*
 * Adapts the overlay's in-progress setter to a boolean function, used as the state callback of the
 * animation listener.
 */
package unnamed

internal class SetAnimationInProgressAction(private val overlay: OverlayTransition) : Function1<Boolean,Unit> {

    override fun invoke(value: Boolean) = invokeAction(value)

    private fun invokeAction(value: Boolean) {
        overlay.setIsAnimationInProgress(value)
    }
}
