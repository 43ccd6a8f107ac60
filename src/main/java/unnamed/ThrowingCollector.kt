/*
 * Flow collector that throws its stored exception for every emitted value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class ThrowingCollector(
    @JvmField val e: Throwable
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
