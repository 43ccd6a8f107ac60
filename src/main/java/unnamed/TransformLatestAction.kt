/*
 * Runs the transform for one value with the given collector as receiver, once per latest value in
 * simpleTransformLatest.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class TransformLatestAction<in T, R>(
    private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    private val collector: FlowCollector<R>
) {
    suspend operator fun invoke(value: T) {
        transform(collector, value)
    }
}
