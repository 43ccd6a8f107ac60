/*
 * Adapts a two-argument suspend function to an array of values and emits its result.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class CombineLambda<T1, T2, R>(val c: suspend (T1, T2) -> R) {
    suspend fun invokeWithCollector(
        collector: FlowCollector<R>,
        array: Array<Any?>
    ) {
        collector.emit(
            c(array[0] as T1, array[1] as T2)
        )
    }
}
