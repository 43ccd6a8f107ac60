package unnamed

/**
 * Remembers a pause while ready, so playback resumed from a pause restarts the (live) stream once.
 */
class RestartGuard {
    private var paused = false

    fun markPaused() {
        paused = true
    }

    fun shouldRestart(): Boolean = paused

    fun reset() {
        paused = false
    }
}
