/*
 * Picks how a coroutine block begins: cancellable dispatched start, non-cancellable start, an
 * immediate run in the calling thread, or no start yet for lazy.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine

public enum class CoroutineStart {

    DEFAULT,

    LAZY,

    ATOMIC,


    UNDISPATCHED;


    public val isLazy: Boolean get() = this === LAZY


    public operator fun <R, T> invoke(block: suspend R.() -> T, receiver: R, completion: Continuation<T>): Unit =
        when (this) {
            DEFAULT -> block.startCoroutineCancellable(receiver, completion)
            ATOMIC -> block.startCoroutine(receiver, completion)
            UNDISPATCHED -> block.runUndispatched(receiver, completion)
            LAZY -> Unit // will start lazily
        }
}
