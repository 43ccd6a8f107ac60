/*
 * Adapts a native streaming player to the PlayerControl2 interface and also serves as that
 * player's logger. The constructor builds DRM client info and settings, a licence controller, an
 * overlay placer and the player, then subscribes to player events. setDataSource and
 * setDataSourceAt store the item, build play parameters and hand them to the player as a playback
 * job. Player events flow through onPlayerEvent into onStateChanged and the stats handlers. These
 * update the watermark renderer and the optional stats collector, and post PlayerState values on
 * the default EventBus. playerState, ready, pictureInPicture and zapInProgress are shared between
 * the control calls and the event callbacks.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cloud.united.mango.AdFreeOverlayPlacer
import cloud.united.mango.AnalyticsEvent
import cloud.united.mango.AndroidNativePlayer
import cloud.united.mango.AndroidNativePlayerView
import cloud.united.mango.BitrateCalculator
import cloud.united.mango.DrmClientInfo
import cloud.united.mango.DrmSettings
import cloud.united.mango.LicenceController
import cloud.united.mango.LicenceCredentials
import cloud.united.mango.LicenceToken
import cloud.united.mango.LicenceUrl
import cloud.united.mango.MandarinaPlayParameters
import cloud.united.mango.OverlayConfig
import cloud.united.mango.PlaybackEvent
import cloud.united.mango.PlayerEngineFactory
import cloud.united.mango.PlayerEvent
import cloud.united.mango.PlayerLogger
import cloud.united.mango.QosEvent
import cloud.united.mango.QualityBitrateMapper
import cloud.united.mango.RecoveryEvent
import cloud.united.mango.ServerUrls
import cloud.united.mango.UrlSourceStore
import com.uc.android.model.eventbus.MessageEvent
import com.uc.android.model.playerinfo.PlayerConfiguration
import com.uc.android.model.user.ServiceProvider
import com.uc.android.player.drm.conax.models.ClientInfo
import com.uc.android.player.drm.conax.models.ConaxData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MangoVideoPlayer(
  private val context: Context,
  surfaceView: SurfaceView?,
  private val statsCollector: StatsCollector?,
  private var progressCallback: ProgressCallback?
) : PlayerControl2, PlayerLogger {

	/**
	 * Set to true on the first Started event and never cleared in this class.
	 */
	private var ready: Boolean = false
	/**
	 * Music stream level saved by prepareForPlayback below API 23; it stays null until then.
	 */
	private var savedVolume: Int? = null
	private var pictureInPicture: Boolean = false
	/**
	 * Last state seen by onStateChanged. It starts as InvalidState, and play() checks it to stay
	 * inactive while Idle.
	 */
	private var playerState: PlaybackEvent = PlaybackEvent.InvalidState
	/**
	 * True from setDataSource until the next Started event. logZapTime reports only while it is
	 * set, so setDataSourceAt produces no zap trace.
	 */
	private var zapInProgress: Boolean = false

	/**
	 * Main-looper handler that moves watermark errors onto the main thread before playback is
	 * stopped.
	 */
	private val handler: Handler = Handler(Looper.getMainLooper())

	val playerView = AndroidNativePlayerView(context)
	/**
	 * Created only when a SurfaceView is passed to the constructor, so every use goes through a
	 * null-safe call.
	 */
	private var videoRenderer: WatermarkController? = null

	private val urlSourceStore = UrlSourceStore()
	private val player: AndroidNativePlayer

	private val audioManager: AudioManager

	init {
		val clientInfo = createClientInfo()
		val serviceProvider: ServiceProvider = UcApplication.getInstance().serviceProvider
		// A missing licence server URL becomes an empty string, and the credentials and token are
		// always empty here.
		val licenceUrl = serviceProvider.licenseServerUrlWidewine ?: ""
		// Builds a new DrmSettings on each call. It is invoked once for the licence controller and
		// passed on as a provider to the overlay placer.
		val drmSettingsProvider: () -> DrmSettings = {
			DrmSettings(LicenceUrl(licenceUrl), LicenceCredentials("", ""), LicenceToken(""))
		}

		// Setup surface and watermark
		surfaceView?.let {
			// playerView is attached to the surface's parent before the watermark controller is
			// created over playerView's own surface view.
			setVideoSurface(it)
			videoRenderer = WatermarkController(
				context,
				playerView.getSurfaceView(),
				object : WatermarkErrorListener {
					override fun onError(code: String?, message: String?) {
						// Watermark errors may arrive off the main thread, so posting to handler
						// runs stop and showError on the main looper.
						handler.post { onWatermarkError(message, code) }
					}
				}
			)
			// Any layout change of the player's surface queues updateLayout on that view, so the
			// watermark follows the new bounds.
			playerView.getSurfaceView().addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
				playerView.getSurfaceView().post { videoRenderer?.updateLayout() }
			}
		}

		val overlayConfig = OverlayConfig()
		val licenceController = LicenceController(drmSettingsProvider(), urlSourceStore, clientInfo, this)
		// Activities provide a lifecycle-bound scope, other contexts get a standalone one
		val scope = if (context is AppCompatActivity) {
			context.lifecycleScope
		} else {
			CoroutineScope(Dispatchers.Main)
		}
		val overlayPlacer = AdFreeOverlayPlacer(
			context,
			playerView,
			overlayConfig,
			licenceController,
			drmSettingsProvider,
			scope,
			this
		)

		// Initialize player
		player = AndroidNativePlayer(
			PlayerEngineFactory.create(),
			scope,
			ServerUrls(Factory.baseUrl(), Factory.apiPath(), Factory.staticUrl()),
			this,
			BitrateCalculator(QualityBitrateMapper()),
			overlayPlacer
		)

		// Registered only after player is assigned, since handlers such as the recovery seek call
		// into player.
		registerEventListener()
		audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
	}

	/**
	 * Stops playback before reporting the error; a null message or code becomes an empty string.
	 */
	private fun onWatermarkError(message: String?, code: String?) {
		stop()
		showError(message ?: "", code ?: "")
	}

	/**
	 * Uses the client info from the DRM config built for this device when present. Otherwise it
	 * falls back to the Widevine defaults with the same device id.
	 */
	private fun createClientInfo(): DrmClientInfo {
		val config: ConaxData? = DrmConfigBuilder.createBuilder()
			.create(DrmType.WIDEVINE)
			.setDeviceId(DeviceInfo.getDeviceId())
			.build()
		val clientInfo: ClientInfo? = config?.cxClientInfo
		return if (clientInfo != null) {
			DrmClientInfo(clientInfo.deviceType, clientInfo.drmClientType, clientInfo.cxDeviceId, clientInfo.drmClientVersion)
		} else {
			DrmClientInfo(DrmType.WIDEVINE.deviceType, DrmType.WIDEVINE.drmClientType, DeviceInfo.getDeviceId(), DrmType.WIDEVINE.drmClientVersion)
		}
	}

	/**
	 * Logs the sub-tag once and returns this logger unchanged, so every tagged logger still writes
	 * under the MangoPlayer tag.
	 */
	override fun withTag(subTag: String): PlayerLogger {
		Log.d("MangoPlayer", subTag)
		return this
	}

	override fun debug(message: String, error: Throwable?) {
		Log.d("MangoPlayer", "message: $message error: $error")
	}

	override fun info(message: String, error: Throwable?) {
		Log.i("MangoPlayer", "message: $message error: $error")
	}

	override fun warn(message: String, error: Throwable?) {
		Log.w("MangoPlayer", "message: $message error: $error")
	}

	override fun error(message: String, error: Throwable?) {
		Log.e("MangoPlayer", "message: $message error: $error")
	}

	/**
	 * Unlike setDataSource, this starts no zap measurement. The position goes into the play
	 * parameters and into the tracker's VOD position. If createAt returns null, no playback job is
	 * set, but the tracker and watermark are still updated.
	 */
	override fun setDataSourceAt(urlSource: MediaItem, positionMs: Long) {
		urlSourceStore.store(urlSource)
		val params = MandarinaPlayParameters.createAt(urlSource.url, positionMs)
		params?.let {
			player.getStreamPlayerCfg().setPlayerConfigurations(PlayerConfigMapper.mapConfigs(UcApplication.getInstance().getPlayerConfigurations()).playerConfigurations)
			player.setPlaybackJob(it)
		}
		TvBeatTracker.getInstance().setVodPosition(positionMs)
		videoRenderer?.start(urlSource.contentId, false)
	}

	override fun setMediaSourceAt(mediaItem: com.google.android.exoplayer2.MediaItem, positionMs: Long) {
		TODO("Not yet implemented")
	}

	/**
	 * Marks a zap as started and reports its START boundary before storing the item;
	 * onStateChanged reports END when it sees Started. Player configurations are re-read from the
	 * application and applied to the stream config before each job.
	 */
	override fun setDataSource(urlSource: MediaItem) {
		zapInProgress = true
		logZapTime(BoundaryType.START)
		urlSourceStore.store(urlSource)

		val params = MandarinaPlayParameters.create(urlSource.url)
		params?.let {
			val streamConfig = player.getStreamPlayerCfg()
			val configurations: List<PlayerConfiguration> = UcApplication.getInstance().getPlayerConfigurations()
			val mappedConfigs = PlayerConfigMapper.mapConfigs(configurations)
			streamConfig.setPlayerConfigurations(mappedConfigs.playerConfigurations)
			player.setPlaybackJob(it)
		}

		videoRenderer?.start(urlSource.contentId, false)
	}

	override fun play() {
		// Ignored while the last reported state is Idle.
		if (playerState == PlaybackEvent.Idle) return
		player.play()
	}

	/**
	 * Replays the cached state through onStateChanged, which re-posts the matching PlayerState and
	 * stats state.
	 */
	override fun refreshState() {
		onStateChanged(playerState)
	}

	override fun stop() {
		player.stop()
	}

	override fun pause() {
		player.pause()
	}

	override fun isPlaying(): Boolean {
		return player.isPlaying()
	}

	override fun isReady(): Boolean {
		return ready
	}

	override fun setInPip(enabled: Boolean) {
		pictureInPicture = enabled
	}

	override fun setListener(videoScale: FitMode) {
		playerView.setFillMode(FitModeMapper.toFillMode(videoScale))
	}

	/**
	 * Detaches playerView from whatever ViewGroup holds it, so a later setVideoSurface can add it
	 * to a new parent.
	 */
	override fun prepare() {
		if (playerView.getParent() is ViewGroup) {
			(playerView.getParent() as ViewGroup).removeView(playerView)
		}
	}

	/**
	 * Releases the player and the watermark and drops the callback. After this, a
	 * SeekToLastPosition recovery event seeks to 0.
	 */
	override fun release() {
		player.release()
		progressCallback = null
		videoRenderer?.release()
		videoRenderer = null
	}

	override fun playsWhenReady(): Boolean {
		return player.isPlaying()
	}

	/**
	 * Inserts playerView at index 0 of the surface's parent, filling it and placed first among its
	 * children. A surface without a ViewGroup parent, or a parent that already holds playerView,
	 * leaves the layout unchanged.
	 */
	override fun setVideoSurface(surfaceView: SurfaceView) {
		if (surfaceView.parent is ViewGroup) {
			if (playerView.getParent() != surfaceView.parent) {
				(surfaceView.parent as ViewGroup).addView(playerView, 0, RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
				))
			}
		}
	}

	/**
	 * Unmutes the music stream: from API 23 with ADJUST_UNMUTE, earlier by restoring savedVolume.
	 * The earlier path does nothing if prepareForPlayback never saved a level.
	 */
	override fun clearVideoSurface() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
		} else {
			@Suppress("DEPRECATION")
			savedVolume?.let { audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, it, 0) }
		}
	}

	override fun prepareForPlayback() {
		// From API 23 the stream is muted with ADJUST_MUTE, and no level needs saving.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
		} else {
			// Before API 23, muting sets the stream volume to zero; the previous level is kept so
			// that clearVideoSurface can restore it.
			savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
		}
	}

	override fun seekTo(timeMs: Int) {
		player.seekTo(timeMs)
	}

	private fun registerEventListener() {
		player.addEventListener { onPlayerEvent(it) }
	}

	/**
	 * Every event is logged before dispatch. SeekToLastPosition seeks to the callback's current
	 * position, or to 0 when no callback is set.
	 */
	private fun onPlayerEvent(event: PlayerEvent) {
		Log.d("MangoPlayer", event.toString())
		// Branch order matters: Device, VideoFormat and Cdn must come before the general
		// AnalyticsEvent branch, which would otherwise capture them.
		when (event) {
			is PlaybackEvent -> onStateChanged(event)
			is QosEvent -> onStatsEvent(event)
			is AnalyticsEvent.Device -> onMetricsEvent(event)
			is AnalyticsEvent.VideoFormat -> onResolutionEvent(event)
			is AnalyticsEvent.Cdn -> {
				statsCollector?.setCdnHost(event.getHost())
				statsCollector?.setCdnName(event.getName())
			}
			is AnalyticsEvent -> onSessionEvent(event)
			is RecoveryEvent.SeekToLastPosition -> seekTo(progressCallback?.getPosition()?.toInt() ?: 0)
			is RecoveryEvent.Failed -> showErrorMessage(event.getMessage() ?: "")
			is RecoveryEvent.Error -> showErrorMessage(event.getMessage())
			is RecoveryEvent.Status -> Log.d("MangoPlayer", "Disaster recovery status: " + event.getStatus())
		}
	}

	/**
	 * Each state maps to one PlayerState, using the PIP variant when pictureInPicture is set, plus
	 * one stats string. Any state not listed falls to LOADING and BUFFERING.
	 */
	fun onStateChanged(state: PlaybackEvent) {
		playerState = state
		updateRenderer(state)
		when (state) {
			is PlaybackEvent.Started -> {
				ready = true
				EventBus.getDefault().post(if (pictureInPicture) PlayerState.PLAYING_ON_PIP else PlayerState.PLAYING)
				statsCollector?.setPlayerState("READY")
				// Receives true when the player is not yet playing at the moment Started arrives.
				TvBeatTracker.getInstance().sendStartOrPrepare(!isPlaying())
				// END is logged before zapInProgress is cleared, because logZapTime reports only
				// while it is true.
				logZapTime(BoundaryType.END)
				zapInProgress = false
			}
			is PlaybackEvent.Paused, PlaybackEvent.Idle -> {
				EventBus.getDefault().post(if (pictureInPicture) PlayerState.PAUSED_ON_PIP else PlayerState.PAUSED)
				statsCollector?.setPlayerState("IDLE")
			}
			is PlaybackEvent.Stopped -> {
				EventBus.getDefault().post(PlayerState.ENDED)
				statsCollector?.setPlayerState("END")
			}
			is PlaybackEvent.InvalidState -> {
				EventBus.getDefault().post(if (pictureInPicture) PlayerState.ERROR_ON_PIP else PlayerState.ERROR)
				statsCollector?.setPlayerState("ERROR")
			}
			else -> {
				EventBus.getDefault().post(if (pictureInPicture) PlayerState.LOADING_ON_PIP else PlayerState.LOADING)
				statsCollector?.setPlayerState("BUFFERING")
			}
		}
	}

	/**
	 * The watermark is shown only in Started; every other state hides it.
	 */
	private fun updateRenderer(state: PlaybackEvent) {
		if (state is PlaybackEvent.Started) {
			videoRenderer?.show()
		} else {
			videoRenderer?.hide()
		}
	}

	/**
	 * Only latency and throughput events reach the stats collector.
	 */
	fun onStatsEvent(event: QosEvent) {
		when (event) {
			is QosEvent.Latency -> statsCollector?.setLatency(event.getValue())
			is QosEvent.Throughput -> statsCollector?.setThroughput(event.getThroughput())
		}
	}

	fun onSessionEvent(event: AnalyticsEvent) {
		when (event) {
			is AnalyticsEvent.Rendition -> statsCollector?.setRendition(event.getRendition())
			is AnalyticsEvent.Throughput -> statsCollector?.setThroughput(event.getThroughput())
			else -> {}
		}
	}

	fun onMetricsEvent(event: AnalyticsEvent.Device) {
		statsCollector?.setDeviceModel(event.getDevice().getModel())
		statsCollector?.setDeviceBrand(event.getDevice().getBrand())
		statsCollector?.setOsVersion(event.getDevice().getOsVersion())
		statsCollector?.setOsName(event.getDevice().getOsName())
		statsCollector?.setDeviceType(event.getDevice().getType())
	}

	/**
	 * Resolution is formatted as width x height, so 1920 and 1080 give "1920x1080"; the bitrate
	 * value is converted with toInt.
	 */
	fun onResolutionEvent(event: AnalyticsEvent.VideoFormat) {
		statsCollector?.setResolution(event.getWidth().toString() + "x" + event.getHeight())
		statsCollector?.setFrameRate(event.getFrameRate())
		statsCollector?.setBitrate(event.getBitrate().getValue().toInt())
	}

	fun showErrorMessage(errorMsg: String) {
		showError(errorMsg, "")
	}

	/**
	 * Posts sticky events, so subscribers that register later still receive them. In PIP only
	 * ERROR_ON_PIP is posted, without the message and code.
	 */
	fun showError(errorMsg: String, code: String) {
		if (pictureInPicture) {
			EventBus.getDefault().postSticky(PlayerState.ERROR_ON_PIP)
		} else {
			EventBus.getDefault().postSticky(PlayerState.ERROR)
			EventBus.getDefault().postSticky(MessageEvent(errorMsg, code))
		}
	}

	/**
	 * Reports only between setDataSource and the next Started state.
	 */
	fun logZapTime(boundaryType: BoundaryType) {
		if (zapInProgress) TraceReporter.report(TraceType.ZAP_TIME, boundaryType)
	}

	/**
	 * Supplies the Java-friendly create overloads and the three URLs passed to ServerUrls.
	 */
	companion object Factory {
		@JvmStatic
		@JvmOverloads
		fun create(
			context: Context,
			surfaceView: SurfaceView? = null,
			statsCollector: StatsCollector? = null,
			progressCallback: ProgressCallback? = null,
		): MangoVideoPlayer {
			return MangoVideoPlayer(context, surfaceView, statsCollector, progressCallback)
		}

		/**
		 * Removes one trailing slash, so "a/b/" becomes "a/b"; a missing API URL yields an empty
		 * string.
		 */
		fun baseUrl(): String {
			var resolvedUrl = BrokerEnvironment.getApiUrl() ?: ""
			if (resolvedUrl.endsWith("/")) {
				resolvedUrl = resolvedUrl.substring(0, resolvedUrl.length - 1)
			}
			return resolvedUrl
		}

		/**
		 * Builds an https URL from the static base host; it fills the second ServerUrls argument.
		 */
		fun apiPath(): String {
			val host = BrokerEnvironment.getStaticBaseUrl()
			return "https://${host}"
		}

		fun staticUrl(): String {
			return BrokerEnvironment.getImagesUrl()
		}

		/**
		 * True when either the dev settings flag or the mango_player feature toggle is enabled.
		 */
		@JvmStatic
		fun checkEnabled(): Boolean {
			return SettingsFlags.isFeatureEnabled("devMangoPlayer") ||
				FeatureToggles().isEnabled("mango_player")
		}
	}
}
