package unnamed

import android.os.Handler

/**
 * Restarts a failed stream a limited number of times (SessionTracker2's limit), waiting longer on
 * each attempt, or until the server's retry time. When the limit is reached the error is shown.
 */
class StreamRestartController(
    private val playerInfoRepository: PlayerInfoRepository,
    private val sessionTracker: SessionTracker2,
    private val listener: StreamSessionListener,
    private val handler: Handler,
) {
    private var contentId: String? = null
    private val restart = Runnable { listener.onRestartRequested() }

    fun setContentId(contentId: String?) {
        if (contentId != this.contentId) handler.removeCallbacks(restart)
        this.contentId = contentId
    }

    fun restartStream() {
        handler.removeCallbacks(restart)
        if (!sessionTracker.isWithinLimit) {
            Logger4.warn("StreamRestart", "no more restarts for $contentId")
            listener.onError()
            return
        }
        val attempt = sessionTracker.incrementCounter()
        val retryAt = sessionTracker.mandarinaInfo?.retryAt ?: 0L
        val delayMs = maxOf(RESTART_DELAY_MS * (attempt + 1), retryAt - System.currentTimeMillis())
        Logger4.debug("StreamRestart", "restart $attempt of $contentId in $delayMs ms")
        handler.postDelayed(restart, delayMs)
    }

    private companion object {
        const val RESTART_DELAY_MS = 1000L
    }
}
