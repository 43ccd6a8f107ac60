package unnamed

import com.uc.android.model.DrmPreAuthToken
import com.uc.android.model.DrmPreAuthTokenRequestBody
import com.uc.android.model.DrmToken
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** DRM token requests (GET v1/drm). */
class DrmApiService(private val api: DrmTokenApi) {
    suspend fun getDrmToken(query: Map<String, String>): Response<DrmToken> = api.fetchDrmToken(query)
}

/** Pre-authorization token of a channel, from the entitlement server. */
interface DrmEntitlementApi {
    @POST("v1/preauth")
    fun requestPreAuthToken(@Body body: DrmPreAuthTokenRequestBody): Call<DrmPreAuthToken>
}

class DrmEntitlementApiService(private val api: DrmEntitlementApi) {
    /** Blocking; called from the licence request thread. */
    fun requestPreAuthToken(channelId: Long): Response<DrmPreAuthToken> =
        api.requestPreAuthToken(DrmPreAuthTokenRequestBody(channelId)).execute()
}
