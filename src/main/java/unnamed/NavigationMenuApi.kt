package unnamed

import com.uc.android.model.navigation.NavigationItem

interface NavigationMenuApi {
    /**
     * Fetches the navigation menu as a list of navigation items.
     */
    @ApiPath("v1/navigation/menu")
    fun fetchMenu(): ApiCall<ArrayList<NavigationItem>>

}
