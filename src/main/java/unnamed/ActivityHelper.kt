package unnamed

import android.app.Activity
import android.content.Intent
import com.uc.android.activity.LoginActivityNew
import com.uc.android.guide.activity.GuideActivity
import com.uc.android.homescreen.HomeScreenActivity

/**
 * Moves the app from the given screen to the next one (home, live guide, VOD asset or catalogue,
 * profile choice, restart); intents come from [IntentFactory] and the screens' createIntent.
 */
class ActivityHelper(private val activity: Activity) {

    private val intents: IntentFactory get() = IntentFactory(activity)

    /** The screen is still running and can start the next one. */
    val isActive: Boolean get() = !activity.isFinishing && !activity.isDestroyed

    private fun launch(intent: Intent?, finish: Boolean = false) {
        if (intent == null) return
        activity.startActivity(intent)
        if (finish) activity.finish()
    }

    private fun asRoot(intent: Intent?): Intent? = intent?.also { intents.applyClearTaskFlags(it) }

    /** The home screen (the live guide when home is not in the navigation), as the task root. */
    fun showHome() = launch(asRoot(HomeScreenActivity.createIntent(activity) ?: GuideActivity.createIntent(activity)), true)

    fun showLiveGuide() = launch(asRoot(GuideActivity.createIntent(activity)), true)

    fun startLive() = showLiveGuide()

    /** Live TV; from a deep link it is opened through the start screen. */
    fun showLiveTv(isFromDeepLink: Boolean) = launch(intents.createDeepLinkIntent(isFromDeepLink), true)

    fun openAsset(assetId: Long) = launch(intents.createAssetIntent(assetId), true)

    fun openCatalogue(catalogueId: Long) = launch(intents.createCatalogueIntent(catalogueId), true)

    /** A VOD asset opened from a home banner or stripe; the current screen stays below it. */
    fun openTarget(assetId: Long, fragmentManager: androidx.fragment.app.FragmentManager, navigationItem: String?) =
        launch(com.uc.android.vod.OnDemandActivity.createIntentForAsset(activity, assetId, navigationItem))

    /** A VOD asset opened from a list (library favourites), which goes along as the title list. */
    fun showItemDetails(assetId: Long, fragmentManager: androidx.fragment.app.FragmentManager, navigationItem: String?,
                        items: List<com.uc.android.model.api.Item>) =
        launch(com.uc.android.vod.OnDemandActivity.createIntentWithList(activity, assetId, navigationItem, items))

    /** Opens the settings with the given extras, e.g. the section to show first. */
    fun navigate(extras: List<Pair<String, String>>) =
        launch(com.uc.android.settings.SettingsActivity.createIntent(activity)?.apply { extras.forEach { putExtra(it.first, it.second) } })

    /** Runs the start chain again for the pending deep link. */
    fun showPlayer(isFromDeepLink: Boolean, shouldTryDeepLinkOnAdult: Boolean) =
        launch(intents.createDeepLinkIntent(isFromDeepLink, shouldTryDeepLinkOnAdult), true)

    fun showProfileSelection(isWithoutProfileReset: Boolean) = launch(intents.createWhosWatchingIntent(isWithoutProfileReset), true)

    /** Offline mode: the downloads. */
    fun showSignedInFlow() = launch(intents.createDownloadsIntent(), true)

    /** Resumes the pending deep link (after the adult-profile check) instead of the splash. */
    fun openDeepLink(afterProfileCheck: Boolean) {
        val handler = DeepLinkHandler()
        if (afterProfileCheck && handler.pending() != null) {
            DeepLinkNavigator(this, handler).resumePendingLink()
        } else {
            showHome()
        }
    }

    /** Starts the app again from the start screen. */
    fun restart() = launch(intents.createDeepLinkIntent(), true)

    fun close() = activity.finish()

    /** Restarts this screen with its own intent, without animation. */
    fun execute() {
        activity.startActivity(activity.intent)
        activity.finish()
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
    }

    /** Shows the screen's passive-mode layer while the app is in passive mode, else hides it. */
    fun showPassiveStateIfNeeded() {
        activity.findViewById<android.view.View>(com.ug.eon.android.R.id.passive_mode_layout_vod)?.visibility =
            if (ProfileStorage.isPassiveMode()) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** Back from the player to the event details it was opened from (the screen below it). */
    fun openEventDetails() = close()

    /** From the player to the channel guide. */
    fun openChannelGuide() = launch(GuideActivity.createIntent(activity), true)

    /** A tapped reminder notification that cannot play: the library, where the reminders are listed. */
    fun openNotificationPanel() = launch(com.uc.android.library.MyLibraryActivity.createIntent(activity), true)

    fun openSettings() = launch(intents.createSettingsIntent())

    fun launchLoginFlow() = launch(Intent(activity, LoginActivityNew::class.java))
}
