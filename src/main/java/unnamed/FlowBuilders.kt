/*
 * Cold Flow builders: on each collect call they emit the given values to the collector in order.
 * flowFromBlock instead wraps a suspending block in SafeFlow.
 */
package unnamed

fun <T> flowOf(vararg elements: T): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        for (element in elements) {
            collector.emit(element)
        }
    }
}

fun <T> flowFromBlock(block: suspend FlowCollector<T>.() -> Unit): Flow<T> =
    SafeFlow(block)

/**
 * Single-value variant that emits exactly one item per collect.
 */
fun <T> flowOf(value: T): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        collector.emit(value)
    }
}

fun <T> Iterable<T>.asFlow(): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        forEach { value ->
            collector.emit(value)
        }
    }
}
