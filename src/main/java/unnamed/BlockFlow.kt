/*
 * Flow whose collect simply runs the given suspend block with the collector.
 */
package unnamed

internal class BlockFlow<T>(private val block: suspend (FlowCollector<T>) -> Unit) : BaseFlow<T>() {
    override suspend fun collect(collector: FlowCollector<T>) = block(collector)
}
