package unnamed

/** The DRM pre-auth tokens kept per channel ([PreAuthTokenDao]). */
interface TokenCacheDao {
    suspend fun getToken(channelId: Long): String?
    suspend fun deleteToken(channelId: Long)
    suspend fun insertToken(token: PreAuthToken)
}
