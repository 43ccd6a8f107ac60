/*
 * Each fetch enqueues a TvApi call with a CachedCallback, which is given the storage file for the
 * result, its Gson type, the caller's callback and a log message. List results are copied into the
 * ArrayList form the callers expect. Video qualities handle success themselves and use the
 * CachedCallback only for failures.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.uc.android.model.SortDirection
import com.uc.android.model.SortType
import com.uc.android.model.api.RenderProfile
import com.uc.android.model.guide.Channel
import com.uc.android.model.guide.ChannelType
import com.uc.android.model.videoquality.VideoQuality
import com.uc.android.model.videoquality.VideoQualityType

/**
 * Channel lists, render profiles and video-quality options from [TvApi]; each result is cached
 * in its storage file and the cache answers when the backend does not.
 */
class ChannelApiService(private val tvApi: TvApi) {

    /**
     * The anonymous TypeToken subclass keeps the generic ArrayList<Channel> type that erasure
     * would otherwise lose. It is built once and shared by both channel fetches.
     */
    private val channelListType = object : TypeToken<ArrayList<Channel>>() {}.type

    /** TV channels in the given order. */
    fun fetchChannelsSorted(sortType: SortType, sortDirection: SortDirection, callback: ResultCallback<ArrayList<Channel>>) {
        // The enum constant's name is sent as the type, and the result is cached in TV's file
        // whatever the sort, so the cache holds the last order fetched.
        tvApi.getChannels(ChannelType.TV.name, sortType.sortName, sortDirection.direction)
            .enqueue(listCallback(ChannelType.TV.fileName, callback))
    }

    fun fetchChannelsByType(channelType: ChannelType, sortType: SortType, callback: ResultCallback<ArrayList<Channel>>) {
        // Always ascending; every sort of one channel type shares that type's cache file.
        tvApi.getChannels(channelType.name, sortType.sortName, SortDirection.ASC.direction)
            .enqueue(listCallback(channelType.fileName, callback))
    }

    fun fetchRenderProfiles(callback: ResultCallback<ArrayList<RenderProfile>>) {
        val type = object : TypeToken<ArrayList<RenderProfile>>() {}.type
        // The wrapper copies the list into an ArrayList because the caller's callback is typed to
        // ArrayList.
        tvApi.getRenderProfiles().enqueue(CachedCallback(ProfileStorage.StorageFile.RENDERING_PROFILES, type,
            object : ResultCallback<List<RenderProfile>>() {
                override fun onSuccess(result: List<RenderProfile>) = callback.onSuccess(ArrayList(result))
                override fun onError(apiError: ApiError) = callback.onError(apiError)
            }, "Error getting render profiles"))
    }

    /** The quality options (name → max video bitrate) of the connection type, cached per type. */
    fun fetchVideoQualityOptions(type: VideoQualityType, callback: ResultCallback<HashMap<String, String>>) {
        val mapType = object : TypeToken<HashMap<String, String>>() {}.type
        // Built before the call but used only for failures; a success is written and delivered
        // below.
        val cache = CachedCallback(type.fileName, mapType, callback, "Error getting video qualities")
        tvApi.getVideoQualities().enqueue(object : ApiCallback<VideoQuality> {
            override fun onResponse(call: ApiCall<VideoQuality>, response: ApiResponse<VideoQuality>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // The response holds options for all connection types; only the requested
                    // type's map is stored in its own file and returned.
                    val map = body.getMapByType(type)
                    ProfileStorage.writeString(type.fileName, ItemParser().toJson(map))
                    callback.onSuccess(map)
                } else {
                    // An unsuccessful HTTP status or an empty body goes down the same fallback as
                    // a network failure.
                    cache.handleFailure()
                }
            }

            override fun onFailure(call: ApiCall<VideoQuality>, t: Throwable) = cache.handleFailure()
        })
    }

    /**
     * Shared by both channel fetches; only the storage file differs between them.
     */
    private fun listCallback(file: ProfileStorage.StorageFile, callback: ResultCallback<ArrayList<Channel>>) =
        CachedCallback(file, channelListType, object : ResultCallback<List<Channel>>() {
            override fun onSuccess(result: List<Channel>) = callback.onSuccess(ArrayList(result))
            override fun onError(apiError: ApiError) = callback.onError(apiError)
        }, "Error getting channels")
}
