/*
 * Collects writes in an in-memory Buffer and passes data to the wrapped sink in chunks. Each write
 * method checks the closed flag, appends to the buffer, then calls emitCompleteSegments. That call
 * sends only the buffer's completeSegmentByteCount bytes downstream, so a partial trailing segment
 * stays buffered until flush or close pushes out the rest. Once closed, the writes, flush and
 * emitCompleteSegments fail their check with an IllegalStateException.
 */
package unnamed

import java.nio.ByteBuffer

class BufferedSinkImpl(@JvmField val sink: Sink) : BufferedSink {
    /**
     * Bytes appended directly through getBuffer reach the sink only on the next
     * emitCompleteSegments, flush or close.
     */
    @JvmField val buffer: Buffer = Buffer()
    @JvmField var closed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    // Writes out what is still buffered, then closes the sink; the first failure is rethrown after both were tried.
    override fun close() {
        if (!closed) {
            var error: Throwable? = null
            try {
                if (buffer.size() > 0) {
                    sink.write(buffer, buffer.size())
                }
            } catch (e: Throwable) {
                error = e
            }
            try {
                sink.close()
            } catch (e: Throwable) {
                if (error == null) error = e
            }
            // Set even when a step threw, so a second close does nothing instead of writing or
            // closing again.
            closed = true
            // A write failure wins over a close failure; the close is still attempted first.
            if (error != null) throw error
        }
    }

    override fun flush() {
        check(!closed) { "closed" }
        if (buffer.size() > 0) {
            sink.write(buffer, buffer.size())
        }
        // The remaining partial segment is handed over before this, so the downstream flush covers
        // every byte written so far.
        sink.flush()
    }

    override fun isOpen(): Boolean = !closed

    override fun timeout(): Timeout = sink.timeout()

    override fun toString() = "buffer($sink)"

    override fun getBuffer(): Buffer = buffer

    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }
        // If only a few bytes are buffered and no segment is complete, this count is 0 and nothing
        // is written.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun write(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        // The result is the count taken in by the buffer, not the count sent downstream.
        emitCompleteSegments()
        return result
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    /**
     * Follows the same check, append, emit pattern as the other writes, delegating to the buffer's
     * A0.
     */
    override fun A0(i: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.A0(i)
        return emitCompleteSegments()
    }

    override fun i1(i: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.i1(i)
        return emitCompleteSegments()
    }
}
