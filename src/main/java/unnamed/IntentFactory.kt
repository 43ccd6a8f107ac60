/*
 * Builds Intents for the app's screens from one Context: settings, library downloads, on-demand
 * catalogue and asset views, StartActivity and WhosWatchingActivity. For settings it first asks
 * NavigationChecker for a customised first item and falls back to SettingsActivity. Most other
 * methods take an intent from the activity's own factory, add flags or extras, and return null
 * when that factory returns null. Intents to StartActivity and WhosWatchingActivity are built
 * directly; they clear the current task and start a new one.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.uc.android.activity.StartActivity
import com.uc.android.activity.WhosWatchingActivity
import com.uc.android.library.MyLibraryActivity
import com.uc.android.model.vod.VodParam
import com.uc.android.settings.SettingsActivity
import com.uc.android.vod.OnDemandActivity

 class IntentFactory(val context: Context) {

    fun applyClearTaskFlags(intent: Intent) {
        // Assigning flags replaces any flags already set, unlike the addFlags calls elsewhere.
        // CLEAR_TASK only takes effect together with NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }

    fun getSettingsActivityClass(): Class<*> {
        // 没有定制的 Activity 时使用 SettingsActivity
        return NavigationChecker.firstItemClass ?: SettingsActivity::class.java
    }

    fun createSettingsIntent(): Intent {
        val checker = NavigationChecker
        val context = this.context

        // 没有定制的 Intent 时使用 SettingsActivity 的默认 Intent
        val newIntent = checker.getFirstItemIntent(context)
        return newIntent ?: SettingsActivity.createIntent(context)
    }

    fun createDownloadsIntent(): Intent? {
        val intent = MyLibraryActivity.createIntent(this.context)

        return intent?.apply {
            putExtra("go_to_downloads", true)
        }
    }

    /**
     * Unlike createDownloadsIntent, this sets go_to_downloads only when NetworkUtil.isConnected
     * returns false. Otherwise it returns the plain library intent.
     */
    fun createDownloadsIntentIfAllowed(): Intent? {
        val intent = MyLibraryActivity.createIntent(this.context) ?: return null

        if (!NetworkUtil.isConnected()) {
            intent.putExtra("go_to_downloads", true)
        }

        return intent
    }

    fun createOnDemandIntent(): Intent = OnDemandActivity.createIntent(context)

    fun createCatalogueIntent(catalogueId: Long): Intent? {
        return OnDemandActivity.createIntentForCatalogueId(context, VodParam.CatalogueId(catalogueId))?.apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    fun createAssetIntent(vodAssetId: Long): Intent? {
        // SINGLE_TOP lets an OnDemandActivity already at the top receive the intent instead of a
        // new instance being created.
        return OnDemandActivity.createIntentForAssetId(context, VodParam.AssetId(vodAssetId))?.apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    fun createSettingsIntentFromDialog(comingFromSettingsDialog: Boolean = true): Intent? {
        val intent = SettingsActivity.createIntent(this.context)

        intent?.putExtra("comingFromSettingsDialog", comingFromSettingsDialog)

        return intent
    }

    /**
     * Both extras are written even when false, so the receiver always finds explicit values.
     */
    fun createDeepLinkIntent(isFromDeepLink: Boolean = false, shouldTryDeepLinkOnAdult: Boolean = false): Intent {
        val clazz = StartActivity::class.java

        val intent = Intent(context, clazz)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("is_from_deep_link", isFromDeepLink)
        intent.putExtra("should_try_deep_link_on_adult", shouldTryDeepLinkOnAdult)

        return intent
    }

    fun createWhosWatchingIntent(isWithoutProfileReset: Boolean): Intent {
        val context = this.context
        val clazz = WhosWatchingActivity::class.java

        val intent = Intent(context, clazz)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("is_without_profile_reset", isWithoutProfileReset)

        return intent
    }
}
