package unnamed

import com.uc.android.model.landingpage.ExternalLink
import com.uc.android.model.landingpage.OldLandingPage

/** Loads the old landing page and banner links; ResultCallback turns the HTTP result into success or ApiError. */
class LandingPageApiService(private val landingPageApi: LandingPageApi) {

    fun fetchLandingPage(callback: ResultCallback<OldLandingPage>) {
        landingPageApi.getLandingPage().enqueue(callback)
    }

    fun fetchExternalLink(id: Long, callback: ResultCallback<ExternalLink>) {
        landingPageApi.getExternalLink(id).enqueue(callback)
    }
}
