package unnamed

import androidx.lifecycle.LiveData
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.model.vod.VodAssets

class VodAssetRepository {

    /**
     * Shared by every fetchAssets call. Each call returns this same instance and writes its
     * response into it, whatever catalogue was asked for.
     */
    private val liveAssets = yn4<VodAssets?>()

    private class SeasonsCallback(
            private val result: yn4<List<SeriesSeason>?>
    ) : ResultCallback2<List<SeriesSeason>?>() {
        override fun onSuccess(response: List<SeriesSeason>?) {
            result.m(response)
        }

        // The ApiError is dropped. Null stands for failure, the same value a null success response
        // gives.
        override fun onFailure(error: ApiError?) {
            result.m(null)
        }
    }

    private class AssetDetailedCallback(
            private val result: yn4<VodAssetDetailed?>
    ) : ResultCallback2<VodAssetDetailed>() {
        override fun onSuccess(t: VodAssetDetailed) {
            result.m(t)
        }

        override fun onFailure(error: ApiError?) {
            result.m(null)
        }
    }

    fun fetchAssets(catalogueId: Long): LiveData<VodAssets?> {

        val vodApi = MainApplication.getInstance().ucRestClient.vodApi

        vodApi.fetchAssetsByCatalogue(catalogueId, callback = object : ResultCallback2<VodAssets?>() {
            override fun onSuccess(response: VodAssets?) = liveAssets.m(response)

            override fun onFailure(error: ApiError?) = liveAssets.m(null)
        })

        return liveAssets
    }

    fun fetchSeasons(seriesId: Long): LiveData<List<SeriesSeason>?> {

        // A new result is made per call, unlike fetchAssets, so separate season requests never
        // share one result.
        val result = yn4<List<SeriesSeason>?>()

        MainApplication.getInstance().ucRestClient.vodApi.fetchSeasons(seriesId, SeasonsCallback(result))

        return result
    }

    fun fetchAssetDetailed(assetId: Long): LiveData<VodAssetDetailed?> {

        val result = yn4<VodAssetDetailed?>()

        MainApplication.getInstance().ucRestClient.vodApi.fetchAssetDetails(assetId, AssetDetailedCallback(result))

        return result
    }
}
