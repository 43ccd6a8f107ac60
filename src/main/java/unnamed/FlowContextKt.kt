package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps this collector so that it emits within the given coroutine context.
 *
 * @param cu The coroutine context to emit in.
 * @return A `FlowCollector` that operates within the provided coroutine context.
 */
inline fun <T> FlowCollector<T>.wrapWithContext(cu: CoroutineContext): FlowCollector<T> =
    contextPreservingFlow(this, cu)

/**
 * Executes a block of code in a new context without dispatching,
 * and returns the result of the block.
 *
 * @param newContext The new coroutine context to use.
 * @param value The value to pass as an argument to the block.
 * @param countOrElement An optional count or element value (default is the result of
 * `ThreadContexts.elements(newContext)`).
 * @param block The block of code to execute in the new context.
 * @return The result of the provided block execution.
 */
suspend fun <T, V> withUndispatchedContext(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any? = ThreadContexts.elements(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { completion ->
    val oldValue = ThreadContexts.update(newContext, countOrElement)
    // Thread-context elements are restored in finally, so they come back whether the block
    // returns, throws or suspends.
    try {
        val continuation = ContextBoundContinuation(completion, newContext)
        // Starts the block on the current thread without dispatching. It returns either the result
        // or the suspension marker, which suspendCoroutineUninterceptedOrReturn passes through.
        block.startCoroutineUninterceptedOrReturn(value, continuation)
    } finally {
        ThreadContexts.restore(newContext, oldValue)
    }
}

/**
 * Ensures the flow emits values within the provided coroutine context.
 * Sending and no-op collectors are returned unchanged.
 *
 * @param flow The `FlowCollector` to be wrapped.
 * @param emitContext The coroutine context to apply for emitting values.
 * @return A `FlowCollector` that operates within the specified coroutine context.
 */
fun <T> contextPreservingFlow(flow: FlowCollector<T>, emitContext: CoroutineContext): FlowCollector<T> {
    // Collectors of these two types are returned unwrapped, and every other collector gets a
    // ContextCollector.
    if (flow is ChannelSendingCollector || flow is NoOpCollector) return flow
    return ContextCollector(flow, emitContext)
}
