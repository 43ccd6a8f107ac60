/*
 * Adapts a Lock, by default a new ReentrantLock, to SimpleLock by forwarding both calls.
 */
package unnamed

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** Wraps a [Lock]. */
open class LockWrapper(val lock: Lock = ReentrantLock()) : SimpleLock {
    override fun lock() = lock.lock()
    override fun unlock() = lock.unlock()
}
