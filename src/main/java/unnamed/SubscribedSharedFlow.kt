package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * A subscribed wrapper around [SharedFlow] that performs an additional action when collecting.
 */
class SubscribedSharedFlow<T>(private val sharedFlow: SharedFlow<T>, private val action: suspend (FlowCollector<in T>) -> Unit) : SharedFlow<T> by sharedFlow {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // Every collector is wrapped together with the action; this call never completes normally.
        sharedFlow.collect(SubscribedCollector(collector, action))
    }
}
