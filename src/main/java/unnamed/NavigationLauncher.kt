package unnamed

import android.content.Context
import android.content.Intent
import com.uc.android.guide.activity.GuideActivity
import com.uc.android.homescreen.HomeScreenActivity
import com.uc.android.library.MyLibraryActivity
import com.uc.android.model.navigation.NavigationItem
import com.uc.android.model.navigation.NavigationType
import com.uc.android.model.vod.VodParam
import com.uc.android.settings.SettingsActivity
import com.uc.android.vod.OnDemandActivity

/**
 * Maps a navigation item to the screen that the bottom menu opens for it, with the same targets
 * as BaseNavigationActivity.onItemClick. TV and radio items open the guide.
 */
object NavigationLauncher {

    fun classOf(item: NavigationItem): Class<*>? =
        when (NavigationType.createNavigationType(item.getType())) {
            NavigationType.HOME -> HomeScreenActivity::class.java
            NavigationType.CHANNELS, NavigationType.TV, NavigationType.RADIO -> GuideActivity::class.java
            NavigationType.VOD -> OnDemandActivity::class.java
            NavigationType.LIBRARY -> MyLibraryActivity::class.java
            NavigationType.SETTINGS -> SettingsActivity::class.java
            else -> null
        }

    fun intentOf(item: NavigationItem, context: Context): Intent? =
        when (NavigationType.createNavigationType(item.getType())) {
            NavigationType.HOME -> HomeScreenActivity.createIntent(context)
            NavigationType.CHANNELS, NavigationType.TV, NavigationType.RADIO -> GuideActivity.createIntent(context)
            NavigationType.VOD -> OnDemandActivity.createIntentForPage(context, VodParam.PageId(item.getNavigationItemPageId()))
            NavigationType.LIBRARY -> MyLibraryActivity.createIntent(context)
            NavigationType.SETTINGS -> SettingsActivity.createIntent(context)
            else -> null
        }
}
