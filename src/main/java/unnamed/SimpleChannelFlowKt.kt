/*
 * Builds a cold Flow: each collection runs the block in a child coroutine with a
 * ProducerCollectScope over a rendezvous channel, while the collector emits each received element.
 * The trailing buffer decouples producing from collecting.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun <T> simpleChannelFlow(block: suspend ChannelProducerScope<T>.() -> Unit): Flow<T> =
    flow {
        coroutineScope {
            val channel = Channel<T>()
            val result = launch {
                try {
                    coroutineScope {
                        block(ProducerCollectScope(this, channel))
                    }
                    channel.close()
                } catch (e: Throwable) {
                    // Closing with the cause makes the collector's loop rethrow it, so producer
                    // failures reach whoever collects the flow.
                    channel.close(e)
                }
            }

            for (element in channel) {
                emit(element)
            }
            result.cancel()
        }
    }.buffer(Channel.BUFFERED)
