package unnamed

import android.os.SystemClock

/**
 * A clock that starts at a given time (ms) and runs from there on the device's monotonic clock.
 */
class Stopwatch {
    private var start = 0L
    private var startedAt = SystemClock.elapsedRealtime()

    fun setStart(start: Long) {
        this.start = start
        startedAt = SystemClock.elapsedRealtime()
    }

    fun getStart(): Long = start

    /** The start time moved on by the time passed since it was set. */
    fun getCurrent(): Long = start + (SystemClock.elapsedRealtime() - startedAt)

    fun getElapsed(): Long = getCurrent() - start

    /** Time from this start to the other stopwatch's start. */
    fun getElapsedUntil(other: Stopwatch): Long = other.getStart() - start
}
