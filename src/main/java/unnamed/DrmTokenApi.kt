package unnamed

import com.uc.android.model.DrmToken
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface DrmTokenApi {
    /**
     * Returns the DrmToken response; queryMap is passed through unchanged.
     */
    @GET("v1/drm")
    suspend fun fetchDrmToken(@QueryMap queryMap: Map<String, String>): Response<DrmToken>
}
