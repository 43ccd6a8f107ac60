/*
 * Builds request headers that carry a pre-authorization token for one channel. The token is read
 * from the channel cache first. A missing or expired token triggers a channel sync and then a
 * fresh fetch. The token used is written back to the cache before the headers are returned.
 */
package unnamed

import android.util.Log

internal class DrmPreAuthRequestPropertiesStrategy(
    private val channelId: Long,
    private val tokenManager: DrmPreAuthClient,
    private val cache: ChannelManager
) : RequestPropertiesStrategy {
    override suspend fun createRequestProperties(): MutableMap<String, String> {
        Log.d("DrmPreAuth", "attempt to fetch pre auth token from cache")
        val cachedToken = cache.getChannelName(channelId)
        var token = cachedToken

        if (cachedToken == null || tokenManager.isTokenExpired(cachedToken)) {
            Log.d("DrmPreAuth", "cache miss or token expired")
            cache.syncChannel(channelId)

            Log.d("DrmPreAuth", "fetching pre auth token")
            token = tokenManager.fetchPreAuthToken(channelId = channelId)
        }

        // This can happen only when the fetch returned null, because a cached token that has not
        // expired is non-null.
        if (token == null) {
            Log.d("DrmPreAuth", "cache miss and network failure")
            throw IllegalStateException("${DrmPreAuthRequestPropertiesStrategy::class.simpleName} failed to fetch pre auth token")
        }
        Log.d("DrmPreAuth", "token fetched successfully")

        return createPropertiesWithToken(token)
    }

    private suspend fun createPropertiesWithToken(token: String): MutableMap<String, String> {
        // The token is stored even when it came unchanged from the cache.
        cache.syncChannelWithToken(channelId, token)

        return mutableMapOf(
            "Content-Type" to "application/octet-stream",
            "PreAuthorization" to token
        )
    }

    companion object
}
