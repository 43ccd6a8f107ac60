/*
 * Holds the navigation items, a fixed default list that setOverrideItems can replace, and answers
 * lookups over them. findItemByType searches every item and one level of submenus. visibleItems
 * filters out unrecognised types and, when the global VOD option is off, VOD items. The presence
 * checks and the first-item helpers work on that filtered list, which is rebuilt on every access.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.uc.android.model.navigation.NavigationItem
import com.uc.android.model.navigation.NavigationType
import com.uc.android.model.vod.VodParam

object NavigationChecker {
    private val defaultItems: ArrayList<NavigationItem> = arrayListOf(
        NavigationDefaults.homeItem(),
        NavigationDefaults.tvItem(),
        NavigationDefaults.vodItem(),
        NavigationDefaults.radioItem(),
        NavigationDefaults.settingsItem()
    )

    private var overrideItems: ArrayList<NavigationItem>? = null

    @JvmStatic
    fun findItemByType(navigationType: NavigationType): NavigationItem? {
        // Searches the unfiltered list in order, checking each top-level item before its submenu,
        // so the first match wins and a hidden VOD item can still be found.
        for (navigationItem in items) {
            if (NavigationType.createNavigationType(navigationItem.getType()) == navigationType) {
                return navigationItem
            }
            val submenuItems = navigationItem.submenuItems
            if (submenuItems != null) {
                for (subItem in submenuItems) {
                    if (NavigationType.createNavigationType(subItem.getType()) == navigationType) {
                        return subItem
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getVodPageId(): VodParam.PageId {
        val findItemByType = findItemByType(NavigationType.VOD)
        // Falls back to page id 0 when there is no VOD item or it carries no page id.
        return VodParam.PageId(findItemByType?.getNavigationItemPageId() ?: 0L)
    }

    @JvmStatic
    fun isTypeAbsentEverywhere(type: NavigationType): Boolean {
        // Checks the visible top-level items and one level of their submenus; submenu entries are
        // not filtered. Any hit in a submenu returns false at once; otherwise the top-level result
        // decides.
        val visibleItems: List<NavigationItem> = visibleItems
        val absentInTopLevel = isTypeAbsent(visibleItems, type)
        var submenus: List<NavigationItem> = emptyList()
        for (navigationItem in visibleItems) {
            val submenuItems = navigationItem.submenuItems
            if (!(submenuItems == null || submenuItems.isEmpty())) {
                // The shared emptyList is replaced by a mutable list on the first addition;
                // visibleItems uses the same pattern.
                if (submenus.isEmpty()) {
                    submenus = ArrayList()
                }
                (submenus as MutableList<NavigationItem>).add(navigationItem)
            }
        }
        for (navigationItem2 in submenus) {
            var list = navigationItem2.submenuItems
            if (list == null) {
                list = ArrayList<NavigationItem>()
            }
            if (!isTypeAbsent(list, type)) {
                return false
            }
        }
        return absentInTopLevel
    }

    @JvmStatic
    fun hasNeitherTvNorRadio(): Boolean {
        // True only when both TV and radio pass isTypeAbsentEverywhere.
        return isTypeAbsentEverywhere(NavigationType.TV) && isTypeAbsentEverywhere(NavigationType.RADIO)
    }

    /**
     * An empty collection yields true.
     */
    fun isTypeAbsent(collection: List<NavigationItem>, type: NavigationType): Boolean {
        for (navigationItem in collection) {
            if (NavigationType.createNavigationType(navigationItem.getType()) == type) {
                return false
            }
        }
        return true
    }

    val items: ArrayList<NavigationItem>
        get() = overrideItems ?: defaultItems

    /**
     * firstItemClass and getFirstItemIntent both use the first visible item and return null when
     * nothing is visible.
     */
    val firstItemClass: Class<*>?
        get() = if (visibleItems.isEmpty()) {
            null
        } else NavigationLauncher.classOf(visibleItems[0])

    fun getFirstItemIntent(context: Context): Intent? {
        return if (visibleItems.isEmpty()) {
            null
        } else NavigationLauncher.intentOf(visibleItems[0], context)
    }

    val visibleItems: List<NavigationItem>
        get() {
            val items = items
            var collection: List<NavigationItem> = emptyList()
            val iterator: Iterator<*> = items.iterator()
            while (iterator.hasNext()) {
                val navigationItem = iterator.next() as NavigationItem
                // An item is hidden when VOD is disabled globally and its type parses as VOD, or
                // when createNavigationType does not recognise its type.
                val hidden = !GlobalOptions.isGlobalVodOption && NavigationType.safeValueOf(navigationItem.getType()) == NavigationType.VOD ||
                        NavigationType.createNavigationType(navigationItem.getType()) == null
                if (!hidden) {
                    if (collection.isEmpty()) {
                        collection = ArrayList()
                    }
                    (collection as MutableList<NavigationItem>).add(navigationItem)
                }
            }
            return collection
        }

    fun setOverrideItems(navigationItems: ArrayList<NavigationItem>?) {
        // Passing null restores the default items.
        overrideItems = navigationItems
    }
}
