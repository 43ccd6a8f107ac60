package unnamed

/**
 * Copies the whole chain starting at this segment and returns the head of the copy.
 */
internal fun Segment.detachHead(): Segment {
    // The returned head starts a chain of copies in the original order.
    val head = duplicate()
    val next = next()
    if (next == null) return head
    return next.relinkFrom(head, head)
}

/**
 * Copies this segment and the rest of the chain, linking each copy after [prev], and returns [start].
 */
private tailrec fun Segment.relinkFrom(start: Segment, prev: Segment): Segment {
    val copy = duplicate()
    prev.linkNext(copy)
    // tailrec keeps long chains from growing the stack; start is returned once the last segment is
    // copied.
    return next()?.relinkFrom(start, copy) ?: start
}

internal inline val Segment.lastBuffer: Segment
    get() {
        var s = this
        while (true) s = s.next() ?: break
        return s
    }

/**
 * Unlinks every segment of the chain and releases it into [pool].
 */
internal fun Segment?.releaseAll(pool: Pool<Segment>) {
    var s = this
    while (s != null) {
        // The link is read and cleared before release, so the walk never follows a released
        // segment.
        val next = s.cleanNext()
        s.release(pool)
        s = next
    }
}

internal inline val Segment.chainByteSize
    get() = sumReadable(0L)

internal tailrec fun Segment.sumReadable(acc: Long): Long {
    // Adds each segment's readable bytes; segments holding 10 and 5 readable bytes give 15.
    val res = acc + writePosition() - readPosition()
    return next()?.sumReadable(res) ?: res
}
