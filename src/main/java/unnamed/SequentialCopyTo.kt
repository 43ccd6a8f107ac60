/*
 * Copies up to limit bytes from one sequential channel to another and returns how many moved. Each
 * round tries a direct transfer first and falls back to reading through a pooled buffer. After any
 * progress it flushes dst. A source that is already closed closes dst with the same cause and
 * returns zero.
 */
package unnamed

internal suspend fun SequentialByteChannel.copyToSequentialImpl(dst: SequentialByteChannel, limit: Long): Long {
    require(this !== dst)
    closedCause()?.let { ex ->
        dst.close(ex)
        return 0
    }
    var remaining = limit
    // A limit of zero or less returns 0 before any reading.
    if (remaining <= 0) return limit - remaining

    while (awaitReadable()) {
        var copied = transferTo(dst, remaining)
        if (copied == 0L) {
            copied = copyToTail(dst, remaining)
            if (copied == 0L) {
                break
            }
        } else if (dst.availableForWrite() == 0) {
            dst.awaitFreeSpace(1)
        }

        remaining -= copied
        if (copied > 0) {
            dst.flush()
        }

        if (remaining <= 0) {
            break
        }
    }

    return limit - remaining
}

private suspend fun SequentialByteChannel.copyToTail(dst: SequentialByteChannel, limit: Long): Long {
    val tail = BufferChunk.pool.borrow()
    try {
        tail.resetForWrite(limit.coerceAtMost(tail.capacity.toLong()).toInt())
        val copied = readAvailable(tail)
        if (copied != -1) {
            dst.writeFully(tail)
            return copied.toLong()
        }

        return 0
    } finally {
        tail.release(BufferChunk.pool)
    }
}
