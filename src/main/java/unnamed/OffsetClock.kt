package unnamed

import android.os.SystemClock

/**
 * Position clock of a stream: an offset (ms) taken at a start time, running on from there.
 */
class OffsetClock {
    private var startTime = 0L
    private var offset = 0L
    private var setAt = SystemClock.elapsedRealtime()

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
        setAt = SystemClock.elapsedRealtime()
    }

    /**
     * The offset is added to every reading, so a negative offset moves time backwards; it starts
     * at zero.
     */
    fun setOffset(offset: Long) {
        this.offset = offset
    }

    /** The offset moved on by the time passed since the start time was set. */
    fun getOffset(): Long = offset + (SystemClock.elapsedRealtime() - setAt)
}
