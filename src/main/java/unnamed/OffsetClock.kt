package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class OffsetClock(
    val systemClock: TimeProvider = TimeProvider.System
) : TimeProvider {
    private var offset = MutableStateFlow<Duration>(0.milliseconds)

    /**
     * The offset is added to every reading, so a negative offset moves time backwards; it starts
     * at zero.
     */
    override fun now(): Timestamp = systemClock.now() + offset.value

    fun setOffset(offset: Duration) {
        this.offset.value = offset
    }
}
