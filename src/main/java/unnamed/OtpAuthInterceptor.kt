/*
 * An OkHttp interceptor that adds a bearer token to OTP requests and then handles unauthorized
 * responses on the auth paths. If such a response arrives and the client auth service reports a
 * valid token, the original request is sent once more with the token. A device MSISDN request with
 * no valid token gets the base class's error response instead. Anything else is returned
 * unchanged.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class OtpAuthInterceptor : UnauthorizedInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()
        val url = initialRequest.url.toString()

        val isOtp = isOtpRequest(initialRequest)
        val isMsisdn = isMsisdnRequest(initialRequest)
        // Only URLs containing v1/otp carry the token on the first attempt. MSISDN requests go out
        // exactly as the caller built them.
        val requestToSend = if (isOtp) {
            buildAuthorizedRequest(initialRequest)
        } else {
            initialRequest
        }

        val response = chain.proceed(requestToSend)

        if (matchesAuthPath(url) && isUnauthorized(response)) {
            Logger4.warn(TAG, "OAuth Interceptor URL $url response code = 401")
            val clientAuthService = ApiServiceLocator().clientAuthService
            if (clientAuthService.isTokenValid()) {
                val authorizedRequest = buildAuthorizedRequest(initialRequest)
                // The first response is closed before calling proceed again, so its body and
                // connection are released before the retry.
                response.close()
                return chain.proceed(authorizedRequest)
            } else if (isMsisdn) {
                response.close()
                return buildErrorResponse(initialRequest)
            } else {
                print("Unhandled")
            }
        }
        return response
    }

    fun matchesAuthPath(requestUrl: String): Boolean {
        // This is a substring test. For example, .../v1/devices/msisdn matches through v1/devices,
        // so MSISDN requests fall under the 401 handling.
        return authPaths.any { path -> requestUrl.contains(path) }
    }

    fun buildAuthorizedRequest(initialRequest: Request): Request {
        // The token is read when the request is built, so a retry uses whatever AppState holds at
        // that moment.
        val accessToken = AppState.accessToken()
        return initialRequest.newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .addRoutingHeader()
            .build()
    }

    fun isOtpRequest(initialRequest: Request): Boolean {
        return initialRequest.url.toString().contains("v1/otp")
    }

    fun isMsisdnRequest(initialRequest: Request): Boolean {
        return initialRequest.url.toString().contains("v1/devices/msisdn")
    }

    companion object {
        private const val TAG = "OtpInterceptor"
        private val authPaths = listOf(
            "v1/otp", "v1/devices"
        )
    }
}
