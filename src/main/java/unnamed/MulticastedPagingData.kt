package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Shares the events of [parent] through one accumulated flow; [accumulated] wraps that flow in new [PagingData].
 */
class MulticastedPagingData<T : Any>(
    private val scope: CoroutineScope,
    private val parent: PagingData<T>,
    tracker: FlowTracker? = null
) {

    /**
     * The catch block rethrows, so an upstream error propagates to collectors
     * instead of ending the flow normally.
     */
    private val upstreamFlow = parent.flow.onStart { this@MulticastedPagingData.tracker }.catch { this@MulticastedPagingData.tracker; throw it }
    private val accumulator = FlowAccumulator(upstreamFlow, scope)

    /**
     * Each read builds a new PagingData over the same accumulated flow, keeping the parent's
     * uiReceiver.
     */
    val accumulated: PagingData<T> get() = PagingData(accumulator.accumulated, parent.uiReceiver)

    val tracker: FlowTracker? get() = null

    suspend fun refresh() {
        accumulator.refresh()
    }
}
