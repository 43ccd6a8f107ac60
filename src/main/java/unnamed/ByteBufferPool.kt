/*
 * Declares a pool that hands out ByteBuffers by requested size and takes them back.
 */
package unnamed

import java.nio.ByteBuffer

interface ByteBufferPool {
    fun acquire(size: Int): ByteBuffer

    fun release(instance: ByteBuffer)
}
