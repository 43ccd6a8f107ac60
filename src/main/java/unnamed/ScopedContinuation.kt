/*
 * Links a scoped, job-backed coroutine to a caller's continuation. When the coroutine finishes,
 * its final state goes through recoverResult and then resumes the delegate: through the delegate's
 * interceptor in afterCompletion, and directly in resumeInternal.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Job

open class ScopedContinuation<T>(
    context: CoroutineContext,
    @JvmField val delegate: Continuation<in T>,
) : JobCoroutine<T>(context, true, true), Copyable {
    // Resumes the caller through its interceptor once this coroutine completes
    override fun afterCompletion(state: Any?) {
        delegate.intercepted().resumeCancellableWith(
            recoverResult(state, delegate)
        )
    }

    override fun resumeInternal(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }

    final override val isScopedCoroutine: Boolean
        get() = true

    /**
     * Null when no parent handle is attached.
     */
    val parentJob: Job?
        get() = parentHandle?.parent

    /**
     * Copying defers to the delegate, so this is null unless the delegate is itself Copyable.
     */
    final override fun copy(): Copyable? = delegate as? Copyable
}
