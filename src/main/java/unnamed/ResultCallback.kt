package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine adapters of [ResultCallback]: a [Continuation] that reports to the callback.
 */
fun <R> asContinuation(callback: ResultCallback<R>): Continuation<R> {

    // Uses the default dispatcher from createContinuation.
    return createContinuation(callback)
}

fun <R> createContinuation(
    callback: ResultCallback<R>,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): Continuation<R> {

    /**
     * Adapts the callback to Kotlin's [Continuation] interface.
     */
    @Suppress("UNCHECKED_CAST")
    return object : Continuation<R> {

        /**
         * Calls the callback directly on the thread that resumes, with no dispatch.
         */
        override fun resumeWith(result: Result<R>) {
            callback.onComplete(
                result.getOrNull() as R?,
                result.exceptionOrNull()
            )
        }

        override val context: CoroutineContext
            get() = dispatcher
    }
}
