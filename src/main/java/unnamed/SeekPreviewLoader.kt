/*
 * Shows seek preview frames on a SeekPreviewView for a channel at a given moment. requestPreview
 * throttles calls and rounds the timestamp down to the minute. It then either shows the preview
 * from the index cache, keyed by channel and minute, or asks the event bus to load that index.
 * pendingRequests stops the same minute from being fetched twice at once. showPreview resolves the
 * URL and, in a runnable posted to the view, picks the frame whose range holds the timestamp.
 */
package unnamed

import com.uc.android.player.ffrw.SeekPreviewView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class SeekPreviewLoader(private val view: SeekPreviewView) {
    private val indexCache = FfrwIndexCache()
    /**
     * Starting at 300 ms after the epoch lets the first request clear the cooldown.
     */
    private var lastRequestTime = 300L
    /**
     * Minute stamps whose index load is in flight; each is removed on success or on error.
     */
    private val pendingRequests = ArrayList<Long>()

    fun showPreview(date: String, minuteStamp: Long, timestamp: Long, channelId: Long, language: String): SeekPreviewView? {
        val previewUrl = resolvePreviewUrl(date, minuteStamp, channelId, language)
        // With no URL the view is left untouched and the caller gets null.
        if (previewUrl != null) {
            val view = this.view
            view.post(Runnable {
                val frameIndex = findFrameIndex(minuteStamp, timestamp, channelId)
                val index = indexCache.get(channelId, minuteStamp)
                val frames = index?.frames
                // With no cached index or no frame list, the view is told there is a single frame.
                val totalFrames = if (index != null && frames != null) frames.size else 1
                view.loadPreview(previewUrl, frameIndex, totalFrames)
            })
            return view
        }
        return null
    }

    fun resolvePreviewUrl(date: String, minuteStamp: Long, channelId: Long, language: String): String? {
        return UcApplication.getInstance().getEventBus().getPreviewUrl(channelId, language, date, minuteStamp)
    }

    // Position of the first frame range that contains the timestamp, or 0 if none does.
    fun findFrameIndex(minuteStamp: Long, timestamp: Long, channelId: Long): Int {
        val index = indexCache.get(channelId, minuteStamp)
        if (index != null) {
            val frames = index.frames
            if (frames != null) {
                val ranges = ArrayList<LongRange>()
                for (range in frames) {
                    // a non-positive end means the range is open-ended
                    ranges.add(LongRange(range.from, if (range.to > 0) range.to else Long.MAX_VALUE))
                }

                // frameIndex counts the ranges checked. For example, with ranges [0,10] and
                // [11,20] and timestamp 15, it ends at 1. When no range matches it is reset to -1,
                // so the function returns 0.
                var frameIndex = -1
                val it = ranges.iterator()
                while (true) {
                    if (it.hasNext()) {
                        if (it.next().contains(timestamp)) {
                            frameIndex++
                            break
                        }
                        frameIndex++
                    } else {
                        frameIndex = -1
                        break
                    }
                }

                return if (frameIndex > -1) frameIndex else 0
            }
        }
        return 0
    }

    fun requestPreview(timestamp: Long, channelId: Long, language: String) {
        // ignore requests that come in faster than the cooldown
        val cooldown = 300L
        if (System.currentTimeMillis() - lastRequestTime < cooldown) return
        lastRequestTime = System.currentTimeMillis()

        // Cache and pending keys use the minute stamp, so timestamps in the same minute share one
        // index; 12:34:56.789 becomes 12:34:00.000 in the default time zone.
        val minuteStamp = roundToMinute(timestamp)
        val date = formatDate(minuteStamp)

        if (indexCache.contains(channelId, minuteStamp)) {
            showPreview(date, minuteStamp, timestamp, channelId, language)
            return
        }
        // The earlier request's callback will show the preview, using its own timestamp.
        if (pendingRequests.contains(minuteStamp)) return
        pendingRequests.add(minuteStamp)

        UcApplication.getInstance().getEventBus().loadPreviewIndex(channelId, language, date, minuteStamp, object : ResultCallback<FfrwIndexRequest>() {
            override fun onSuccess(response: FfrwIndexRequest) {
                pendingRequests.remove(minuteStamp)
                // With skipCache set the index is not stored, so showPreview falls back to frame 0
                // of 1 unless the cache already held an index.
                if (!response.skipCache) {
                    indexCache.put(channelId, minuteStamp, response.ffrwIndex)
                }
                showPreview(date, minuteStamp, timestamp, channelId, language)
            }

            override fun onError(error: ApiError) {
                pendingRequests.remove(minuteStamp)
            }
        })
    }

    fun roundToMinute(timestamp: Long): Long {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(timestamp)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.getTimeInMillis()
    }

    fun formatDate(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(timestamp)
        return sdf.format(cal.time)
    }

    companion object
}
