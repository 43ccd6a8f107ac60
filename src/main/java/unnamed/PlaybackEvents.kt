package unnamed

/**
 * Singleton holding five playback event channels, created once when the object initializes. Each
 * getter returns the same channel every time, so publishers and subscribers share it. Play and
 * pause carry the same event type but use separate channels.
 */
object PlaybackEvents {
    private val startEvents = EventChannel<StartStopEvent>()
    private val stopEvents = EventChannel<StartStopEvent>()
    private val pauseEvents = EventChannel<PlayPauseEvent>()
    private val seekEvents = EventChannel<SeekEvent>()
    private val playEvents = EventChannel<PlayPauseEvent>()

    fun getStartEvents(): EventChannel<StartStopEvent> {
        return startEvents
    }

    fun getStopEvents(): EventChannel<StartStopEvent> {
        return stopEvents
    }

    fun getPlayEvents(): EventChannel<PlayPauseEvent> {
        return playEvents
    }

    fun getSeekEvents(): EventChannel<SeekEvent> {
        return seekEvents
    }

    fun getPauseEvents(): EventChannel<PlayPauseEvent> {
        return pauseEvents
    }
}
