package unnamed

import com.uc.android.model.api.Item
import com.uc.android.model.guide.BasicTvChannelEvent
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Search endpoints of the info service, used by the global search pages. */
interface SearchApi {
    /** TV events matching the query; type is TV (live and upcoming) or CUTV (catch-up). */
    @GET("v1/search/events")
    fun searchEvents(
        @Query("type") type: String,
        @Query("q") query: String,
        @Query("sort") sortType: String
    ): Call<ArrayList<BasicTvChannelEvent>>

    /** VOD assets matching the query. */
    @GET("v1/search/vod")
    fun searchVod(@Query("q") query: String): Call<ArrayList<Item>>
}
