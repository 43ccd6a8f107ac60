package unnamed

import android.os.Build
import com.google.android.exoplayer2.PlaybackException
import com.uc.android.player.drm.LicenceAcquisitionException

/**
 * Which player errors are shown to the user, and with which localized message.
 */
object PlayerErrors {
    private const val MIN_DRM_SDK = Build.VERSION_CODES.M

    /** DRM that fails on an OS older than the player supports. */
    @JvmStatic
    fun isOsOutdated(error: PlaybackException): Boolean =
        Build.VERSION.SDK_INT < MIN_DRM_SDK && error.errorCode in DRM_ERRORS

    /** Licence and DRM errors carry a message for the user; others restart the stream. */
    @JvmStatic
    fun isDisplayable(error: PlaybackException): Boolean =
        licenceError(error) != null || error.errorCode in DRM_ERRORS

    @JvmStatic
    fun messageOf(error: PlaybackException): String {
        val licenceError = licenceError(error)
        if (licenceError != null) return StringResources.get("message_streaming_error_" + licenceError.errorCode)
        return if (isOsOutdated(error)) StringResources.get("error_os_outdated_message")
        else StringResources.get("error_playback_general_title")
    }

    private fun licenceError(error: Throwable): LicenceAcquisitionException? {
        var cause: Throwable? = error
        while (cause != null) {
            if (cause is LicenceAcquisitionException) return cause
            cause = cause.cause
        }
        return null
    }

    private val DRM_ERRORS = PlaybackException.ERROR_CODE_DRM_UNSPECIFIED..PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED
}
