/*
 * Decides which screen the app opens when a deep link arrives or a pending one is resumed.
 * handleDeepLink routes by sign-in state, by whether flowManager is active and a current profile
 * exists, and by whether VOD is offered globally yet absent from every navigation type.
 * navigateToLive and resumePendingLink choose between the live, home, profile-selection and
 * catalogue screens. Asset and catalogue links are consumed from deepLinkHandler before their
 * screen is opened.
 */
package unnamed

import com.uc.android.model.navigation.NavigationType
import com.uc.android.util.deeplink.LinkVodAsset
import com.uc.android.util.deeplink.LinkVodCatalogue

class DeepLinkNavigator(
    private val flowManager: ActivityHelper,
    private val deepLinkHandler: DeepLinkHandler,
) {
    fun handleDeepLink(deepLink: DeepLink) {
        // A signed-in user always gets the signed-in flow, whatever the link.
        if (AppSettings.isSignedIn()) {
            flowManager.showSignedInFlow()
            return
        }

        // VOD is offered globally but not enabled for navigation
        val vodIsDisabled = GlobalOptions.isGlobalVodOption && NavigationChecker.isTypeAbsentEverywhere(NavigationType.VOD)

        // Link-specific routing runs only when flowManager is inactive and a profile is selected;
        // in every other case the player is shown.
        if (!flowManager.isActive && GuideViewModel().currentProfile() != null) {
            if (vodIsDisabled) {
                when (deepLink) {
                    is LinkVodAsset -> {
                        deepLinkHandler.consume()
                        playAsset(deepLink)
                    }
                    is LinkVodCatalogue -> {
                        deepLinkHandler.consume()
                        flowManager.openCatalogue(deepLink.catalogueId)
                    }
                    is EmptyState -> {
                        navigateToLive()
                    }
                    else -> return
                }
            } else {
                flowManager.showHome()
            }
        } else {
            val shouldShowOnboarding = vodIsDisabled && deepLink is EmptyState && !GuideViewModel().isProfileLocked()
            flowManager.showPlayer(true, shouldShowOnboarding)
        }
    }

    fun playAsset(deepLink: LinkVodAsset) {
        flowManager.openAsset(deepLink.assetId)
    }

    fun navigateToLive() {
        // Outside the foreground the link is not consumed, so it stays pending.
        if (!AppState.isForeground()) {
            flowManager.showLiveTv(true)
        } else if (GuideViewModel().isProfileLocked()) {
            deepLinkHandler.consume()
            flowManager.startLive()
        } else {
            flowManager.showProfileSelection(true)
        }
    }

    fun resumePendingLink() {
        if (!GlobalOptions.isGlobalVodOption) {
            flowManager.showHome()
        } else {
            val pending = deepLinkHandler.pending()
            // The link is read before it is consumed, so the when below still sees it.
            deepLinkHandler.consume()

            when (pending) {
                is LinkVodAsset -> playAsset(pending)
                is LinkVodCatalogue -> flowManager.openCatalogue(pending.catalogueId)
                EmptyState -> if (!AppSettings.isSignedIn()) {
                    flowManager.showHome()
                } else {
                    flowManager.showLiveGuide()
                }
            }
        }
    }
}
