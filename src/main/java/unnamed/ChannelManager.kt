/*
 * Delegates channel name lookup and channel syncing, with or without a nullable token, to a
 * ChannelRepository resolved lazily through Koin injection.
 */
package unnamed

import org.koin.core.component.inject

internal class ChannelManager : KoinHolder {

  private val repository by inject<ChannelRepository>()

  suspend fun getChannelName(channelId: Long): String? = repository.getChannelName(channelId)
  suspend fun syncChannel(channelId: Long): Unit = repository.syncChannel(channelId)
  suspend fun syncChannelWithToken(channelId: Long, token: String?): Unit = repository.syncChannelWithToken(channelId, token)
}
