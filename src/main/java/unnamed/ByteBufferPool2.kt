/*
 * Pools direct buffers of one fixed size; each reused buffer is cleared and set back to
 * big-endian, and validation fails on any buffer that is not direct or has another capacity.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class ByteBufferPool2(capacity: Int, private val bufferSize: Int) :
    ObjectPool<ByteBuffer>(capacity) {

  override fun prepareForReuse(instance: ByteBuffer): ByteBuffer {
    instance.clear()
    instance.order(ByteOrder.BIG_ENDIAN)
    return instance
  }

  override fun createInstance(): ByteBuffer = ByteBuffer.allocateDirect(bufferSize)

  override fun validateInstance(instance: ByteBuffer) {
    check(instance.capacity() == bufferSize)
    check(instance.isDirect)
  }
}
