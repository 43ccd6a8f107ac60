/*
 * Retrofit endpoint declarations for consent: fetching a consent token, posting consent choices as
 * a name-to-boolean map with no response body, and fetching terms of service.
 */
package unnamed

import com.uc.android.model.userconsent.TermsOfServiceData
import com.uc.android.model.userconsent.UserConsentData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ConsentApi {
    @GET("v1/consent/token")
    fun fetchConsentToken(): ApiCall<UserConsentData>

    @POST("v1/consent")
    fun saveConsent(@Body householdConsentDto: Map<String, Boolean>): ApiCall<Void>
    @GET("v1/sp/tos")
    fun fetchTermsOfService(): ApiCall<TermsOfServiceData>
}
