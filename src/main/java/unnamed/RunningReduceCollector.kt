/*
 * Collector behind simpleRunningReduce. The first value is emitted unchanged, and each later value
 * is folded into the shared accumulator before the result is emitted. Example: 1, 2, 3 with
 * addition gives 1, 3, 6.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class RunningReduceCollector<T>(
    private val accumulator: Ref.ObjectRef<Any?>,
    private val operation: suspend (accumulator: T, value: T) -> T,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        accumulator.element = if (accumulator.element === UNSET)
            value
        else operation(accumulator.element as T, value)

        collector.emit(accumulator.element as T)
    }
}
