/*
 * OkHttp interceptor that logs each request URL. On an unauthorized response it refreshes
 * synchronously and retries once with a bearer Authorization header.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TvBeatInterceptor : UnauthorizedInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        Logger4.log("TvBeatInterceptor", "URL ${request.url.toString()}")
        val response = chain.proceed(request)
        if (isUnauthorized(response)) {
            Logger4.log("TvBeatInterceptor", "Unauthorized")
            // There is at most one retry, and its response is returned even if it is unauthorized
            // too. If the refresh fails, the first response is returned.
            if (ApiServiceLocator().getOauthService().refreshSynchronously()) {
                // The first response is closed before the retry so that its body is released.
                response.close()
                request = addAuthorizationHeader(request)
                return chain.proceed(request)
            }
        }
        return response
    }

    fun addAuthorizationHeader(initialRequest: Request): Request {
        val token = AppState.getToken()
        return initialRequest.newBuilder().header("Authorization",
            "Bearer $token"
        ).build()
    }

    companion object
}
