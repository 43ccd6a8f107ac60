package unnamed

import android.os.SystemClock

/**
 * A clock that starts at a given time (ms) and runs from there on the device's monotonic clock.
 * A new start keeps the start of the span it ends, so that span can still be measured after it.
 */
class Stopwatch {
    private var start = 0L
    private var startedAt = SystemClock.elapsedRealtime()
    private var previousStart = 0L

    fun setStart(start: Long) {
        previousStart = this.start
        this.start = start
        startedAt = SystemClock.elapsedRealtime()
    }

    fun getStart(): Long = start

    /** The start time moved on by the time passed since it was set. */
    fun getCurrent(): Long = start + (SystemClock.elapsedRealtime() - startedAt)

    fun getElapsed(): Long = getCurrent() - start

    /**
     * Time from the start of the span that the latest start ended to the other stopwatch's start:
     * TvBeatTracker stamps the trigger, restarts this clock and then measures the ended span.
     */
    fun getElapsedUntil(other: Stopwatch): Long = other.getStart() - previousStart
}
