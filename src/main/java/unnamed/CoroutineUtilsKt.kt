/*
 * Starts a suspending lambda with a receiver at once, delivering its result or failure to
 * completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

public fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    // intercepted() lets the completion context's dispatcher run the first step; resuming with
    // Unit starts the body.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}
