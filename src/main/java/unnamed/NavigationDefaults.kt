package unnamed

import com.uc.android.model.navigation.NavigationItem
import com.uc.android.model.navigation.NavigationType

/**
 * The bottom menu used until the server sends its own navigation menu. Titles are localisation
 * keys (id 0 makes NavigationItem look them up); icons follow the "iconNav<Type>" names.
 */
object NavigationDefaults {

    private fun item(type: NavigationType, titleKey: String) = NavigationItem(
        id = 0L,
        title = titleKey,
        iconIdentifier = type.type,
        type = type.type,
        submenuItems = null,
        pageId = 0L
    )

    fun homeItem(): NavigationItem = item(NavigationType.HOME, "navigation_home")

    fun tvItem(): NavigationItem = item(NavigationType.TV, "navigation_tv")

    fun vodItem(): NavigationItem = item(NavigationType.VOD, "navigation_vod")

    fun radioItem(): NavigationItem = item(NavigationType.RADIO, "navigation_radio")

    fun settingsItem(): NavigationItem = item(NavigationType.SETTINGS, "navigation_settings")
}
