/*
 * Retrofit endpoints for channel lists, render profiles and video qualities. Each returns an
 * unexecuted Call, so the caller chooses a synchronous execute or an asynchronous enqueue.
 */
package unnamed

import com.uc.android.model.SortDirection
import com.uc.android.model.SortType
import com.uc.android.model.api.RenderProfile
import com.uc.android.model.guide.Channel
import com.uc.android.model.videoquality.VideoQuality
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TvApi {
    /**
     * By default this asks for TV channels sorted A to Z in ascending order; the v3 variant
     * differs only in path.
     */
    @GET("v2/channels")
    fun getChannels(
        @Query("channelType") channelType: String = "TV", @Query("channelSort") channelSort: String = SortType.AZ.sortName, @Query("sortDir") sortDirection: String = SortDirection.ASC.direction): Call<List<Channel>>

    @GET("v3/channels")
    fun getChannelsV3(
        @Query("channelType") channelType: String = "TV", @Query("channelSort") channelSort: String = SortType.AZ.sortName, @Query("sortDir") sortDirection: String = SortDirection.ASC.direction): Call<List<Channel>>

    @GET("v1/rndprofiles")
    fun getRenderProfiles(): Call<List<RenderProfile>>

    /**
     * The type query defaults to ALL.
     */
    @GET("v1/videoquality")
    fun getVideoQualities(
        @Query("type") type: String="ALL"): Call<VideoQuality>
}
