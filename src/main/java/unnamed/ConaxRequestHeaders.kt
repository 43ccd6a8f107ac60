/*
 * Builds DRM request headers by fetching a token with the query map and storing it in the Conax
 * data. It then returns a fixed octet-stream content type, plus a custom-data header when the
 * built data yields one.
 */
package unnamed

import com.uc.android.model.DrmToken
import com.uc.android.player.drm.conax.models.asHeader

class ConaxRequestHeaders(
    private val conaxData: ConaxDataConfigurer,
    private val tokenQueryMap: Map<String, String>,
    private val drmApiService: DrmApiService
) : RequestPropertiesStrategy {

    override suspend fun createRequestProperties(): Map<String, String> {
        val drmTokenResponse = drmApiService.getDrmToken(tokenQueryMap)
        // A missing body or token passes null to setToken.
        val token = (drmTokenResponse.body() as DrmToken?)?.token
        conaxData.setToken(token)
        val headers = hashMapOf(
            "Content-Type" to "application/octet-stream"
        )
        // The custom-data header is left out when build() or asHeader() returns null.
        conaxData.build()?.asHeader()?.let { headers["Conax-Custom-Data"] = it }
        return headers
    }
}
