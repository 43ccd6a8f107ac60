/*
 * Starts VOD requests on the vodRepository reached through the application's event bus and returns
 * each result as a new LiveData. Every fetch creates its own MutableLiveData and passes a callback
 * that posts the response on success or null on error. It returns before the request completes.
 * postValue lets callbacks run on any thread, and observers are notified on the main thread.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.model.vod.VodAssets

class VodAssetRepository {

    private class SeasonsCallback(
            private val result: MutableLiveData<List<SeriesSeason>?>
    ) : ResultCallback2<List<SeriesSeason>>() {
        override fun onSuccess(response: List<SeriesSeason>) {
            result.postValue(response)
        }

        /**
         * A LiveData created without a value notifies no observer until something is posted, so
         * null reaches observers only from this error path.
         */
        override fun onError(error: ApiError) {
            result.postValue(null)
        }
    }

    private class AssetDetailedCallback(
            private val result: MutableLiveData<VodAssetDetailed?>
    ) : ResultCallback2<VodAssetDetailed>() {
        override fun onSuccess(t: VodAssetDetailed) {
            result.postValue(t)
        }

        override fun onError(error: ApiError) {
            result.postValue(null)
        }
    }

    fun fetchAssets(catalogueId: Long): LiveData<VodAssets?> {

        val vodApi = UcApplication.getInstance().eventBus.vodRepository

        val result = MutableLiveData<VodAssets?>()

        // The assets callback is an anonymous object, while seasons and details use the named
        // classes above; all three post results the same way.
        vodApi.fetchAssetsByCatalogue(catalogueId, callback = object : ResultCallback2<VodAssets>() {
            override fun onSuccess(response: VodAssets) = result.postValue(response)

            override fun onError(error: ApiError) = result.postValue(null)
        })

        return result
    }

    fun fetchSeasons(seriesId: Long): LiveData<List<SeriesSeason>?> {

        // A new result is made per call, as in fetchAssets, so separate season requests never
        // share one result.
        val result = MutableLiveData<List<SeriesSeason>?>()

        UcApplication.getInstance().eventBus.vodRepository.fetchSeasons(seriesId, SeasonsCallback(result))

        return result
    }

    fun fetchAssetDetailed(assetId: Long): LiveData<VodAssetDetailed?> {

        val result = MutableLiveData<VodAssetDetailed?>()

        UcApplication.getInstance().eventBus.vodRepository.fetchAssetDetails(assetId, AssetDetailedCallback(result))

        return result
    }
}
