/*
 * Static ByteBuffer helpers: a shared empty big-endian buffer, slicing through ByteBufferSlices,
 * and copying a byte range. copyBuffer never moves the position or limit of either caller's
 * buffer.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferUtils {
    companion object {
        @JvmStatic
        val emptyBuffer: ByteBuffer
            get() = EMPTY_BUFFER

        @JvmStatic
        fun requireBuffer(buffer: ByteBuffer): ByteBuffer {
            return buffer
        }

        @JvmStatic
        fun copyBuffer(
            src: ByteBuffer,
            dst: ByteBuffer,
            srcOffset: Int,
            length: Int,
            dstOffset: Int
        ) {
            // Offsets are added to arrayOffset because the backing array may start past index 0.
            // For example, with arrayOffset 4 and srcOffset 2, copying starts at array index 6.
            if (src.hasArray() && dst.hasArray() && !src.isReadOnly && !dst.isReadOnly) {
                System.arraycopy(
                    src.array(),
                    src.arrayOffset() + srcOffset,
                    dst.array(),
                    dst.arrayOffset() + dstOffset,
                    length
                )
            } else {
                // Duplicates share the content but have their own position and limit. Setting the
                // limit to srcOffset+length makes put copy exactly length bytes.
                src.duplicate().also { localSrc ->
                    localSrc.position(srcOffset)
                    localSrc.limit(srcOffset + length)
                    dst.duplicate().also { localDst ->
                        localDst.position(dstOffset)
                        localDst.put(localSrc)
                    }
                }
            }
        }

        @JvmStatic
        fun sliceBuffer(
            buffer: ByteBuffer,
            position: Int,
            length: Int,
        ): ByteBuffer {
            return requireBuffer(ByteBufferSlices.slice(buffer, position, length))
        }

        private val EMPTY_BUFFER: ByteBuffer = requireBuffer(ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN))
    }
}
