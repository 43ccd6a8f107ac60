/*
 * Copies every remaining byte of a ByteBuffer into this buffer at its write position and commits
 * that count. It throws InsufficientSpaceException when the space up to the limit is too small.
 */
package unnamed

import io.ktor.utils.io.core.InsufficientSpaceException
import java.nio.ByteBuffer

public fun WritableBuffer.writeBytes(source: ByteBuffer) {
    val length = source.remaining()
    val dst = memory()
    val dstPosition = writePosition()
    val dstRemaining = limit() - dstPosition
    if (dstRemaining < length) throw InsufficientSpaceException("buffer content", length, dstRemaining)

    source.copyTo(dst, dstPosition)

    commitWritten(length)

}
