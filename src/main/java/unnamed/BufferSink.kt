package unnamed

import java.io.Closeable
import java.io.Flushable
import okio.Buffer
import okio.Timeout

/**
 * Receives a stream of bytes written from a [Buffer].
 */
interface BufferSink : Closeable, Flushable {
    fun timeout(): Timeout

    /**
     * Takes byteCount bytes from source; flush and close come from Flushable and Closeable.
     */
    fun write(source: Buffer, byteCount: Long)
    override fun flush()
    override fun close()
}
