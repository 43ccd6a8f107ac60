/*
 * Wraps an ExoPlayer as a PlayerEngine: for each loaded stream it builds a media source that
 * matches the stream type and carries a Widevine DRM configuration, and it turns the player's
 * callbacks into events sent through the event dispatcher. load stores the stream, and both inner
 * listeners read it to tag stream events with its source id, so no stream event is sent before the
 * first load. The analytics listener, created in init, starts a coroutine that reports buffer
 * counters at a fixed interval until destroy cancels it. The event listener keeps the previously
 * dispatched PlayerState so it can tell a start, a resume and buffering apart. startTime is reset
 * on every seek, and the time elapsed since then is reported when the Started branch is reached.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The layout provides the video surface and receives aspect ratio and keep-screen-on changes.
 * licenceInfoProvider is invoked on each createMediaSource call, so every load reads the licence
 * URL current at that moment. When the DRM callback is null, no custom DRM session manager is
 * installed.
 */
internal class AndroidNativePlayer(
    context: Context,
    private val mangoLayout: PlayerLayout,
    private val eventDispatcher: EventDispatcher,
    private val conaxMediaDrmCallback: ConaxMediaDrmCallback?,
    private val licenceInfoProvider: () -> LicenceInfo,
    private val scope: CoroutineScope,
    bufferControl: BufferControl = BufferControl(),
    logger: Logger3,
    private val clock: OffsetClock = OffsetClock(),
) : PlayerEngine {

    private val logger: Logger3 = logger.withTag("AndroidNativePlayer")

    /**
     * Holds the stream last passed to load and stays null until then. Every stream event derives
     * its source id from it, so these events are skipped while it is null.
     */
    private var streamDataSource: StreamDataSource? = null
        private set
    /**
     * Assigned from PlayerAnalyticsListener's init rather than here; destroy cancels it to stop
     * the periodic counter reports.
     */
    private var playbackJob: Job? = null
        private set
    /**
     * Holds the state last dispatched by onEvents. The next mapped state is compared against it to
     * choose between the Ready, Resumed and Started events; it starts as Started.
     */
    private var playerState: PlayerState =
        PlayerState.Started
        private set
    /**
     * Marks the point from which startup time is measured. It is first taken from the injected
     * clock and is later replaced through resetStartTime.
     */
    private var startTime = clock.systemClock().offset()
        private set

    // Instantiate the player.
    private val exoPlayer: ExoPlayer =
        ExoPlayer.Builder(context)
            .apply { setLoadControl(bufferControl.loadControl()) }
            .build()

    /**
     * The fixed name and version are used in the HTTP user agent and as the argument to sourceId
     * for every stream event.
     */
    override fun routeInfo(): PlayerInfo {
        return PlayerInfo(playerName = "exoplayer", playerVersion = "1.0.1")
    }

    /**
     * Resets startTime before seeking, so the next startup measurement counts from the seek
     * instead of from the first load.
     */
    override fun seekTo(position: Long) {
        resetStartTime()
        exoPlayer.seekTo(position)
    }

    /**
     * Stores the stream before preparing, so that listener callbacks triggered by prepare can
     * already resolve its source id.
     */
    override fun load(streamDataSource: StreamDataSource) {
        this.streamDataSource = streamDataSource
        val mediaSource = createMediaSource(streamDataSource)
        exoPlayer.setMediaSource(mediaSource)
        // The DRM event is dispatched only when the stream carries DRM data, and before
        // preparation starts.
        streamDataSource.drmData?.let { drm ->
            eventDispatcher.dispatch(PlayerEvent.Drm(drm))
        }
        // Preparing begins loading the media. play sets playWhenReady, so playback begins as soon
        // as enough data is buffered.
        exoPlayer.prepare()
        exoPlayer.play()
        val startPosition =
            streamDataSource.startPosition

        // With no start position, playback stays at the media's default position. Otherwise seekTo
        // moves it and also resets startTime.
        if (startPosition != null) {
            seekTo(startPosition.toLong())
        }
    }

    override fun resetStartTime() {
        startTime = SystemTimeProvider.Default.now().offset()
    }

    /**
     * Releasing leaves this ExoPlayer unusable, so a new engine is needed to play again.
     * Cancelling the job stops the buffer-counter loop.
     */
    override fun destroy() {
        // Release exoplayer and stop the buffer counter job
        exoPlayer.release()

        playbackJob?.cancel()
    }

    /**
     * Only calls play. It relies on the media source that load already set and prepared, and does
     * not call ExoPlayer.prepare again.
     */
    override fun prepare() {
        exoPlayer.play()
    }

    /**
     * Returns null for live items, so callers get a position only for on-demand content.
     */
    override fun getCurrentPosition(): Long? {
        return if (!exoPlayer.isCurrentMediaItemLive) {
            exoPlayer.currentPosition
        } else null
    }

    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    /**
     * Builds a media item from the stream URL, an explicit MIME type and a multi-session Widevine
     * configuration whose licence URL comes from the provider. It then picks a source factory by
     * stream type, shares one HTTP data source factory across all four types, and attaches the
     * custom DRM session manager when a callback exists.
     */
    fun createMediaSource(dataSource: StreamDataSource): MediaSource {

        val drmConfiguration =
            MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                .setMultiSession(true)
                .setLicenseUri(licenceInfoProvider().licenceUrl.value)
                .build()

        val mediaItem =
            MediaItem.Builder()
                .setUri(Uri.parse(dataSource.url.value))
                .setMimeType(getMimeType(dataSource))
                .setDrmConfiguration(drmConfiguration)
                .build()

        // The user agent appends the player name and version from routeInfo. Cross-protocol
        // redirects let requests follow redirects between http and https.
        val httpDataSource =
            DefaultHttpDataSource.Factory()
                .apply {
                    setUserAgent(
                        "${UserAgentProvider.getUserAgent()}; Mango Demo App/${routeInfo().playerName}/${routeInfo().playerVersion}",
                    )
                    setAllowCrossProtocolRedirects(true)
                }

        // When this is null, the factory keeps its default DRM provider, which requests licences
        // using the media item's DrmConfiguration. Otherwise the injected callback handles the
        // licence requests.
        val drmSessionManager =
            conaxMediaDrmCallback?.let {
                DefaultDrmSessionManager.Builder()
                    .setMultiSession(true)
                    .build(it)
            }

        val available: StreamType = dataSource.streamType

        // The when covers all four StreamType values without an else branch, so adding a new value
        // requires updating this mapping and getMimeType. TS maps to a progressive source because
        // the stream is a single transport stream rather than a manifest.
        val sourceFactory: MediaSource.Factory =
            when (available) {
                StreamType.DASH -> DashMediaSource.Factory(httpDataSource)
                StreamType.HLS -> HlsMediaSource.Factory(httpDataSource)
                StreamType.TS -> ProgressiveMediaSource.Factory(httpDataSource)
                StreamType.HSS -> SsMediaSource.Factory(httpDataSource)
            }.apply {
                // The provider lambda returns the same manager instance for every media item
                // created by this factory.
                drmSessionManager?.let {
                    setDrmSessionManagerProvider { drmSessionManager }
                }
            }

        return sourceFactory.createMediaSource(mediaItem)
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun stop() {
        exoPlayer.stop()
    }

    /**
     * Uses the same stream-type mapping as createMediaSource. Setting the MIME type explicitly
     * means the media item does not depend on the URL's file extension.
     */
    fun getMimeType(dataSource: StreamDataSource): String {
        return when (dataSource.streamType) {
            StreamType.DASH -> MimeTypes.APPLICATION_MPD
            StreamType.HLS -> MimeTypes.APPLICATION_M3U8
            StreamType.TS -> MimeTypes.VIDEO_MP2T
            StreamType.HSS -> MimeTypes.APPLICATION_SS
        }
    }

    /**
     * Runs after the property initializers above, so exoPlayer already exists. Constructing
     * PlayerAnalyticsListener here starts the counter job as soon as the engine is created, before
     * any load.
     */
    init {
        exoPlayer.setVideoSurfaceView(mangoLayout.getSurfaceView())
        exoPlayer.addAnalyticsListener(
            PlayerAnalyticsListener(logger, scope = scope),
        )
        exoPlayer.addListener(PlayerEventListener())
    }

    companion object {
        /**
         * Converts the raw response header map of a failed HTTP load into HttpHeaders, which
         * onLoadError logs.
         */
        private fun mapHeaders(headers: Map<String, List<String>>): HttpHeaders {
            return headers.toHttpHeaders()
        }
    }

    /**
     * Declared inner so it can read streamDataSource and assign the outer playbackJob. The
     * interval sets the pause between buffer-counter reports, two seconds by default.
     */
    inner class PlayerAnalyticsListener(
        logger: Logger3,
        scope: CoroutineScope,
        interval: Duration = 2.seconds,
    ) : AnalyticsListener {
        private val logger: Logger3 = logger.withTag("PlayerAnalyticsListener")
        /**
         * Holds the decoder counters handed over when audio or video is enabled. The periodic
         * report reads them.
         */
        private val counters = BufferCounters()

        init {
            // Periodically report the buffer counters until the job is cancelled.
            playbackJob =
                scope.launch(Dispatchers.IO) {
                    // The loop ends only when the job is cancelled, which takes effect at delay.
                    // It runs on the IO dispatcher, not on the player's thread.
                    while (true) {
                        reportBufferCounters()
                        delay(interval)
                    }
                }
        }

        /**
         * When the counters produce no event, nothing is logged or dispatched for that tick.
         */
        fun reportBufferCounters() {
            val event = counters.toBufferCounterEvent()
            if (event != null) {
                logger.debug("BufferCounterEvent. $event")
                eventDispatcher.dispatch(event)
            }
        }

        override fun onAudioSinkError(
            eventTime: AnalyticsListener.EventTime,
            audioSinkError: Exception,
        ) {
            logger.exception("onAudioSinkError", audioSinkError)
            eventDispatcher.dispatch(PlayerEvent.AudioSinkError)
            super.onAudioSinkError(eventTime, audioSinkError)
        }

        override fun onDrmSessionAcquired(
            eventTime: AnalyticsListener.EventTime,
            windowIndex: Int,
        ) {
            logger.debug("onDrmSessionAcquired $windowIndex")
            eventDispatcher.dispatch(PlayerEvent.DrmSessionAcquired)
            super.onDrmSessionAcquired(eventTime, windowIndex)
        }

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long,
        ) {
            logger.debug(
                """
                    onDroppedVideoFrames(
                        eventTime: $eventTime,
                        droppedFrames: $droppedFrames,
                        elapsedMs: $elapsedMs
                    )
                """.trimIndent(),
            )
            val event: PlayerEvent = PlayerEvent.DroppedFrames(droppedFrames)
            eventDispatcher.dispatch(event)
            super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)
        }

        /**
         * The code starts at -1 and is then refined. DataSourceException and
         * HttpDataSourceException both supply their reason, and InvalidResponseCodeException
         * finally overrides it with the HTTP status. For example, a server answering 403 yields
         * code 403, while an IOException of any other type keeps -1.
         */
        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean,
        ) {
            var code =
                when (error) {
                    is DataSourceException -> error.reason
                    else -> -1
                }

            if (error is HttpDataSource.HttpDataSourceException) {
                val dataSpec = error.dataSpec
                logger.warn("HttpDataSourceException, dataSpec: $dataSpec")
                code = error.reason
            }
            if (error is HttpDataSource.InvalidResponseCodeException) {
                val headers = mapHeaders(error.headerFields)
                logger.debug(headers.toString())
                code = error.responseCode
            }

            // Load errors are reported as stream events only when a stream is loaded and gives a
            // source id. Otherwise they are passed to super without any event.
            val streamSourceId =
                streamDataSource?.sourceId(
                    routeInfo(),
                )

            if (streamSourceId != null) {
                eventDispatcher.dispatch(StreamEvent.LoadError(streamSourceId, code))
            }
            super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
        }

        override fun onVideoDisabled(
            eventTime: AnalyticsListener.EventTime,
            videoDecoderCounters: DecoderCounters,
        ) {
            super.onVideoDisabled(eventTime, videoDecoderCounters)
            logger.debug("Video disabled.")
        }

        override fun onVideoEnabled(
            eventTime: AnalyticsListener.EventTime,
            videoDecoderCounters: DecoderCounters,
        ) {
            super.onVideoEnabled(eventTime, videoDecoderCounters)
            // Registering the counters here makes video decoder figures available to the periodic
            // report from now on.
            counters.setVideoCounters(videoDecoderCounters)
            logger.debug("Video enabled.")
        }

        override fun onAudioEnabled(
            eventTime: AnalyticsListener.EventTime,
            audioDecoderCounters: DecoderCounters,
        ) {
            super.onVideoEnabled(eventTime, audioDecoderCounters)
            // Registers the audio counters so the periodic report can include them alongside the
            // video counters.
            counters.setAudioCounters(audioDecoderCounters)
            logger.debug("Audio enabled.")
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            // Width, height, frame rate and bitrate come straight from the new format. Media3 uses
            // Format.NO_VALUE for fields it does not know.
            val event: PlayerEvent =
                PlayerEvent.VideoFormatChanged(
                    format.width,
                    format.height,
                    format.frameRate,
                    Bitrate(format.bitrate),
                )
            logger.debug("Video format changed. [$event]")
            eventDispatcher.dispatch(event)

            val streamSourceId =
                streamDataSource?.sourceId(
                    routeInfo(),
                )

            // The bitrate is reported twice: as a player event and, when a stream is loaded, as a
            // stream event tagged with its source id.
            if (streamSourceId != null) {
                eventDispatcher.dispatch(StreamEvent.BitrateChanged(streamSourceId, format.bitrate))
            }
            super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation)
        }

        override fun onAudioDisabled(
            eventTime: AnalyticsListener.EventTime,
            audioDecoderCounters: DecoderCounters,
        ) {
            super.onAudioDisabled(eventTime, audioDecoderCounters)
            logger.debug("Audio disabled.")
        }
    }

    /**
     * Translates player state changes, video size, errors and playback state into layout updates
     * and dispatched events, using playerState to remember the previous mapped state.
     */
    inner class PlayerEventListener : Player.Listener {

        override fun onEvents(
            player: Player,
            events: Player.Events,
        ) {
            super.onEvents(player, events)
            // Reacts only to batches that change the playback state or playWhenReady. The state is
            // mapped from both values together.
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                val state = PlayerStateMapper.fromPlayer(player.playWhenReady, player.playbackState)
                // Reports the stream as ready with a live flag. A negative duration, which
                // includes an unset duration, counts as live.
                if (state == PlayerState.Buffering) {
                    streamDataSource?.sourceId(
                        routeInfo(),
                    )?.let { streamSourceId ->
                        eventDispatcher.dispatch(StreamEvent.Ready(streamSourceId, player.duration < 0L))
                    }
                } else if (state == PlayerState.Paused &&
                    (playerState == PlayerState.Paused || playerState.equals(2))
                ) {
                    // This Resumed check runs before the startup branch, so a move into Paused
                    // from Paused never produces a Started event.
                    streamDataSource?.sourceId(
                        routeInfo(),
                    )?.let { streamSourceId ->
                        eventDispatcher.dispatch(StreamEvent.Resumed(streamSourceId))
                    }
                } else if (state == PlayerState.Paused && playerState != PlayerState.Idle) {
                    // Time elapsed since the start time was last reset.
                    val startupTime = SystemTimeProvider.Default.now().offset() - startTime
                    // Example: a start time of 10.0 and a current time of 12.5 give a startup time
                    // of 2.5, measured from the last load-time reset or seek.
                    eventDispatcher.dispatch(PlayerEvent.StartupTime(startupTime))
                    streamDataSource?.sourceId(
                        routeInfo(),
                    )?.let { streamSourceId ->
                        eventDispatcher.dispatch(StreamEvent.Started(streamSourceId, startupTime))
                    }
                }
                // Updated only after the branches above, so they compare against the previous
                // state. Every mapped state is dispatched, including repeats.
                playerState = state
                eventDispatcher.dispatch(state)
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            // Multiplies by the pixel aspect ratio to get the displayed shape. For example,
            // 1440×1080 with a ratio of 4/3 gives 1920/1080, about 1.78.
            mangoLayout.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height)
        }

        override fun onPlayerError(error: PlaybackException) {
            // Playback exceptions that are not ExoPlaybackException are dropped here without
            // logging or any event.
            if (error !is ExoPlaybackException) return

            // A DRM session failure dispatches a DrmError and returns early, skipping the generic
            // events below. Every other cause is only logged before falling through.
            error.cause?.let {
                when (it) {
                    is DrmSession.DrmSessionException -> {
                        logger.warn(
                            "The DRM related error occurred: ${error.message} with error code ${error.errorCodeName}",
                        )

                        // The HTTP status of the failed licence request, or -1 when the cause
                        // chain does not contain one.
                        val errorCode = it.getDrmErrorCode()

                        streamDataSource?.sourceId(
                            routeInfo(),
                        )?.let {
                                streamSourceId ->
                            eventDispatcher.dispatch(
                                StreamEvent.DrmError(
                                    streamSourceId,
                                    error.errorCode,
                                    errorCode,
                                ),
                            )
                        }
                        return
                    }

                    is BehindLiveWindowException -> logger.warn(
                        "\n                        BehindLiveWindowException 404, There's a gap between the \n                        old index and the new one which means we've slipped behind the live \n                        window and can't proceed.\n                    ",
                    )

                    is Exception -> when (error.type) {

                        // sourceException is read only in this branch, since Media3 throws when it
                        // is read for a non-source error type. The response body is logged decoded
                        // as text.
                        ExoPlaybackException.TYPE_SOURCE -> {
                            logger.warn(
                                "The error occurred loading data from a MediaSource.",
                            )
                            val sourceException = error.sourceException
                            logger.warn(
                                "Player Error: ${sourceException.message}",
                            )
                            if (sourceException is HttpDataSource.InvalidResponseCodeException) {
                                logger.error(
                                    "Player Error Message: ${sourceException.responseBody.decodeToString()}",
                                    error,
                                )
                            }
                        }

                        ExoPlaybackException.TYPE_RENDERER -> logger.error(
                            "The renderer error occurred",
                            error,
                        )
                        ExoPlaybackException.TYPE_UNEXPECTED -> logger.error(
                            "The unexpected error occurred",
                            error,
                        )
                        else -> logger.error(
                            "ExoPlaybackException [${error.type}] occurred.",
                            error,
                        )
                    }
                    else -> Unit
                }
            }

            // Every non-DRM ExoPlaybackException reaches this point and is dispatched with the
            // current stream, which may still be null.
            eventDispatcher.dispatch(
                ErrorEvent.Playback(
                    streamDataSource,
                    error,
                ),
            )
            // If the previous state was Paused, the failure is reported as a playback error;
            // otherwise it is reported as a start error.
            if (playerState == PlayerState.Paused) {
                streamDataSource?.sourceId(
                    routeInfo(),
                )?.let {
                        streamSourceId ->
                    eventDispatcher.dispatch(
                        StreamEvent.PlaybackError(
                            streamSourceId,
                            error.errorCode,
                        ),
                    )
                }
            } else {
                streamDataSource?.sourceId(
                    routeInfo(),
                )?.let {
                        streamSourceId ->
                    eventDispatcher.dispatch(
                        StreamEvent.StartError(
                            streamSourceId,
                            error.errorCode,
                        ),
                    )
                }
            }
        }

        // Extracts the HTTP response code of a failed licence request, or -1 if unknown.
        fun DrmSession.DrmSessionException?.getDrmErrorCode(): Int {
            // Unwraps two levels: a MediaDrmCallbackException wrapping an
            // InvalidResponseCodeException. For example, a licence server answering 401 returns
            // 401. A null receiver or any other cause chain is logged and yields -1.
            val drmError = this?.cause
            if (drmError is MediaDrmCallbackException) {
                val responseError = drmError.cause
                if (responseError is HttpDataSource.InvalidResponseCodeException) {
                    return responseError.responseCode
                }
            }
            logger.error(
                "The cause for DrmSessionException in ExoAnalyticsListener is nonexistent or unknown.",
            )
            return -1
        }

        /**
         * Keeps the screen on while buffering, ready or in an unrecognised state, and lets it turn
         * off once the player is idle or has ended.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            logger.debug("Playback state $playbackState")
            mangoLayout.setKeepScreenOn(
                when (playbackState) {
                    Player.STATE_IDLE -> false
                    Player.STATE_BUFFERING -> true
                    Player.STATE_READY -> true
                    Player.STATE_ENDED -> false
                    else -> true
                },
            )
        }
    }
}
