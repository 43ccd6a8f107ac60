package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Hands the dispatcher back once so that other coroutines get a chance to run.
 */
suspend fun yieldIfNeeded(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ completion ->
    val context = completion.context
    // Checks the job before yielding.
    JobState.ensureActive(context)
    // Without an InterceptedContinuation there is no dispatcher to hand back to, so it returns
    // Unit at once.
    val continuation = completion.intercepted() as? InterceptedContinuation<Unit> ?: return@sc Unit
    if (continuation.dispatcher.isDispatchNeeded(context)) {
        continuation.dispatchYield(context, Unit)
    } else {
        // The marker records whether the dispatcher turned out to be unconfined.
        val marker = YieldMarker()
        continuation.dispatchYield(context + marker, Unit)
        // When the marker reports an unconfined dispatcher, yieldUndispatched decides between
        // suspending and returning Unit.
        if (marker.wasUnconfined) {
            return@sc if (DispatchedTasks.yieldUndispatched(continuation)) COROUTINE_SUSPENDED else Unit
        }
    }
    COROUTINE_SUSPENDED
}
