/*
 * Collector behind simpleScan. It folds each upstream value into the shared accumulator with
 * operation and emits the updated accumulator downstream.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ScanCollector<T, R>(
    private val accumulator: Ref.ObjectRef<R>,
    private val operation: suspend (accumulator: R, value: T) -> R,
    private val collector: FlowCollector<R>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        accumulator.element = operation(accumulator.element, value)
        collector.emit(accumulator.element)
    }
}
