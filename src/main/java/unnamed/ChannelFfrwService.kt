/*
 * Declares the Retrofit endpoint for a channel's per-minute seek-preview index and a service that
 * calls it. The service wraps a successful index in an FfrwIndexRequest and reports failures as
 * ApiError. previewUrl builds the sprite address from the same path segments.
 */
package unnamed

import com.uc.android.model.FFRWIndex
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Seek-preview (FFRW) server: per channel and minute, a frame index and a sprite of frames. */
interface ChannelFfrwApi {
    /**
     * A relative path, resolved against the base URL of the Retrofit instance that creates this
     * interface.
     */
    @GET("v1/ffrw/{channelId}/{date}/{minuteStamp}/index.json")
    fun getIndex(
        @Path("channelId") channelId: Long,
        @Path("date") date: String,
        @Path("minuteStamp") minuteStamp: Long,
        @Query("lang") language: String,
    ): Call<FFRWIndex>
}

class ChannelFfrwService(private val api: ChannelFfrwApi) {

    /** An index of a minute still being recorded (not completed) is not cached. */
    fun loadIndex(channelId: Long, language: String, date: String, minuteStamp: Long, callback: ResultCallback<FfrwIndexRequest>) {
        // Parameters arrive in a different order from getIndex and are passed by position, so date
        // and minuteStamp must stay in these slots.
        api.getIndex(channelId, date, minuteStamp, language).enqueue(object : Callback<FFRWIndex> {
            override fun onResponse(call: Call<FFRWIndex>, response: Response<FFRWIndex>) {
                val index = response.body()
                if (response.isSuccessful && index != null) {
                    // The flag is true while the index is not yet completed.
                    callback.onSuccess(FfrwIndexRequest(index, !index.completed))
                } else {
                    // HTTP errors carry the status code and message; a successful status with a
                    // null body is reported the same way.
                    callback.onError(ApiError(response.code(), response.message()))
                }
            }

            override fun onFailure(call: Call<FFRWIndex>, t: Throwable) {
                // Transport failures all use code 2 and the throwable's message, which may be
                // null.
                callback.onError(ApiError(2, t.message))
            }
        })
    }

    /**
     * The FFRW base URL is joined directly to "v1/", so it must end with a slash, or the host and
     * path run together.
     */
    fun previewUrl(channelId: Long, language: String, date: String, minuteStamp: Long): String =
        "${BrokerEnvironment.getFfrwUrl()}v1/ffrw/$channelId/$date/$minuteStamp/sprite.jpg?lang=$language"
}
