package unnamed

import com.uc.android.model.vod.Catalogue
import com.uc.android.model.vod.LandingPageVod
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.model.vod.VodAssets
import com.uc.android.model.vod.VodFirstLetterList
import com.uc.android.model.vod.VodProgress
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.ArrayList

/**
 * On-demand REST API (IS client). Query maps carry the list filters by their wire names
 * (catalogueId, categoryId, genreId, filter, vodSort, sortDir, page, size, inFavorites).
 */
interface VodApi {
    @GET("v1/vod/assets")
    fun getAssets(@QueryMap params: Map<String, String>): Call<VodAssets>

    @GET("v1/vod/assets/firstLetters")
    fun getFirstLetters(@QueryMap params: Map<String, String>): Call<VodFirstLetterList>

    @GET("v1/vod/assets/{id}")
    fun getAssetDetails(@Path("id") id: Long): Call<VodAssetDetailed>

    @GET("v1/vod/series/{id}/seasons")
    fun getSeasons(@Path("id") seriesId: Long): Call<List<SeriesSeason>>

    @GET("v1/vod/catalogues")
    fun getCatalogues(): Call<ArrayList<Catalogue>>

    @GET("v1/vod/lp")
    fun getLandingPage(): Call<LandingPageVod>

    @GET("v1/vod/lp/{id}")
    fun getLandingPage(@Path("id") pageId: Long): Call<LandingPageVod>

    /** Adds (add=true) or removes the asset from the favourites, like v1/favorites/events. */
    @PUT("v1/favorites/vod/{id}")
    fun updateFavorite(@Path("id") id: Long, @Query("add") isFavorite: Boolean): Call<Void>

    @PUT("v1/vod/assets/{id}/progress")
    fun updateProgress(@Path("id") id: Long, @Body progress: VodProgress): Call<Void>
}
