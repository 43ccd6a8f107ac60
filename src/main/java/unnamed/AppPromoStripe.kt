/*
 * Builds a horizontal landing-page stripe of promoted apps and opens the app a user taps.
 * createView finds the stripe of its type on the old landing page, inflates the layout, fills
 * items through addItems and attaches a PromoAdapter2 whose click listener dispatches on the
 * item's type. Both open paths start the installed app when the package manager returns a launch
 * intent, and otherwise open the market details page for the package. A stripe with no items is
 * hidden and gets no adapter.
 */
package unnamed

import androidx.databinding.DataBindingUtil

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.uc.android.model.api.AppAndGame
import com.uc.android.model.api.PromoApp
import com.uc.android.model.landingpage.OldStripe
import com.uc.android.model.vod.StripeVod
import com.ug.eon.android.R

class AppPromoStripe(
    container: StripeHost,
    stripeType: OldStripe.StripeType
) : StripeBase(container, stripeType) {

    /**
     * Returns before tracking anything unless both values are non-blank. The app link serves only
     * as the fallback when the market link throws ActivityNotFoundException.
     */
    private fun launchOrOpenStore(packagename: String?, androidAppLink: String?) {
        if (androidAppLink == null || androidAppLink.isBlank() ||
            packagename == null || packagename.isBlank()
        ) {
            return
        }
        val activity = container.getHostActivity()
        Analytics.trackAppOpen(packagename)

        val launchIntent = activity.packageManager.getLaunchIntentForPackage(packagename)
        if (hasLaunchIntent(launchIntent)) {
            launch(activity, launchIntent)
        } else {
            try {
                openMarket(activity, packagename)
            } catch (e: ActivityNotFoundException) {
                // No store app handles the market link: open the app link instead
                openUrl(activity, androidAppLink)
            }
        }
    }

    private fun hasLaunchIntent(launchIntent: Intent?): Boolean {
        return launchIntent != null
    }

    private fun openMarket(activity: Activity, packagename: String) {
        activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packagename"))
        )
    }

    private fun launch(activity: Activity, launchIntent: Intent?) {
        activity.startActivity(launchIntent)
    }

    /**
     * Starts the intent only when ActivityUtils.canHandle returns true, so an unhandled link is
     * dropped without an exception.
     */
    private fun openUrl(activity: Activity, androidAppLink: String) {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(androidAppLink))
        if (ActivityUtils.canHandle(i)) {
            activity.startActivity(i)
        }
    }

    /**
     * Clicks are resolved by position against items, so the adapter must keep the same order.
     * Items that are neither PromoApp nor AppAndGame ignore clicks.
     */
    private fun setupAdapter() {
        val adapter = PromoAdapter2(object : PromoAdapter2.OnPromoClickListener {
            override fun onPromoClick(position: Int) {
                val item = items[position]
                if (item is PromoApp) {
                            openPromoApp(item)
                } else if (item is AppAndGame) {
                    openAppAndGame(item)
                }
            }
        })

        adapter.setItems(items, StripeVod.StripeType.APP)
        stripeRecycler.itemAnimator = null
        stripeRecycler.adapter = adapter
    }

    public override fun createView(): View {
        val app = UcApplication.getInstance()
        val page = app.oldLandingPage
        // stripe is null when there is no old landing page or it has no stripe of this type;
        // addItems still receives it.
        val stripe = page?.getStripeByType(stripeType)

        val inflater = LayoutInflater.from(container.getHostContext())
        val binding = DataBindingUtil.inflate(inflater, R.layout.stripe, null, false) as StripeBinding

        val theme = ThemeHelper
        binding.setTheme(theme)
        binding.setBackgroundColor(theme.getColor(R.string.backgroundPage))
        binding.setPaddingBottom(container.getHostContext().resources.getDimension(R.dimen.stripeAppRecyclerPaddingBottom))

        val stripeView = binding.root
        bindViews(stripeView)

        addItems(stripe)
        seeAllStripe.visibility = View.INVISIBLE

        if (items.isNotEmpty()) {
            // Sorting runs only when every item is a PromoApp, because the comparator casts both
            // sides to PromoApp; a mixed list keeps the addItems order. Example: orders 3, 1, 2
            // become 1, 2, 3.
            if (items.all { it is PromoApp }) {
                if (items.size > 1) {
                    items.sortWith { lhs, rhs ->
                        Integer.compare(
                            (lhs as PromoApp).order,
                            (rhs as PromoApp).order)
                    }
                }
            }
            bindTitle(stripe)
            disableNestedScrolling()

            stripeRecycler.layoutManager = LinearLayoutManager(container.getHostActivity(), LinearLayoutManager.HORIZONTAL, false)
            setupAdapter()
        } else {
            stripeView.visibility = View.GONE
        }
        stripeView.contentDescription = getStripeKey()

        return stripeView
    }

    /**
     * Returns before tracking when appId or the host activity is null. Unlike launchOrOpenStore
     * there is no URL fallback: an installed app opens through deepLinkUrl when present and its
     * launch intent otherwise, and a missing app only gets the market page.
     */
    private fun openAppAndGame(appAndGame: AppAndGame) {
        val packagename = appAndGame.appId ?: return
        val deepLink = appAndGame.deepLinkUrl
        val activity = container.getHostActivity() ?: return
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(packagename)
        Analytics.trackAppOpen(packagename)

        if (hasLaunchIntent(launchIntent)) {
            // The deep link goes through openUrl, so when nothing handles it nothing opens, even
            // though a launch intent exists.
            if (deepLink != null) {
                openUrl(activity, deepLink)
            } else {
                launch(activity, launchIntent)
            }
        } else {
            try {
                openMarket(activity, packagename)
            } catch (e: ActivityNotFoundException) {
                // No store app handles the market link: nothing opens
            }
        }
    }

    private fun openPromoApp(promoApp: PromoApp) {
        val androidAppLink = promoApp.androidLink
        val packagename = promoApp.getAndroidAppPackageName()
        launchOrOpenStore(packagename, androidAppLink)
    }
}
