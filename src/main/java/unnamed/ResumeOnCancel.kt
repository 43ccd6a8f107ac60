package unnamed

/**
 * Holds a single child continuation and forwards each cancellation to it.
 */
internal class ResumeOnCancel(
    private val child: CancellableContinuationImpl<*>
) : CancelHandler() {
    // Passes the cancellation cause taken from the job on to the child continuation.
    override fun invoke(cause: Throwable?) {
        child.parentCancelled(child.cancellationCause(job))
    }
}
