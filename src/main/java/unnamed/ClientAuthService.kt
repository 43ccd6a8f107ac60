package unnamed

/**
 * Fetches the guest token (client-credentials grant) synchronously, for interceptors that retry a
 * request after a 401.
 */
class ClientAuthService(private val brokerApi: BrokerApi) {

    /** True when a fresh guest token was obtained and stored. */
    fun isTokenValid(): Boolean {
        return try {
            val response = brokerApi.clientCredentialsAuth().execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                AuthDataStore().saveGuestToken(body)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Logger4.e(e)
            false
        }
    }
}
