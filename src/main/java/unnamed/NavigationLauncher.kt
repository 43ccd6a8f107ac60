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
 * as BaseNavigationActivity.onItemClick. TV and radio items open the guide on their content.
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
        when (val type = NavigationType.createNavigationType(item.getType())) {
            NavigationType.HOME -> HomeScreenActivity.createIntent(context)
            NavigationType.CHANNELS -> GuideActivity.createIntent(context)
            NavigationType.TV, NavigationType.RADIO -> guideIntent(context, type)
            NavigationType.VOD -> OnDemandActivity.createIntentForPage(context, VodParam.PageId(item.getNavigationItemPageId()))
            NavigationType.LIBRARY -> MyLibraryActivity.createIntent(context)
            NavigationType.SETTINGS -> SettingsActivity.createIntent(context)
            else -> null
        }

    /**
     * The guide on TV or on its radio stations, as the home's radio stripe opens it: the lists
     * selected before are dropped and the content type set.
     */
    @JvmStatic
    fun guideIntent(context: Context, type: NavigationType): Intent? {
        TvSession.clearSelection()
        TvSession.setContentType(if (type == NavigationType.RADIO) TvSession.ContentType.RADIO else TvSession.ContentType.TV)
        val intent = GuideActivity.createIntent(context)
        if (type == NavigationType.RADIO) intent?.putExtra("GuideActivity.Action", "radio")
        return intent
    }
}
