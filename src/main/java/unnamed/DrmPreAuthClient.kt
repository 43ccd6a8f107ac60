/*
 * Requests a DRM pre-auth token for a channel, turning error responses into
 * LicenceAcquisitionException, and checks whether a token's exp claim has passed.
 * fetchPreAuthToken uses parseError for 4xx bodies, while isTokenExpired works offline on the
 * token string.
 */
package unnamed

import android.util.Base64
import android.util.Log
import com.uc.android.model.DrmPreAuthToken
import com.uc.android.model.DrmPreAuthTokenError
import com.uc.android.player.drm.LicenceAcquisitionException
import org.json.JSONObject
import retrofit2.Response

class DrmPreAuthClient(val drmEntitlementApiService: DrmEntitlementApiService) {

    fun fetchPreAuthToken(channelId: Long) =
        drmEntitlementApiService.requestPreAuthToken(channelId).run {
            when {
                // This check must come before the 4xx branch, because 500 is also above 399.
                code() >= 500 -> {
                    Log.d(
                        "DrmPreAuth",
                        """
                    pre auth request returned ${code()};
                    throwing PRE_AUTH_TOKEN_ERROR_500 5003
                    """.trimIndent()
                    )
                    throw LicenceAcquisitionException.fromErrorCode("5003")
                }

                code() > 399 -> {
                    (parseError(this).getOrNull()?.let {
                        Log.d(
                            "DrmPreAuth",
                            """
                            pre auth request returned ${code()};
                            throwing errorCode ${it.errorCode}
                            """.trimIndent()
                        )
                        throw LicenceAcquisitionException.fromCode(it.errorCode)
                    }) ?: throw LicenceAcquisitionException.fromErrorCode("0001")
                }
                else -> {
                    // Success returns the body's token, or null when the body is absent.
                    body()?.preAuthToken
                }
            }
        }

    /**
     * runCatching wraps parse or read exceptions in a Result instead of throwing them.
     */
    fun parseError(request: Response<DrmPreAuthToken>) =
        kotlin.runCatching {
            ItemParser().fromJson(
                request.errorBody()?.string(),
                DrmPreAuthTokenError::class.java
            )
        }

    /**
     * Decodes the second dot-separated segment as JSON, so the token needs at least two segments
     * and an exp field.
     */
    fun isTokenExpired(token: String) = token.split(".").let {
        val expiryString = String(
            Base64.decode(it[1], Base64.DEFAULT)
        ).let {
            JSONObject(it).get("exp").toString()
        }
        // exp is in seconds, so 1700 becomes 1,700,000 ms. A non-numeric exp gives 0, so the token
        // counts as expired.
        val expiryTime = expiryString.toLongOrNull()?.times(1000L) ?: 0L
        // tokens expiring within the next 30 seconds count as expired
        val current = System.currentTimeMillis().plus(30000L)
        Log.d(
            "DrmPreAuth",
            """
            expiryTime $expiryTime
            current $current
            token expires in ${expiryTime.minus(current)}
            """.trimIndent()
        )
        expiryTime < current
    }

}
