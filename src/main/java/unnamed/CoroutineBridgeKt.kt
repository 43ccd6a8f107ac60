package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

/**
 * [runBlocking] runs coroutine [block] and *blocks* the current thread
 * waiting for its completion.
 *
 * @param context the context of the coroutine.
 * @param block the coroutine code.
 */
public inline fun <T> runBlocking(
    context: CoroutineContext = EmptyCoroutineContext,
    noinline block: suspend CoroutineScope.() -> T
): T {
    val currentThread = Thread.currentThread()
    val contextInterceptor = context[ContinuationInterceptor]
    val clockSource: ClockSource?
    val newContext: CoroutineContext
    // With no interceptor, the default clock is added to the context and drives the coroutine. A
    // supplied interceptor stays in the context and serves as the clock only if it is a usable
    // ClockSource; otherwise the fallback clock is used.
    if (contextInterceptor == null) {
        // create or use private dispatcher
        clockSource = ClockHolder.INSTANCE.defaultClock()
        newContext = GlobalScope.newCoroutineContext(context + clockSource)
    } else {
        // See if context's interceptor is a clock source
        clockSource = (contextInterceptor as? ClockSource)
            ?.takeIf { it.isUsable() }
            ?: ClockHolder.INSTANCE.fallbackClock()
        newContext = GlobalScope.newCoroutineContext(context)
    }

    val coroutine = BlockingCoroutine<T>(newContext, currentThread, clockSource)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    // Blocks the calling thread until the coroutine completes, then returns its result.
    return coroutine.joinBlocking()
}
