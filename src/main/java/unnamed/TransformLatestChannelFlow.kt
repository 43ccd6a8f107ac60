/*
 * Runs a transform on each upstream value, first cancelling the previous value's transform if it
 * is still running. As a result, only the latest value's transform is sure to finish.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

class TransformLatestChannelFlow<T, R>(
    private val transform: suspend (FlowCollector<R>, T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlowOperator<T, R>(flow, context, capacity, onBufferOverflow) {
    /**
     * Fusion with other operators rebuilds this flow with new context, capacity or overflow
     * settings, keeping the same transform and upstream.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<R> {
        return TransformLatestChannelFlow(transform, flow, context, capacity, onBufferOverflow)
    }

    override suspend fun flowCollect(collector: FlowCollector<R>) {
        coroutineScope {
            var previousFlow: Job? = null
            flow.collect { value ->
                previousFlow?.let {
                    it.cancel(ChildCancelledException())
                    it.join()
                }
                // UNDISPATCHED runs the transform immediately up to its first suspension, and
                // coroutineScope holds flowCollect until the last transform ends. Example: if 2
                // arrives while transform(1) is suspended, transform(1) is cancelled and only
                // transform(2) finishes.
                previousFlow = launch(start = CoroutineStart.UNDISPATCHED) {
                    transform.invoke(collector, value)
                }
            }
        }
    }
}
