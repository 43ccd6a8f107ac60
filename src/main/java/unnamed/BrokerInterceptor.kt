/*
 * Adds headers to outgoing requests and retries once after an unauthorized response. For URLs
 * containing any entry of noAuthPaths, withAuthHeaders sets a Bearer Authorization header from
 * AppState.accessToken(). When the brokerTestHeader flag is on, it also sets X-UCP-TDEVICE. If
 * such a URL comes back unauthorized and the client auth service reports the token valid,
 * intercept proceeds again with headers rebuilt from the original request.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BrokerInterceptor : UnauthorizedInterceptor() {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val urlString = request.url.toString()
        Logger4.log(TAG, "URL " + urlString)
        val isEndpoint: Boolean = urlString.contains("v1/cdninfo")
        Logger4.log(TAG, "CdnInfo call: " + isEndpoint)
        var noAuthHeaderRequest: Request = withAuthHeaders(request)
        var response: Response = chain.proceed(noAuthHeaderRequest)
        if (isNoAuthUrl(urlString) && isUnauthorized(response)) {
            Logger4.log(TAG, "Unauthorized")
            val refreshed: Boolean = ApiServiceLocator().clientAuthService.isTokenValid()
            if (refreshed) {
                // Closing the first response frees its body and connection before the chain
                // proceeds a second time.
                response.close()
                response = chain.proceed(withAuthHeaders(request))
            }
        }
        return response;
    }

    private fun isNoAuthUrl(requestUrl: String): Boolean {
        return noAuthPaths.any { requestUrl.contains(it) }
    }

    private fun withAuthHeaders(initialRequest: Request): Request {
        val requestBuilder: Request.Builder = initialRequest.newBuilder()
        val urlString = initialRequest.url.toString()
        if (isNoAuthUrl(urlString)) {
            val accessToken: String = AppState.accessToken()
            requestBuilder.header("Authorization", "Bearer $accessToken")
        }
        if (SettingsFlags.isFeatureEnabled("brokerTestHeader")) {
            requestBuilder.header("X-UCP-TDEVICE", DeviceInfo.testDeviceId().toString())
        }
        return requestBuilder.build()
    }

    companion object {
        private val TAG: String = "BrokerInterceptor"
        private val noAuthPaths: List<String> = listOf( // Paths whose requests get the bearer token
            "v1/cdninfo",
            "v2/languages",
            "v2/brands",
            "v1/testDevices",
            "v1/brandsOtpInfo"
        )
    }
}
