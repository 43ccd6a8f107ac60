/*
 * Lightweight running-reduce, scan and transform-latest flow operators. Each hands per-value work
 * to a small collector or action class, and the accumulator lives in a Ref that this flow shares
 * with its collector.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow

// Marks an accumulator that has not received a value yet
internal val UNSET = Any()

fun <T> Flow<T>.simpleRunningReduce(operation: suspend (accumulator: T, value: T) -> T): Flow<T> = flow {
    val accumulator = Ref.ObjectRef<Any?>()
    // The sentinel lets the first value become the accumulator without calling operation, even
    // when T allows null values.
    accumulator.element = UNSET
    collect(
        RunningReduceCollector(accumulator, operation, this)
    )
}

fun <T, R> Flow<T>.simpleScan(initial: R, operation: suspend (accumulator: R, value: T) -> R): Flow<R> = flow {
    val accumulator = Ref.ObjectRef<R>()
    accumulator.element = initial
    // The initial value is emitted before any upstream value. Example: upstream 1, 2 with initial
    // 0 and addition yields 0, 1, 3.
    emit(accumulator.element)
    collect(
        ScanCollector(accumulator, operation, this)
    )
}

internal fun <T, R> Flow<T>.simpleTransformLatest(transform: suspend FlowCollector<R>.(value: T) -> Unit): Flow<R> =
    channelFlow {
        val self = this
        val collector = FlowCollector { collected: R ->
            self.send(collected)
        }
        // collectLatest cancels a still-running transform when a newer value arrives, and results
        // reach downstream through the channel's send.
        collectLatest { value: T ->
            TransformLatestAction(
                transform,
                collector
            ).invoke(value)
        }
    }
