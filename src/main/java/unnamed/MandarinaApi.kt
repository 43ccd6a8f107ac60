package unnamed

import com.uc.android.player.MandarinaInfo

/**
 * Each call passes a full url, so there is no fixed endpoint path.
 */
interface MandarinaApi {
    @GetRequest
    fun fetchMandarina(
        @Url url: String,
    ): ApiCall<MandarinaInfo>
}
