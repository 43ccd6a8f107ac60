package unnamed

import com.uc.android.model.landingpage.ExternalLink
import com.uc.android.model.landingpage.OldLandingPage
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Landing page endpoints of the info service (the old home screen). The page is read by
 * LandingPageDeserializer, its stripes by LandingStripeDeserializer.
 */
interface LandingPageApi {
    @GET("v2/lp")
    fun getLandingPage(): Call<OldLandingPage>

    /** The target of an EXTERNAL_LINK banner. */
    @GET("v1/externalLinks/{id}")
    fun getExternalLink(@Path("id") id: Long): Call<ExternalLink>
}
