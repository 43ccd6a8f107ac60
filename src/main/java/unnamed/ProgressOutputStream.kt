/*
 * Wraps an output stream to count the bytes written for a request batch and report upload
 * progress. Each write adds its byte count to the tracker of the current request, chosen through
 * setCurrentRequest, and to the batch total. Once the total grows by at least the configured
 * threshold, or reaches maxProgress, every ProgressCallback of the batch is notified, through the
 * batch's handler when it has one. Closing the stream completes all trackers and sends a final
 * report.
 */
package unnamed

import java.io.FilterOutputStream
import java.io.OutputStream

class ProgressOutputStream(
    out: OutputStream,
    private val requests: RequestBatch,
    private val progressMap: Map<GraphRequest, ProgressTracker>,
    val maxProgress: Long
) : FilterOutputStream(out), OutputStreamProgressListener {
    /**
     * Example: with a threshold of 1000 and nothing reported yet, a 600-byte write stays silent,
     * and a following 500-byte write reaches 1100 and triggers a report that moves
     * lastReportedProgress to 1100.
     */
    private val callbackThreshold: Long = FacebookSettings.getCallbackThreshold()
    private var lastReportedProgress = 0L
    var currentProgress = 0L
        private set
    private var currentListener: ProgressTracker? = null

    override fun close() {
        super.close()
        // Trackers complete only after the underlying stream has closed, and the final notify
        // reports any bytes written below the threshold.
        for (listener in this.progressMap.values) {
            listener.complete()
        }
        notifyCallbacks()
    }

    override fun setCurrentRequest(request: GraphRequest?) {
        // A request with no entry in progressMap also clears the listener, so its bytes count only
        // toward the batch total.
        currentListener = if (request != null) this.progressMap[request] else null
    }

    override fun write(buffer: ByteArray) {
        out.write(buffer)
        reportBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)
        reportBytes(length.toLong())
    }

    override fun write(oneByte: Int) {
        out.write(oneByte)
        reportBytes(1)
    }

    private fun reportBytes(bytes: Long) {
        if (currentListener != null) {
            currentListener!!.addProgress(bytes)
        }
        currentProgress += bytes
        if (
            currentProgress >= lastReportedProgress + callbackThreshold ||
            currentProgress >= maxProgress
        ) {
            notifyCallbacks()
        }
    }

    private fun notifyCallbacks() {
        // Skips the report when nothing was written since the last one, which keeps close from
        // sending a duplicate report.
        if (currentProgress > lastReportedProgress) {
            for (callback in requests.callbacks) {
                if (callback is RequestBatch.ProgressCallback) {
                    val callbackHandler = requests.handler
                    val callbackRunnable =
                        object : Runnable {
                            override fun run() {
                                // The body is skipped when CrashShield flags this runnable, and
                                // any throwable goes to CrashShield instead of the handler thread.
                                if (CrashShield.isObjectCrashing(this)) {
                                    return
                                }
                                try {
                                    // Reads currentProgress when the runnable actually runs, so a
                                    // posted report can show more bytes than were written when it
                                    // was queued.
                                    callback.onProgress(requests, currentProgress, maxProgress)
                                } catch (t: Throwable) {
                                    CrashShield.handleThrowable(t, this)
                                }
                            }
                        }
                    if (callbackHandler == null) {
                        // Without a handler the callback runs at once on the writing thread.
                        callback.onProgress(requests, currentProgress, maxProgress)
                    } else {
                        callbackHandler.post(callbackRunnable)
                    }
                }
            }
            lastReportedProgress = currentProgress
        }
    }
}
