package unnamed

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

// Copies every character of this reader to [out] and returns how many were copied.
fun Reader.copy(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var count: Long = 0
    val buffer = CharArray(bufferSize)
    var n = this.read(buffer)
    // The loop ends only when read returns -1 at the end of the stream.
    while (n >= 0) {
        out.write(buffer, 0, n)
        count += n.toLong()
        n = this.read(buffer)
    }
    return count
}

/**
 * The reader is left open.
 */
fun Reader.readText(): String = StringWriter().also { copy(it) }.toString()
