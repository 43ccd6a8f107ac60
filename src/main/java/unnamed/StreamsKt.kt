/*
 * Stream helpers: copyTo pumps input into output through one buffer and counts the bytes, and
 * readBytes collects what is left into a byte array.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

public fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    // read returns -1 only at end of stream, so zero-byte reads keep looping.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

// Reads the rest of the stream; the stream is left open
public fun InputStream.readBytes(): ByteArray {
    // Starts with at least DEFAULT_BUFFER_SIZE capacity, more when available() estimates a larger
    // size.
    val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
    copyTo(buffer)
    return buffer.toByteArray()
}
