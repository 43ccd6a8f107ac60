package unnamed

/**
 * Cache of the DRM pre-authorization token of each channel (used by ChannelManager).
 */
interface ChannelRepository {
    suspend fun getChannelName(channelId: Long): String?
    suspend fun syncChannel(channelId: Long)
    suspend fun syncChannelWithToken(channelId: Long, token: String?)
}

/**
 * Keeps the tokens in the app's database ([PreAuthTokenDao]), so they outlive the app's process.
 * syncChannel drops the cached token, so the next request fetches a fresh one.
 */
class ChannelRepositoryImpl(private val tokens: TokenCacheDao) : ChannelRepository {

    override suspend fun getChannelName(channelId: Long): String? = tokens.getToken(channelId)

    override suspend fun syncChannel(channelId: Long) = tokens.deleteToken(channelId)

    override suspend fun syncChannelWithToken(channelId: Long, token: String?) = tokens.insertToken(PreAuthToken(channelId, token))
}
