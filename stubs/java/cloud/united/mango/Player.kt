// Stand-in for the external "Mango" player SDK (cloud.united.mango), which no public registry serves.
// A plain stand-in: it renders nothing; it keeps the play state and reports it to its listeners.
package cloud.united.mango

import android.content.Context
import android.view.SurfaceView
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

interface PlayerLogger {
    fun withTag(subTag: String): PlayerLogger
    fun debug(message: String, error: Throwable? = null)
    fun info(message: String, error: Throwable? = null)
    fun warn(message: String, error: Throwable? = null)
    fun error(message: String, error: Throwable? = null)
}

enum class FillMode { FIT, FILL }

/** The player's view: a frame holding its video surface. */
class AndroidNativePlayerView(context: Context) : FrameLayout(context) {
    private val surfaceView = SurfaceView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var fillMode = FillMode.FIT

    fun getSurfaceView(): SurfaceView = surfaceView

    fun setFillMode(fillMode: FillMode) {
        this.fillMode = fillMode
    }
}

class LicenceUrl(val url: String)
class LicenceCredentials(val user: String, val password: String)
class LicenceToken(val token: String)
class DrmSettings(val licenceUrl: LicenceUrl, val credentials: LicenceCredentials, val token: LicenceToken)
class DrmClientInfo(val deviceType: String, val drmClientType: String, val deviceId: String, val drmClientVersion: String)

class OverlayConfig

/** Keeps the source being played. */
class UrlSourceStore {
    var source: Any? = null
        private set

    fun store(source: Any) {
        this.source = source
    }
}

class LicenceController(
    val drmSettings: DrmSettings,
    val sourceStore: UrlSourceStore,
    val clientInfo: DrmClientInfo,
    val logger: PlayerLogger,
)

class AdFreeOverlayPlacer(
    val context: Context,
    val playerView: AndroidNativePlayerView,
    val overlayConfig: OverlayConfig,
    val licenceController: LicenceController,
    val drmSettings: () -> DrmSettings,
    val scope: CoroutineScope,
    val logger: PlayerLogger,
)

class ServerUrls(val baseUrl: String, val apiUrl: String, val staticUrl: String)

class PlayerEngine

object PlayerEngineFactory {
    fun create(): PlayerEngine = PlayerEngine()
}

enum class Quality { HIGHEST, HIGH, MEDIUM, LOW }

/** Maximum bitrate of each quality setting. */
class QualityBitrateMapper {
    fun bitrateFor(quality: Quality): Bitrate = when (quality) {
        Quality.HIGHEST -> Bitrate(7000L)
        Quality.HIGH -> Bitrate(3500L)
        Quality.MEDIUM -> Bitrate(1400L)
        Quality.LOW -> Bitrate(350L)
    }
}

class BitrateCalculator(val mapper: QualityBitrateMapper)

@Serializable
data class PlayerConfig(val id: Int, val https: Boolean, val playerImplementation: String, val protocolIdentifier: String)

class StreamPlayerCfg {
    var playerConfigurations: List<PlayerConfig> = emptyList()
        private set

    fun setPlayerConfigurations(configurations: List<PlayerConfig>) {
        playerConfigurations = configurations
    }
}

/** What to play: the stream URL and the start position. */
class MandarinaPlayParameters private constructor(val url: String, val positionMs: Long) {
    companion object {
        fun create(url: String): MandarinaPlayParameters? = createAt(url, 0L)

        fun createAt(url: String, positionMs: Long): MandarinaPlayParameters? =
            if (url.isBlank()) null else MandarinaPlayParameters(url, positionMs)
    }
}

/** The player: a new playback job starts playing; state changes go to the event listeners. */
class AndroidNativePlayer(
    private val engine: PlayerEngine,
    private val scope: CoroutineScope,
    private val serverUrls: ServerUrls,
    private val logger: PlayerLogger,
    private val bitrateCalculator: BitrateCalculator,
    private val overlayPlacer: AdFreeOverlayPlacer,
) {
    private val streamPlayerCfg = StreamPlayerCfg()
    private val listeners = ArrayList<(PlayerEvent) -> Unit>()
    private var job: MandarinaPlayParameters? = null
    private var playing = false
    private var positionMs = 0L

    fun getStreamPlayerCfg(): StreamPlayerCfg = streamPlayerCfg

    fun addEventListener(listener: (PlayerEvent) -> Unit) {
        listeners.add(listener)
    }

    fun setPlaybackJob(parameters: MandarinaPlayParameters) {
        logger.debug("playback job ${parameters.url} at ${parameters.positionMs}")
        job = parameters
        positionMs = parameters.positionMs
        dispatch(PlaybackEvent.Buffering)
        play()
    }

    fun play() {
        if (job == null) return
        playing = true
        dispatch(PlaybackEvent.Started)
    }

    fun pause() {
        playing = false
        dispatch(PlaybackEvent.Paused)
    }

    fun stop() {
        playing = false
        dispatch(PlaybackEvent.Stopped)
    }

    fun release() {
        playing = false
        job = null
        listeners.clear()
    }

    fun isPlaying(): Boolean = playing

    fun seekTo(positionMs: Int) {
        this.positionMs = positionMs.toLong()
    }

    private fun dispatch(event: PlayerEvent) {
        listeners.toList().forEach { it(event) }
    }
}
