/*
 * Suspends a coroutine for a time given in milliseconds or as a Duration. It resumes through the
 * context's interceptor when that interceptor is a Delay, and otherwise through DefaultDelay.
 * Duration values are first turned into whole milliseconds.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        // Long.MAX_VALUE never schedules a resume, so it waits until cancelled
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.findDelayExecutor().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

suspend fun delayDuration(duration: Duration) {
    delay(duration.toDelayMillis())
}

internal fun CoroutineContext.findDelayExecutor(): Delay = this[ContinuationInterceptor] as? Delay ?: DefaultDelay

/**
 * A positive duration below one millisecond rounds up to 1, so 500 microseconds waits 1 ms instead
 * of returning at once; zero or a negative duration gives 0.
 */
internal fun Duration.toDelayMillis(): Long =
    if (this <= Duration.ZERO) 0L
    else inWholeMilliseconds.coerceAtLeast(1L)
