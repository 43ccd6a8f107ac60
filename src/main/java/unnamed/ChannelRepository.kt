package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Cache of the DRM pre-authorization token of each channel (used by ChannelManager).
 */
interface ChannelRepository {
    suspend fun getChannelName(channelId: Long): String?
    suspend fun syncChannel(channelId: Long)
    suspend fun syncChannelWithToken(channelId: Long, token: String?)
}

/**
 * Keeps the tokens in memory for the app's lifetime. syncChannel drops the cached token, so the
 * next request fetches a fresh one.
 */
class ChannelRepositoryImpl : ChannelRepository {
    private val tokens = ConcurrentHashMap<Long, String>()

    override suspend fun getChannelName(channelId: Long): String? = tokens[channelId]

    override suspend fun syncChannel(channelId: Long) {
        tokens.remove(channelId)
    }

    override suspend fun syncChannelWithToken(channelId: Long, token: String?) {
        if (token == null) tokens.remove(channelId) else tokens[channelId] = token
    }
}
