/*
 * Loads navigation items from the menu API and keeps the last good list in profile storage as
 * JSON. A successful, non-empty response is written to storage before the callback receives it. An
 * unsuccessful or empty response goes to handleFailure, which parses the stored copy back with the
 * captured list type. An error is reported only when nothing was stored.
 */
package unnamed

import com.uc.android.model.navigation.NavigationItem

import java.lang.reflect.Type

class NavigationRepository constructor(
    private val navigationApi: NavigationMenuApi,
    private val gson: ItemParser
) {

    private val storageKey = ProfileStorage.StorageFile.NAVIGATION_DATA
    /**
     * The TypeToken subclass keeps the element type that erasure would drop, so parseList gets
     * ArrayList of NavigationItem rather than a raw list.
     */
    private val listType: Type = NavigationListType().type

    fun fetchNavigationItems(restCallback: ResultCallback<ArrayList<NavigationItem>>) {

        navigationApi.fetchMenu().enqueue(object : FailureCallback<ArrayList<NavigationItem>>() {
            override fun onResponse(
                call: ApiCall<ArrayList<NavigationItem>>,
                response: ApiResponse<ArrayList<NavigationItem>>
            ) {
                // handleFailure runs when the status is unsuccessful or the body is null or
                // empty; every other response is cached and passed on.
                if (!response.isSuccessful() || (response.body() == null
                    || response.body()!!.isEmpty())
                ) {
                    handleFailure()
                    return
                }
                // The body is non-null and non-empty at this point.
                val items = response.body()
                ProfileStorage.writeString(
                    storageKey, gson.toJson(items)
                )
                restCallback.onSuccess(items)
            }

            override fun handleFailure() {
                if (ProfileStorage.fileExists(storageKey)) {
                    // Serves the list cached by an earlier success. orEmpty turns a null read into
                    // an empty string before parsing.
                    restCallback.onSuccess(
                        ParseUtil.parseList(
                            ProfileStorage.readString(ProfileStorage.StorageFile.NAVIGATION_DATA).orEmpty(),
                            listType
                        )
                    )
                } else {
                    // Reached when the response failed and no earlier response was ever stored.
                    restCallback.onError(ApiError(0, "Error read navigation data"))
                }
            }
        })
    }

}
