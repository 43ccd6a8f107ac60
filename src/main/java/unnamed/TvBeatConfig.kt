/*
 * Stores the TvBeat endpoint, authorization type and credentials as three separate strings in the
 * default store, and reads each one back on its own.
 */
package unnamed

import com.uc.android.tvbeat.model.TvBeatAnalytics

/**
 * The TvBeat analytics settings (endpoint and authorization) delivered with the client
 * credentials, kept in the default store.
 */
object TvBeatConfig {
    private const val ENDPOINT = "tvbeat_endpoint"
    private const val AUTH_TYPE = "tvbeat_auth_type"
    private const val CREDENTIALS = "tvbeat_credentials"

    @JvmStatic
    fun save(analytics: TvBeatAnalytics?) {
        val store = EonDataController.getDefaultStore()
        // A null analytics object or a missing field is saved as an empty string, so a later save
        // with less data wipes the older value instead of keeping it.
        store.putString(ENDPOINT, analytics?.endpoint ?: "")
        store.putString(AUTH_TYPE, analytics?.authorization?.type ?: "")
        store.putString(CREDENTIALS, analytics?.authorization?.credentials ?: "")
    }

    @JvmStatic
    fun getEndpoint(): String? = EonDataController.getDefaultStore().readString(ENDPOINT)

    @JvmStatic
    fun getAuthType(): String? = EonDataController.getDefaultStore().readString(AUTH_TYPE)

    @JvmStatic
    fun getCredentials(): String? = EonDataController.getDefaultStore().readString(CREDENTIALS)
}
