// Stand-in for the external "Mango" player SDK (cloud.united.mango), which no public registry serves.
package cloud.united.mango

/** Anything the player reports to its listeners. */
interface PlayerEvent

/** Player state. */
sealed class PlaybackEvent : PlayerEvent {
    object Buffering : PlaybackEvent()
    object Idle : PlaybackEvent()
    object InvalidState : PlaybackEvent()
    object Paused : PlaybackEvent()
    object Started : PlaybackEvent()
    object Stopped : PlaybackEvent()

    override fun toString(): String = "PlaybackEvent." + javaClass.simpleName
}

/** Quality of service measurements. */
sealed class QosEvent : PlayerEvent {
    class Latency(private val value: Long) : QosEvent() {
        fun getValue(): Long = value
    }

    class Throughput(private val throughput: Long) : QosEvent() {
        fun getThroughput(): Long = throughput
    }
}

class Bitrate(private val value: Long) {
    fun getValue(): Long = value
}

class DeviceDetails(
    private val model: String,
    private val brand: String,
    private val osVersion: String,
    private val osName: String,
    private val type: String,
) {
    fun getModel(): String = model
    fun getBrand(): String = brand
    fun getOsVersion(): String = osVersion
    fun getOsName(): String = osName
    fun getType(): String = type
}

/** Session facts for analytics. */
sealed class AnalyticsEvent : PlayerEvent {
    class Device(private val device: DeviceDetails) : AnalyticsEvent() {
        fun getDevice(): DeviceDetails = device
    }

    class VideoFormat(private val width: Int, private val height: Int, private val frameRate: Float, private val bitrate: Bitrate) : AnalyticsEvent() {
        fun getWidth(): Int = width
        fun getHeight(): Int = height
        fun getFrameRate(): Float = frameRate
        fun getBitrate(): Bitrate = bitrate
    }

    class Cdn(private val host: String, private val name: String) : AnalyticsEvent() {
        fun getHost(): String = host
        fun getName(): String = name
    }

    class Rendition(private val rendition: String) : AnalyticsEvent() {
        fun getRendition(): String = rendition
    }

    class Throughput(private val throughput: Long) : AnalyticsEvent() {
        fun getThroughput(): Long = throughput
    }
}

/** Disaster recovery of a failing stream. */
sealed class RecoveryEvent : PlayerEvent {
    object SeekToLastPosition : RecoveryEvent()

    class Failed(private val message: String?) : RecoveryEvent() {
        fun getMessage(): String? = message
    }

    class Error(private val message: String) : RecoveryEvent() {
        fun getMessage(): String = message
    }

    class Status(private val status: String) : RecoveryEvent() {
        fun getStatus(): String = status
    }
}
