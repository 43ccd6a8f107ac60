/*
 * Retrofit API that loads MandarinaInfo from a full URL supplied on each call.
 */
package unnamed

import com.uc.android.player.MandarinaInfo
import retrofit2.http.GET
import retrofit2.http.Url

interface MandarinaApi {
    @GET
    fun fetchMandarina(
        @Url url: String,
    ): ApiCall<MandarinaInfo>
}
