/*
 * Exposes a JobCoroutine's result as a typed DeferredValue: getCompleted and await cast the
 * untyped internal result to T without checking.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal open class DeferredValueImpl<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : JobCoroutine<T>(parentContext, true, active), DeferredValue<T> {

    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = getCompletedInternal() as T

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

}
