package unnamed

/**
 * Crash and error reporting. The crash-reporting service itself is not part of this build: the
 * reports go to the log, tagged with the device they came from.
 */
class ErrorReporter private constructor() {

    private var deviceId: String? = null

    fun setDevice(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun recordException(throwable: Throwable?) {
        Logger4.error(TAG, "device $deviceId", throwable)
    }

    fun report(throwable: Throwable?) = recordException(throwable)

    companion object {
        private const val TAG = "ErrorReporter"
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
