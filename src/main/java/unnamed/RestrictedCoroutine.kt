/*
 * Base for continuations whose context is always EmptyCoroutineContext. Construction rejects any
 * completion that carries a different context.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public abstract class RestrictedCoroutine(completion: Continuation<Any?>?) :
        BaseContinuationImpl(completion) {
    init {
        // A null completion passes. Otherwise require throws IllegalArgumentException unless the
        // completion's context is that exact EmptyCoroutineContext instance.
        require(completion === null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext".toString()
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

}
