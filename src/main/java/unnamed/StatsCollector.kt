/*
 * Keeps one PlayerStats that starts with encoding mode "ABR". Each playback setter writes its
 * value into that object and then passes the same object to the listener. The device and CDN
 * setters only store their values in fields and do not notify the listener.
 */
package unnamed

/**
 * Collects the Mango player's statistics into one PlayerStats and hands it to the listener after
 * each change (the stats widget binds it).
 */
open class StatsCollector(private val listener: (PlayerStats) -> Unit) {

    /**
     * The same instance is changed and handed out each time, so a listener that keeps the
     * reference also sees later updates.
     */
    private val stats = PlayerStats(encodingMode = "ABR")
    private var cdnHost: String? = null
    private var cdnName: String? = null
    private var deviceModel: String? = null
    private var deviceBrand: String? = null
    private var osVersion: String? = null
    private var osName: String? = null
    private var deviceType: String? = null

    /**
     * Applies the change first and then notifies, so the listener always receives the already
     * updated stats.
     */
    private fun update(block: PlayerStats.() -> Unit) {
        stats.block()
        listener(stats)
    }

    fun setCdnHost(host: String?) { cdnHost = host }
    fun setCdnName(name: String?) { cdnName = name }
    fun setDeviceModel(model: String?) { deviceModel = model }
    fun setDeviceBrand(brand: String?) { deviceBrand = brand }
    fun setOsVersion(version: String?) { osVersion = version }
    fun setOsName(name: String?) { osName = name }
    fun setDeviceType(type: String?) { deviceType = type }

    fun setPlayerState(state: String) = update { playerState = state }
    /**
     * Values are stored as given: latencyMs goes into lastAVLatency and bits per second into
     * bandwidth, with no unit conversion.
     */
    fun setLatency(latencyMs: Long) = update { lastAVLatency = latencyMs }
    fun setThroughput(bitsPerSecond: Long) = update { bandwidth = bitsPerSecond }
    fun setRendition(rendition: String?) = update { quality = rendition }
    fun setResolution(resolution: String) = update { this.resolution = resolution }
    fun setFrameRate(frameRate: Float) = update { this.frameRate = frameRate }
    fun setBitrate(bitrate: Int) = update { declaredBitrate = bitrate }
}
