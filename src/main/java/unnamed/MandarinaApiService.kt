package unnamed

import com.uc.android.player.MandarinaInfo

/**
 * Reads the Mandarina info document of a stream (full URL).
 */
class MandarinaApiService(private val mandarinaApi: MandarinaApi) {

    fun requestInfo(url: String, callback: ResultCallback<MandarinaInfo>) {
        mandarinaApi.fetchMandarina(url).enqueue(callback)
    }
}
