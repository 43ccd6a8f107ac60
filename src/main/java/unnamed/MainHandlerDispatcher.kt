/*
 * Every block goes out with the one shared DispatchContexts.taskContext, and the coroutine context
 * passed to each call is ignored.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * Hands every block to [MainHandler]; only yields set the last flag.
 */
object MainHandlerDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        MainHandler.dispatch(block, DispatchContexts.taskContext, false)
    }

    /**
     * dispatchYield is an internal coroutines API, so overriding it needs this opt-in.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        MainHandler.dispatch(block, DispatchContexts.taskContext, true)
    }
}
