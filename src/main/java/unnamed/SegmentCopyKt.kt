/*
 * Copies exactly limit bytes from a chunked ByteSource into a ByteSink or a byte array. Both
 * functions walk the source chunk by chunk through ChunkOps, and Errors.throwEndOfInput fails the
 * call if the source runs dry first.
 */
package unnamed

fun ByteSource.copyTo(dst: ByteSink, limit: Int) {
    var remaining = limit
    val head = ChunkOps.prepareRead(this, 1)
    if (head != null) {
        var chunk = head
        var rel = true
        try {
            while (true) {
                // Takes the smaller of what is still owed and what this chunk holds; with limit 10
                // and chunks of 6 then 8 bytes, it copies 6, then 4.
                val avail = minOf(remaining, chunk.writePosition - chunk.readPosition)
                chunk.copyTo(dst, avail)
                remaining -= avail
                if (remaining <= 0) break
                // Cleared before advancing so that if prepareNext throws or returns null, the
                // chunk handed to it is not released here; it is set again once a new chunk is
                // current.
                rel = false
                chunk = ChunkOps.prepareNext(this, chunk) ?: break
                rel = true
            }
        } catch (e: Throwable) {
            if (rel) ChunkOps.releaseIfUnmarked(this, chunk)
            throw e
        }
        if (rel) ChunkOps.releaseIfUnmarked(this, chunk)
    }

    if (remaining > 0) {
        Errors.throwEndOfInput(remaining)
    }
}

fun ByteSource.copyToArray(dst: ByteArray, offset: Int, limit: Int) {
    var position = offset
    var remaining = limit

    val head = ChunkOps.prepareRead(this, 1)
    if (head != null) {
        var chunk = head
        var rel = true
        try {
            while (true) {
                val avail = minOf(remaining, chunk.writePosition - chunk.readPosition)
                chunk.copyToArray(dst, position, avail)
                remaining -= avail
                // Position advances by the copied count, so each chunk lands right after the
                // previous one in dst.
                position += avail
                if (remaining <= 0) break
                rel = false
                chunk = ChunkOps.prepareNext(this, chunk) ?: break
                rel = true
            }
        } catch (e: Throwable) {
            if (rel) ChunkOps.releaseIfUnmarked(this, chunk)
            throw e
        }
        if (rel) ChunkOps.releaseIfUnmarked(this, chunk)
    }

    if (remaining > 0) {
        Errors.throwEndOfInput(remaining)
    }
}
