/*
 * Retrofit interface that fetches navigation menu items with a GET request.
 */
package unnamed

import com.uc.android.model.navigation.NavigationItem
import retrofit2.http.GET

interface NavigationMenuApi {
    @GET("v1/navigation/menu")
    fun fetchMenu(): ApiCall<ArrayList<NavigationItem>>

}
