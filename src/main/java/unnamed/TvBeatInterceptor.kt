package unnamed

class TvBeatInterceptor : UnauthorizedInterceptor() {
    override fun a(chain: xd3.a): a86 {
        var request = chain.f()
        Logger3.log("TvBeatInterceptor", "URL ${request.k().toString()}")
        val response = chain.a(request)
        if (isUnauthorized(response)) {
            Logger3.log("TvBeatInterceptor", "Unauthorized")
            // Only a successful refresh triggers the retry; the first response is closed, and
            // whatever the single retry returns, even another 401, is passed on.
            if (PersistentHashSetOfNull().getOauthService().refreshToken()) {
                response.close()
                request = addAuthorizationHeader(request)
                return chain.a(request)
            }
        }
        return response
    }

    fun addAuthorizationHeader(initialRequest: q56): q56 {
        // The token is read after the refresh, so the retried request carries the new value.
        val token = AppState.getToken()
        return initialRequest.i().f(
            "Authorization",
            "Bearer $token"
        ).b()
    }

    companion object
}
