/*
 * Fetches MandarinaInfo for a given URL through MandarinaApiService and reports the outcome
 * through a nullable callback. Every path that reaches a callback ends in exactly one onResult
 * call, with null standing in for both a missing URL and a failed request.
 */
package unnamed

import com.uc.android.player.MandarinaInfo

/**
 * With no argument, the service is built from a new ApiServiceLocator.
 */
class MandarinaInfoRepository(
    private val mandarinaApiService: MandarinaApiService = ApiServiceLocator().mandarinaService()
) {

    companion object {
        private const val TAG = "Mandarina"
    }

    /*
     * Interfaces
     */

    interface MandarinaInfoCallback {
        fun onResult(mandarinaInfo: MandarinaInfo?)
    }

    /*
     * API
     */

    internal fun fetchInfo(callback: MandarinaInfoCallback?, mandarinaInfoUrl: String?) {

        // A null URL sends no request and answers null right away.
        if (mandarinaInfoUrl == null) {
            deliverEmpty(callback)
        } else {
            mandarinaApiService.requestInfo(mandarinaInfoUrl,
                object : ResultCallback<MandarinaInfo>() {

                    // The failure is only logged and its details dropped, so callers see the same
                    // null as for a missing URL.
                    override fun onError(error: ApiError) {
                        Logger4.log(TAG, "requestMandarinaInfo failure")
                        deliverEmpty(callback)
                    }

                    override fun onSuccess(mandarinaInfo: MandarinaInfo) {
                        callback?.onResult(mandarinaInfo)
                    }
                }
            )
        }
    }

    /*
     * Delivery
     */

    private fun deliverEmpty(callback: MandarinaInfoCallback?) {
        callback?.onResult(null)
    }
}
