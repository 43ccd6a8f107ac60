/*
 * A multi-producer queue that keeps its elements in a chain of QueueCore segments and holds the
 * current one in _cur. offer, poll and close each loop on the same pattern: read the current core,
 * act on it, and when that core says to move on, compare-and-set _cur to its successor and retry.
 * Because _cur only advances through compareAndSet, concurrent callers never overwrite each
 * other's step forward.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal open class LockFreeQueue<E>(
    singleConsumer: Boolean
) {
    private inline val cur: QueueCore<E> get() = curUpdater.get(this) as QueueCore<E>

    @Volatile
    private var _cur: Any = QueueCore<E>(8, singleConsumer)

    val size: Int get() = cur.size

    fun offer(element: E): Boolean {
        while(true) {
            val lastQueue = cur
            // 0: added, 1: move on to the next core and retry, 2: rejected
            when (lastQueue.offer(element)) {
                0 -> {
                    return true
                }
                // A failed CAS means another thread has already advanced _cur, so the loop just
                // rereads cur and retries.
                1 -> curUpdater.compareAndSet(this, lastQueue, lastQueue.next())
                2 -> {
                    return false
                }
            }
        }
    }

    fun close() {
        while (true) {
            val lastQueue = cur
            if (lastQueue.close())
                return
            curUpdater.compareAndSet(this, lastQueue, lastQueue.next())
        }
    }

    fun poll(): E? {
        while (true) {
            val lastQueue = cur
            val result = lastQueue.poll()
            when {
                // A closed core returns CLOSED_MARKER instead of an element, so poll moves on to
                // the next core. A null from the core is returned to the caller unchanged.
                result === QueueCore.CLOSED_MARKER -> curUpdater.compareAndSet(this, lastQueue, lastQueue.next())
                else -> return result as E
            }
        }
    }

    companion object {
        @JvmField
        val curUpdater: AtomicReferenceFieldUpdater<LockFreeQueue<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }
}
