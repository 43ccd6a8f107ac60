/*
 * Runs a suspending block at once in the calling thread instead of through a dispatcher, and
 * passes its direct result or exception on. The second function does the same for a scope
 * coroutine, returning either the suspended marker or the completed value to its caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal fun <R, T> (suspend R.() -> T).runUndispatched(receiver: R, completion: Continuation<T>) {
    val completion2 = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Thread context elements are installed only for the call and restored in finally, even
        // when the block throws.
        val threadStateToRecover = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion2)
        } finally {
            restoreThreadContext(context, threadStateToRecover)
        }
    } catch (e: Throwable) {
        completion2.resumeWithException(e)
        return
    }
    // A suspended block resumes completion itself later, so only direct results are delivered
    // here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion2.resume(result as T)
    }
}

internal fun <T, R> ScopeCoroutine<in T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val value = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (value === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
        else makeCompletingOnce(value).let { state ->
            when {
                // Completion still waiting on children is reported as suspended, so the caller
                // waits for the final value.
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                state is CompletedExceptionally -> throw state.cause
                else -> unboxState(state)
            }
        }
}
