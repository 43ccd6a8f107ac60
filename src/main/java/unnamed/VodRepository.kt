/*
 * Wraps VodApi Retrofit calls for VOD content and turns each HTTP result into a ResultCallback2
 * call. Asset list queries are built as string maps and all end in fetchAssets. fetchAssetsSorted
 * first loads the first-letters index for ascending A-Z lists and stores it in the application
 * before asking for assets. Detail fetches may chain a second request to fill in series data.
 * Catalogues and first letters are written to ProfileStorage as JSON with the shared Gson, and
 * catalogues are read back from storage when their request fails.
 */
package unnamed

import com.uc.android.model.SortDirection
import com.uc.android.model.SortType
import com.uc.android.model.vod.Catalogue
import com.uc.android.model.vod.LandingPageVod
import com.uc.android.model.vod.SeriesSeason
import com.uc.android.model.vod.VodAssetDetailed
import com.uc.android.model.vod.VodAssets
import com.uc.android.model.vod.VodFirstLetterList
import com.uc.android.model.vod.VodPopupWindowType
import com.uc.android.model.vod.VodProgress

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.ProfileStorage.StorageFile
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse

import java.util.ArrayList

/**
 * gson is also read by CataloguesCallback through its repository reference.
 */
class VodRepository(private val api: VodApi, private val gson: Gson) {

    /**
     * The response has no body, so on success the callback gets back the id it was given.
     */
    fun setFavorite(id: Long, isFavorite: Boolean, callback: ResultCallback2<Long>) {
        api.updateFavorite(id, isFavorite).enqueue(FavoriteCallback(callback, id))
    }

    /**
     * Requests page 0 with up to size assets of one catalogue, sorted A-Z ascending; size defaults
     * to 100.
     */
    fun fetchAssetsByCatalogue(catalogueId: Long, size: Int = 100, callback: ResultCallback2<VodAssets>) {
        val params = mapOf(
            "catalogueId" to catalogueId.toString(),
            "size" to size.toString(),
            "vodSort" to SortType.AZ.sortName,
            "sortDir" to SortDirection.ASC.direction,
            "page" to "0")
        fetchAssets(params, callback)
    }

    /**
     * Asks for the parent series by detailed.seriesId. The callback receives the same episode
     * object with only its catalogueIds replaced.
     */
    fun fetchSeriesDetails(detailed: VodAssetDetailed, callback: ResultCallback2<VodAssetDetailed>) {
        api.getAssetDetails(detailed.seriesId).enqueue(CompleteDetailsCallback(detailed, callback))
    }

    /**
     * Requests up to 100 favorites in A-Z order; no page or sortDir key is sent.
     */
    fun fetchFavorites(callback: ResultCallback2<VodAssets>) {
        val params = mapOf(
            "inFavorites" to "true",
            "vodSort" to SortType.AZ.sortName,
            "size" to "100"
        )
        fetchAssets(params, callback)
    }

    fun fetchSortedAssets(vodPopUpWindowsStatesMap: MutableMap<VodPopupWindowType, String>, callback: ResultCallback2<VodAssets>) {
        // This writes into the caller's map, so the A-Z sort stays set there after the call.
        vodPopUpWindowsStatesMap[VodPopupWindowType.VOD_SORT] = SortType.AZ.sortName
        fetchAssetsSorted(vodPopUpWindowsStatesMap, callback = callback)
    }

    fun fetchAssetsSorted(vodPopUpWindowsStatesMap: Map<VodPopupWindowType, String>,
                          page: Int = 0, size: Int = 100, sortDir: SortDirection = SortDirection.ASC,
                          callback: ResultCallback2<VodAssets>) {
        // Keys become each VodPopupWindowType's toString(). The "vodSort" checks below only see
        // the sort state when that string equals "vodSort".
        val params = vodPopUpWindowsStatesMap.mapKeys { it.key.toString() }.toMutableMap()

        // If no sort is given, the list is sorted by date added.
        if (!params.containsKey("vodSort")) {
            params["vodSort"] = SortType.DATE_ADDED.sortName
        }

        // Page, size and direction always overwrite any same-named keys that came from the map.
        params["page"] = page.toString()
        params["size"] = size.toString()
        params["sortDir"] = sortDir.direction

        // A-Z ascending lists load the first letters index before the assets
        if (params["vodSort"] == SortType.AZ.sortName && sortDir == SortDirection.ASC) {
            // Passing true makes first-letter results arrive on onLoaded or onNonFatalError. On
            // failure the asset callback gets onError and the assets request is never made.
            fetchFirstLetters(vodPopUpWindowsStatesMap, true, object : ResultCallback2<VodFirstLetterList>() {

                override fun onLoaded(model: VodFirstLetterList) {
                    UcApplication.getInstance().setFirstLetters(model.vodFirstLetters)
                    // The params map captured above is sent unchanged once the letters are stored.
                    fetchAssets(params, callback)
                }

                override fun onNonFatalError(iz: ApiError?) {
                    // A null error is reported as ApiError.unknown().
                    callback.onError(iz ?: ApiError.unknown())
                }

                // onSuccess and onError lead to the same handlers, so either result path from
                // fetchFirstLetters behaves the same.
                override fun onSuccess(result: VodFirstLetterList) = onLoaded(result)

                override fun onError(apiError: ApiError) = onNonFatalError(apiError)
            })
        } else {
            fetchAssets(params, callback)
        }
    }

    /**
     * Incomplete episodes take a second request, and their result arrives on onLoaded through
     * CompleteDetailsCallback rather than onSuccess, so callers must handle both. Other assets go
     * straight to onSuccess.
     */
    fun fetchAssetDetails(id: Long, callback: ResultCallback2<VodAssetDetailed>) {
        api.getAssetDetails(id).enqueue(object : ApiCallback<VodAssetDetailed> {
            override fun onResponse(call: ApiCall<VodAssetDetailed>, response: ApiResponse<VodAssetDetailed>) {
                val model = response.body()
                if (response.isSuccessful() && model != null) {
                    if (model.isIncompleteEpisode) {
                        fetchSeriesDetails(model, callback)
                    } else {
                        callback.onSuccess(model)
                    }
                } else {
                    // A non-2xx response and a 2xx response with an empty body both end here with
                    // code 1.
                    callback.onError(ApiError(1, "Error getting Vod asset details"))
                }
            }

            override fun onFailure(call: ApiCall<VodAssetDetailed>, t: Throwable) {
                callback.onError(ApiError(1, "Failure getting Vod asset details"))
            }
        })
    }

    fun fetchSeasons(id: Long, callback: ResultCallback2<List<SeriesSeason>>) {
        api.getSeasons(id).enqueue(SeasonsCallback(callback))
    }

    /**
     * Every asset list request ends here; params are sent exactly as given.
     */
    fun fetchAssets(params: Map<String, String>, callback: ResultCallback2<VodAssets>) {
        api.getAssets(params).enqueue(AssetsCallback(callback))
    }

    fun fetchCatalogues(callback: ResultCallback2<ArrayList<Catalogue>>) {
        val fileName = StorageFile.VOD_CATALOGUES
        // The same storage file is passed on so the callback writes to it on success and reads
        // from it on failure.
        api.getCatalogues().enqueue(CataloguesCallback(fileName, this, callback))
    }

    fun fetchFirstLetters(vodPopUpWindowsStatesMap: Map<VodPopupWindowType, String>, loadAssetsAfterFetchingLetters: Boolean, callback: ResultCallback2<VodFirstLetterList>) {
        // sort and filter states are not sent with the first letters request
        val m = vodPopUpWindowsStatesMap
            .filterKeys { it != VodPopupWindowType.VOD_SORT && it != VodPopupWindowType.FILTER }
            .mapKeys { it.key.toString() }
        // true sends results to onLoaded or onNonFatalError, false to onSuccess or onError;
        // fetchAssetsSorted relies on the first pair.
        api.getFirstLetters(m).enqueue(object : ApiCallback<VodFirstLetterList> {
            override fun onResponse(call: ApiCall<VodFirstLetterList>, response: ApiResponse<VodFirstLetterList>) {
                val model = response.body()
                if (response.isSuccessful() && model != null) {
                    // The letters are saved as JSON before either callback branch runs.
                    ProfileStorage.writeString(StorageFile.VOD_FIRST_LETTERS, gson.toJson(model))
                    if (loadAssetsAfterFetchingLetters) {
                        callback.onLoaded(model)
                    } else {
                        callback.onSuccess(model)
                    }
                } else {
                    handleFailure(ApiError(1, "Error getting Vod first letters"))
                }
            }

            override fun onFailure(call: ApiCall<VodFirstLetterList>, t: Throwable) {
                handleFailure(ApiError(1, "Failure getting Vod first letters"))
            }

            fun handleFailure(error: ApiError) {
                if (loadAssetsAfterFetchingLetters) {
                    callback.onNonFatalError(error)
                } else {
                    callback.onError(error)
                }
            }
        })
    }

    /**
     * Landing page without a page id; results go through the same callback as the overload below.
     */
    fun fetchLandingPage(callback: ResultCallback2<LandingPageVod>) {
        api.getLandingPage().enqueue(LandingPageCallback(callback))
    }

    /** One landing page of the VOD section, by its page id. */
    fun fetchLandingPage(pageId: Long, callback: ResultCallback2<LandingPageVod>) {
        api.getLandingPage(pageId).enqueue(LandingPageCallback(callback))
    }

    fun updateProgress(id: Long, vodProgress: VodProgress, callback: ResultCallback2<Long>) {
        api.updateProgress(id, vodProgress).enqueue(ProgressCallback(callback, id))
    }

    /**
     * The body is Void, so success depends on the status code alone.
     */
    class FavoriteCallback(private val callback: ResultCallback2<Long>, private val id: Long) : ApiCallback<Void> {
        override fun onResponse(call: ApiCall<Void>, response: ApiResponse<Void>) {
            if (response.isSuccessful()) {
                callback.onSuccess(id)
            } else {
                callback.onError(ApiError(1, "Error updating Vod favorite status"))
            }
        }

        override fun onFailure(call: ApiCall<Void>, t: Throwable) {
            callback.onError(ApiError(1, "Failure updating Vod favorite status"))
        }
    }

    /**
     * Fills in the episode passed to it instead of returning the series; both failure kinds give
     * the same message.
     */
    class CompleteDetailsCallback(private val detailed: VodAssetDetailed, private val callback: ResultCallback2<VodAssetDetailed>) : ApiCallback<VodAssetDetailed> {
        override fun onResponse(call: ApiCall<VodAssetDetailed>, response: ApiResponse<VodAssetDetailed>) {
            val model = response.body()
            if (response.isSuccessful() && model != null) {
                detailed.catalogueIds = model.catalogueIds
                callback.onLoaded(detailed)
            } else {
                callback.onError(ApiError(1, "Error getting Vod asset complete details"))
            }
        }

        override fun onFailure(call: ApiCall<VodAssetDetailed>, t: Throwable) {
            callback.onError(ApiError(1, "Error getting Vod asset complete details"))
        }
    }

    class SeasonsCallback(private val callback: ResultCallback2<List<SeriesSeason>>) : ApiCallback<List<SeriesSeason>> {
        override fun onResponse(call: ApiCall<List<SeriesSeason>>, response: ApiResponse<List<SeriesSeason>>) {
            val model = response.body()
            if (response.isSuccessful() && model != null) {
                callback.onSuccess(model)
            } else {
                callback.onError(ApiError(1, "Error getting Vod seasons"))
            }
        }

        override fun onFailure(call: ApiCall<List<SeriesSeason>>, t: Throwable) {
            callback.onError(ApiError(1, "Failure getting Vod seasons"))
        }
    }

    /**
     * Same pattern as the other callbacks: onSuccess needs a 2xx with a body, and anything else
     * gives onError with code 1.
     */
    class AssetsCallback(private val callback: ResultCallback2<VodAssets>) : ApiCallback<VodAssets> {
        override fun onResponse(call: ApiCall<VodAssets>, response: ApiResponse<VodAssets>) {
            val model = response.body()
            if (response.isSuccessful() && model != null) {
                callback.onSuccess(model)
            } else {
                callback.onError(ApiError(1, "Error getting Vod assets"))
            }
        }

        override fun onFailure(call: ApiCall<VodAssets>, t: Throwable) {
            callback.onError(ApiError(1, "Failure getting Vod assets"))
        }
    }

    class LandingPageCallback(private val callback: ResultCallback2<LandingPageVod>) : ApiCallback<LandingPageVod> {
        override fun onResponse(call: ApiCall<LandingPageVod>, response: ApiResponse<LandingPageVod>) {
            val model = response.body()
            if (response.isSuccessful() && model != null) {
                callback.onSuccess(model)
            } else {
                callback.onError(ApiError(1, "Error getting vod LP"))
            }
        }

        override fun onFailure(call: ApiCall<LandingPageVod>, t: Throwable) {
            callback.onError(ApiError(1, "Failure getting vod LP"))
        }
    }

    class ProgressCallback(private val callback: ResultCallback2<Long>, private val id: Long) : ApiCallback<Void> {
        override fun onResponse(call: ApiCall<Void>, response: ApiResponse<Void>) {
            if (response.isSuccessful()) {
                callback.onSuccess(id)
            } else {
                // The HTTP status is included in the message, for example "Error updating Vod
                // status (404)".
                callback.onError(ApiError(1, "Error updating Vod status (" + response.code() + ")"))
            }
        }

        override fun onFailure(call: ApiCall<Void>, t: Throwable) {
            callback.onError(ApiError(1, "Failure updating Vod status"))
        }
    }

    /**
     * A non-2xx response or an empty body goes to handleFailure, which falls back to the stored
     * copy.
     */
    class CataloguesCallback(private val fileName: StorageFile, private val repository: VodRepository, private val callback: ResultCallback2<ArrayList<Catalogue>>)
        : FailureCallback<ArrayList<Catalogue>>()
    {
        override fun onResponse(call: ApiCall<ArrayList<Catalogue>>, response: ApiResponse<ArrayList<Catalogue>>) {
            val model = response.body()
            if (response.isSuccessful() && model != null) {
                // The list is reordered and its pin-protected ids are saved before it is written,
                // so the stored file keeps the reordered list.
                CatalogueUtils.moveIncludesAllToFront(model)
                CatalogueUtils.savePinProtectedIds(model)
                ProfileStorage.writeString(fileName, repository.gson.toJson(model))
                callback.onSuccess(model)
            } else {
                handleFailure()
            }
        }

        // falls back to the stored catalogues when the request fails
        override fun handleFailure() {
            // The TypeToken keeps the generic ArrayList<Catalogue> type so the stored JSON can be
            // parsed back into that list.
            val typeToken = object: TypeToken<ArrayList<Catalogue>>() {}.type
            if (ProfileStorage.fileExists(fileName)) {
                // A null parse result becomes an empty list, which is still reported as success.
                val catalogues = ParseUtil.readFileAsType<ArrayList<Catalogue>>(fileName, typeToken) ?: ArrayList()
                // Pin-protected ids are refreshed from the stored copy as well.
                CatalogueUtils.savePinProtectedIds(catalogues)
                callback.onSuccess(catalogues)
            } else {
                // Code 0 is used only when no stored copy exists; every other error in this class
                // uses code 1.
                callback.onError(ApiError(0, "Failure reading vod catalogues"))
            }
        }
    }


}
