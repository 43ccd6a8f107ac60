/*
 * Wraps licence-acquisition failures in an IOException that carries a string error code, and the
 * companion factories turn a nullable code or a thrown server error into that code, using "0001"
 * whenever nothing more specific applies.
 */
package com.uc.android.player.drm

import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException

class LicenceAcquisitionException(val errorCode: String) : IOException() {
    companion object {
        fun fromCode(errorCode: Int?) = LicenceAcquisitionException(errorCode?.toString() ?: "0001")
        fun fromErrorCode(errorCode: String?) = LicenceAcquisitionException(errorCode ?: "0001")
        fun fromServerError(throwable: Throwable) =
            when (throwable) {
                is HttpDataSource.InvalidResponseCodeException -> {
                    // Only an HTTP status of 500 or more gets its own code, so a 503 yields "5004"
                    // while a 403 falls back to "0001".
                    if (throwable.responseCode >= 500) LicenceAcquisitionException("5004")
                    else LicenceAcquisitionException("0001")
                }
                else -> LicenceAcquisitionException("0001")
            }
        /**
         * Uses the same mapping as fromServerError, but reports server-side statuses as "5005".
         */
        fun fromServerFailure(throwable: Throwable) =
            when (throwable) {
                is HttpDataSource.InvalidResponseCodeException -> {
                    if (throwable.responseCode >= 500) LicenceAcquisitionException("5005")
                    else LicenceAcquisitionException("0001")
                }
                else -> LicenceAcquisitionException("0001")
            }
    }
}
