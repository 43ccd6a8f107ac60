package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.internal.ChildCancelledException

internal class ChildAwareCoroutine<in T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ScopedContinuation<T>(context, uCont) {
    /**
     * A [ChildCancelledException] from a child is accepted as handled;
     * any other cause is passed on to [cancelParent].
     */
    override fun childCancelled(cause: Throwable) = if (cause is ChildCancelledException)
        /**
         * Returning true keeps this failure from cancelling the parent; the caller counts it as
         * handled.
         */
        true
    else
        cancelParent(cause)
}
