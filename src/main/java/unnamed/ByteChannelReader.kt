/*
 * Keeps reader state for a byte channel; buffer and pool both start from the shared empty chunk.
 */
package unnamed

import java.nio.ByteBuffer

class ByteChannelReader(channel: io.ktor.utils.io.a) {
    var source: io.ktor.utils.io.a = channel.q0()
    var buffer: ByteBuffer = BufferChunk.empty.memory
    var pool: BufferChunk = BufferChunk.empty
    var state: io.ktor.utils.io.internal.a = source.P().b
}
