package unnamed

import java.util.concurrent.locks.LockSupport

/**
 * onTick parks the calling thread for a non-negative number of nanoseconds, and onToken wakes the
 * given thread.
 */
object ThreadParker : TokenCallback<Thread> {

    override fun onTick(nanos: Long) {
        require(nanos >= 0)
        LockSupport.parkNanos(nanos)
    }

    override fun onToken(token: Thread) {
        LockSupport.unpark(token)
    }
}
