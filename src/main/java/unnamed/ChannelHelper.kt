/*
 * Attaches rendering profiles to channels and saves channel lists to profile storage as JSON.
 */
package unnamed

import com.uc.android.model.api.RenderProfile
import com.uc.android.model.guide.Channel

class ChannelHelper {

    /**
     * Does nothing if either list is null; otherwise it overwrites every channel's profiles, using
     * one selector for all of them.
     */
    fun attachRenderProfiles(channels: List<Channel>?, profiles: List<RenderProfile>?) {
        channels?.let { channelList ->
            profiles?.let { profiles ->
                val selector = RenderProfileSelector()
                channelList.forEach { channel ->
                    channel.renderingProfiles = selector.selectProfilesForPoints(channel.publishingPoint, profiles)
                }
            }
        }
    }

    /**
     * Only the TV and radio channel file types are written; for any other type, or for null
     * channels, nothing is stored, while an empty list is still written.
     */
    fun dispatchChannels(channels: List<Channel>?, type: ProfileStorage.StorageFile) {
        var validFileName: ProfileStorage.StorageFile? = null
        when (type) {
            ProfileStorage.StorageFile.TV_CHANNELS,
            ProfileStorage.StorageFile.RADIO_CHANNELS,
            -> {
                validFileName = type
            }
            else -> {}
        }
        validFileName?.let { fileName ->
            channels?.let {
                ProfileStorage.writeString(fileName, ItemParser().toJson(it))
            }
        }
    }

}
