package unnamed

import com.uc.android.model.api.Item
import com.uc.android.model.guide.BasicTvChannelEvent

class SearchApiService(private val searchApi: SearchApi) {

    /** The event search tabs: TV for live and upcoming events, CUTV for catch-up. */
    enum class AssetType {
        TV,
        CUTV
    }

    fun searchAssets(assetType: AssetType, searchQuery: String, sortType: String, callback: ResultCallback<ArrayList<BasicTvChannelEvent>>) {
        searchApi.searchEvents(assetType.name, searchQuery, sortType).enqueue(callback)
    }

    fun searchItems(searchQuery: String, callback: ResultCallback<ArrayList<Item>>) {
        searchApi.searchVod(searchQuery).enqueue(callback)
    }
}
