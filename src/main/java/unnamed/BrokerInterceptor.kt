package unnamed

class BrokerInterceptor : UnauthorizedInterceptor() {

    override fun a(chain: xd3.a): a86 {
        val request: q56 = chain.f()
        val urlString = request.k().toString()
        Logger.log(TAG, "URL " + urlString)
        val isEndpoint: Boolean = urlString.contains("v1/cdninfo")
        Logger.log(TAG, "CdnInfo call: " + isEndpoint)
        var noAuthHeaderRequest: q56 = withAuthHeaders(request)
        var response: a86 = chain.a(noAuthHeaderRequest)
        // The retry is limited to token-bearing paths. Unauthorized responses from other paths are
        // returned unchanged.
        if (isNoAuthUrl(urlString) && isUnauthorized(response)) {
            Logger.log(TAG, "Unauthorized")
            val refreshed: Boolean = ApiServiceLocator().getClientAuthService().isTokenValid()
            if (refreshed) {
                // The first response is closed before a second is obtained, so only the returned
                // one stays open.
                response.close()
                // The headers are rebuilt, so AppState.accessToken() is read again. There is no
                // further retry, even if this reply is also unauthorized.
                response = chain.a(withAuthHeaders(request))
            }
        }
        return response;
    }

    private fun isNoAuthUrl(requestUrl: String): Boolean {
        // This is a substring match, so a listed path also matches inside a longer path or a query
        // string.
        return noAuthPaths.any { requestUrl.contains(it) }
    }

    private fun withAuthHeaders(initialRequest: q56): q56 {
        val requestBuilder: q56.a = initialRequest.i()
        val urlString = initialRequest.k().toString()
        if (isNoAuthUrl(urlString)) {
            val accessToken: String = AppState.accessToken()
            requestBuilder.f("Authorization", "Bearer $accessToken")
        }
        if (FeatureFlags.isFeatureEnabled("brokerTestHeader")) {
            requestBuilder.f("X-UCP-TDEVICE", DeviceInfo.testDeviceId().toString())
        }
        return requestBuilder.b()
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
