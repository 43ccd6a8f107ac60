/*
 * Retrofit suspend endpoints for the landing page and recommended events, each returning a raw
 * Response whose status and body the caller must check.
 */
package unnamed

import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.landingpage.LandingPage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ContentApi {
    @GET("v3/lp")
    suspend fun getLandingPage(): Response<LandingPage>

    @GET("v1/events/rcm")
    suspend fun getRecommendedEvents(
            @Query("type") eventType: String?
    ): Response<List<BasicTvChannelEvent>>
}
