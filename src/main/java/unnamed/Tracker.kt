package unnamed

/**
 * Analytics dispatch point of the library screen. Analytics sends every event at once, so when
 * the screen comes back there is nothing queued to send.
 */
object Tracker {
    fun flush() {
        Logger4.debug("Tracker", "flush: no queued analytics events")
    }
}
