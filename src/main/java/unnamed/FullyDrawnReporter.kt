/*
 * Invokes a fully-drawn callback at most once, and only when no reporters are pending, then runs
 * and discards the completion listeners. The report callback, the flags and the listener list are
 * all read and written under one lock, so checks and notification cannot interleave across
 * threads.
 */
package unnamed

import java.util.concurrent.Executor

class FullyDrawnReporter constructor(
        private val executor: Executor,
        private val reportFullyDrawn: () -> Unit) {
    private val lock = Any()
    private var reporterCount = 0
    private var reportPosted = false
    private var fullyDrawnReported = false
    private val reportExecutor: Runnable = Runnable { runFullyDrawnCheck() }
    private val onReportDrawnCompleteListeners = mutableListOf<() -> Unit>()

    private fun notifyFullyDrawn() = synchronized(lock) {
        fullyDrawnReported = true
        onReportDrawnCompleteListeners.forEach { listener -> listener() }
        // Listeners are dropped after running, so none is held or called again.
        onReportDrawnCompleteListeners.clear()
    }

    val isFullyDrawnReported: Boolean get() = synchronized(lock) { fullyDrawnReported }

    private fun runFullyDrawnCheck() = synchronized(lock) {
        reportPosted = false
        // Report only once, and only when no reporter is still pending
        if (reporterCount == 0 && !fullyDrawnReported) {
            // The callback runs while the lock is held, before the reported flag is set.
            reportFullyDrawn.invoke()
            notifyFullyDrawn()
        }
    }
}
