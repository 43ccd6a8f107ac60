/*
 * Gathers playback statistics from ExoPlayer analytics callbacks into one mutable PlayerStats
 * object and passes it to an optional listener after each change. Player events update fields such
 * as state, bandwidth, format, resolution and dropped frames. A timer thread polls the decoder
 * counters that were captured when video and audio were enabled. A media item transition starts a
 * fresh stats object that keeps the source-level fields and records when switching began, and the
 * next READY state turns that into zapTime. The timer runs from construction until
 * onPlayerReleased cancels it.
 */
package unnamed

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.audio.AudioSink
import java.util.Timer
import java.util.TimerTask

class PlaybackStatsCollector(
    private val listener: Listener?
) : AnalyticsListener {
    interface Listener {

        fun onStatsUpdated(stats: PlayerStats)
    }

    private var videoDecoderCounters: DecoderCounters? = null

    private var audioDecoderCounters: DecoderCounters? = null

    /**
     * Owns a background thread separate from the player callbacks, which keeps running until
     * onPlayerReleased cancels it.
     */
    private val timer = Timer()

    /**
     * Wall-clock milliseconds of the last media item transition, or -1 when no zap is being timed.
     */
    private var pendingStartTime: Long = -1

    /**
     * Replaced, not cleared, on each transition. Listeners receive this same instance, so any
     * reference they hold keeps changing until the next transition.
     */
    private var stats = PlayerStats()

    init {
        // Refreshes the rendered buffer counts every two seconds.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Locks the collector itself, the same monitor the @Synchronized methods use,
                // because this inside the task is the TimerTask.
                synchronized(this@PlaybackStatsCollector) {
                    videoDecoderCounters?.let {
                        it.ensureUpdated()
                        // Counts are reported only while READY. In any other state the field is
                        // set to null.
                        stats.renderedVideoBuffers = if (stats.playerState == "READY") it.renderedOutputBufferCount else null
                        // When both counters exist, the listener is notified twice per tick.
                        notifyListener()
                    }
                    audioDecoderCounters?.let {
                        it.ensureUpdated()
                        stats.renderedAudioBuffers = if (stats.playerState == "READY") it.renderedOutputBufferCount else null
                        notifyListener()
                    }
                }
            }
        }, 0, 2000)
    }

    @Synchronized
    override fun onMediaItemTransition(
        eventTime: AnalyticsListener.EventTime,
        mediaItem: MediaItem?,
        reason: Int
    ) {
        pendingStartTime = System.currentTimeMillis()
        // These describe the source or decoder rather than the item, so they carry over into the
        // new stats object, while other fields start from PlayerStats defaults.
        val decoder = stats.decoder
        val aaChannel = stats.aaChannel
        val drm = stats.drm
        val publishingPoint = stats.publishingPoint
        val resolution = stats.resolution
        val streamType = stats.streamType
        stats = PlayerStats(
            streamType = streamType,
            decoder = decoder,
            drm = drm,
            resolution = resolution,
            aaChannel = aaChannel,
            publishingPoint = publishingPoint
        )
        // The item's tag, as a string, becomes the quality label. A missing or blank tag gives
        // null.
        stats.quality = mediaItem
            ?.localConfiguration
            ?.tag
            ?.toString()
            ?.let { if (it.isNotBlank()) it else null }
        notifyListener()
    }

    @Synchronized
    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        bytesLoaded: Long,
        bandwidth: Long
    ) {
        // Total bytes accumulate across estimates, but bandwidth keeps only the latest value.
        stats.totalBytesLoaded = (stats.totalBytesLoaded ?: 0) + bytesLoaded
        stats.bandwidth = bandwidth
        notifyListener()
    }

    @Synchronized
    override fun onVideoInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        // Format uses -1 for an unknown frame rate, which becomes null here.
        stats.frameRate = format.frameRate.let { if (it > -1) it else null }
        stats.declaredBitrate = format.bitrate
        // Only the first video format after a reset sets requestedBitrate, while declaredBitrate
        // follows every change.
        if (stats.requestedBitrate == null) {
            stats.requestedBitrate = format.bitrate
        }
        notifyListener()
    }

    @Synchronized
    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackState: Int
    ) {
        when (playbackState) {
            Player.STATE_ENDED -> stats.playerState = "END"
            Player.STATE_IDLE -> stats.playerState = "IDLE"
            Player.STATE_READY -> {
                stats.playerState = "READY"

                // Only the first READY after a transition sets zapTime. Resetting to -1 stops
                // later rebuffers from overwriting it. For example, a transition at 10000 ms and
                // READY at 10850 ms gives 850.
                if (pendingStartTime > -1) {
                    stats.zapTime = System.currentTimeMillis() - pendingStartTime
                    pendingStartTime = -1
                }
            }
            Player.STATE_BUFFERING -> stats.playerState = "BUFFERING"
            else -> {

            }
        }
        notifyListener()
    }

    @Synchronized
    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        stats.decoder = decoderName
        notifyListener()
    }

    @Synchronized
    override fun onVideoEnabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
        // Kept for the timer task to poll. No notification is sent, since stats did not change.
        videoDecoderCounters = decoderCounters
    }

    @Synchronized
    override fun onAudioEnabled(
        eventTime: AnalyticsListener.EventTime,
        decoderCounters: DecoderCounters
    ) {
        audioDecoderCounters = decoderCounters
    }

    @Synchronized
    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        stats.codec = mediaLoadData.trackFormat?.codecs
        val width = mediaLoadData.trackFormat?.width ?: 0
        val height = mediaLoadData.trackFormat?.height ?: 0
        // Only a positive width plus height replaces the value. For example, 1280 and 720 gives
        // "1280x720", while a missing track format keeps the previous resolution.
        stats.resolution = if ((width + height) > 0) "${width}x${height}" else stats.resolution
        notifyListener()
    }

    @Synchronized
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        stats.playerState = "ERROR"
        notifyListener()
    }

    @Synchronized
    override fun onDroppedVideoFrames(
        eventTime: AnalyticsListener.EventTime,
        droppedFrames: Int,
        elapsedMs: Long
    ) {
        // Accumulates within the current stats object until the next transition replaces it.
        stats.frameDrops += droppedFrames
        notifyListener()
    }

    @Synchronized
    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        if (audioSinkError is AudioSink.UnexpectedDiscontinuityException) {
            // Converts the timestamp gap from microseconds to milliseconds with integer division.
            // For example, expected 5000000 and actual 4940000 gives 60. Other sink errors change
            // nothing and send no update.
            stats.lastAVLatency =
                (audioSinkError.expectedPresentationTimeUs - audioSinkError.actualPresentationTimeUs) / 1000
            notifyListener()
        }
    }

    /**
     * Not synchronized. cancel stops future ticks but lets a running tick finish, and purge
     * removes cancelled tasks from the queue.
     */
    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        timer.cancel()
        timer.purge()
    }

    @Synchronized
    fun updateFromSource(urlSource: unnamed.MediaItem) {
        // These source-level fields survive media item transitions.
        stats.aaChannel = urlSource.hasAaChannel
        stats.drm = urlSource.hasDrm
        stats.publishingPoint = urlSource.publishingPoint
        stats.streamType = urlSource.streamType?.name
        notifyListener()
    }

    /**
     * Always called with the collector lock held, so the listener runs inside that lock on
     * whichever thread triggered the update.
     */
    private fun notifyListener() = listener?.onStatsUpdated(stats)
}
