/*
 * Shows the home landing page as a vertical list of stripes from StripeViewModel plus a horizontal
 * banner row, and routes every click reported by StripeAdapter to analytics, the player, or
 * another screen. onAttach requires a ToolbarHost, onCreateView inflates the binding, sets the
 * toolbar's home state and attaches the adapter, and onViewCreated starts observing the landing
 * page before either loading it or binding the one the view model already holds. The binding
 * exists only from onCreateView to onDestroyView, so getBinding throws outside that span. Before
 * moving to VOD details or recommendations, the visible stripe holders are passed to
 * onViewRecycled.
 */
package com.uc.android.home.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.activity.BaseNavigationActivity
import com.uc.android.activity.HeroPageActivity
import com.uc.android.customcontrolls.ToolbarState
import com.uc.android.guide.activity.GuideActivity
import com.uc.android.guide.activity.NowOnTvActivity
import com.uc.android.homescreen.BannerActionHandler
import com.uc.android.model.api.AppAndGame
import com.uc.android.model.api.HomeScreenBanner
import com.uc.android.model.api.PromoApp
import com.uc.android.model.api.Vod
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.Channel
import com.uc.android.model.guide.DetailedTvChannelEvent
import com.uc.android.model.landingpage.LandingPage
import com.uc.android.model.landingpage.Stripe
import com.uc.android.model.navigation.NavigationType
import com.uc.android.player.radioplayer.RadioPlayerService
import com.uc.android.vod.OnDemandActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BannerAdapter2
import unnamed.Navigator
import unnamed.ChannelOrigin
import unnamed.StripeAdapter
import unnamed.StripeCategory
import unnamed.StripeViewHolder
import unnamed.TvSession
import unnamed.Analytics
import unnamed.TrackingEvent
import unnamed.DeviceUtils
import unnamed.NavigationChecker
import unnamed.UcApplication
import unnamed.VodDetailsHostDialogFragment
import unnamed.ActivityUtils
import unnamed.ToolbarHost
import unnamed.FragmentHomeBinding
import unnamed.StripeViewModel
import unnamed.observeFlowSafely

class HomeFragment : Fragment(), StripeAdapter.StripeListener {

    /**
     * Non-null only between onCreateView and onDestroyView; onDestroyView sets it back to null.
     */
    private var binding: FragmentHomeBinding? = null
    /**
     * Set in onAttach, so it is available from onCreateView and in onDestroyView.
     */
    private lateinit var parentContext: ToolbarHost
    @get:JvmName("stripeAdapterDelegate")
    private val stripeAdapter: StripeAdapter by lazy {
        StripeAdapter(this@HomeFragment)
    }
    @get:JvmName("viewModelDelegate")
    private val viewModel: StripeViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = if (context is ToolbarHost) {
            context
        } else {
            // Attaching to a host that does not implement ToolbarHost fails at once with this
            // exception.
            throw RuntimeException("Parent must implement ParentContext")
        }
    }

    fun getBinding(): FragmentHomeBinding {
        // The !! throws NullPointerException when called before onCreateView or after
        // onDestroyView.
        return binding!!
    }

    fun bindLandingPage(landingPage: LandingPage) {
        // The full stripe list goes to the stripe adapter; a BANNER stripe, if present, also
        // drives the separate banner row below.
        getStripeAdapter().setStripes(landingPage.stripes)

        val bannerStripe: Stripe? = landingPage.getStripeByType(Stripe.StripeType.BANNER)
        // With no banner stripe or no items, rvBanners keeps whatever adapter it had before.
        if (bannerStripe?.itemsWrapper != null) {
            val recyclerView: RecyclerView = getBinding().rvBanners

            recyclerView.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            // Assumes a BANNER stripe holds a Banner wrapper; any other wrapper type throws
            // ClassCastException here.
            val bannerAdapter = BannerAdapter2((bannerStripe.itemsWrapper as Stripe.ItemsWrapper.Banner).banners)
            recyclerView.adapter = bannerAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        // Runs on every view creation, so coming back from a destination inside the navigation
        // host restores the Home toolbar state.
        setParentToolbarState()

        setupStripeList()

        return getBinding().getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation starts first so the page emitted after loadLandingPage is caught and bound.
        observeLandingPage()
        if (!getViewModel().hasLandingPage()) {
            getViewModel().loadLandingPage()
        } else {
            bindLandingPage(getViewModel().getLandingPage())
        }
    }

    fun getStripeAdapter(): StripeAdapter {
        return stripeAdapter
    }

    fun getViewModel(): StripeViewModel {
        return viewModel
    }

    fun observeLandingPage() {
        // Every emission rebinds the whole page, replacing the stripes and building a new banner
        // adapter.
        observeFlowSafely(getViewModel().landingPageFlow) { landingPage: LandingPage ->
            bindLandingPage(landingPage)
        }
    }

    fun setupStripeList() {
        val recycler: RecyclerView = getBinding().rvStripes
        val layoutManager: LinearLayoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        recycler.layoutManager = layoutManager
        recycler.adapter = this.getStripeAdapter()
    }

    fun setParentToolbarState() {
        parentContext.setToolbarState(ToolbarState.HomeState)
    }

    override fun onChannelClicked(channel: Channel) {
        // A channel missing from the radio channel map, or a blocked RADIO navigation, ends the click with no
        // analytics and no playback.
        val radioChannel: Channel? = UcApplication.getInstance().getRadioChannelMap()[channel.id]
        if (radioChannel == null) {
            return
        }
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.RADIO)) {
            return
        }
        Analytics.track(TrackingEvent.HOME_PLAY_RADIO_CHANNEL)
        // The channel is stored and playback started before navigation, so radio plays even when
        // GuideActivity.createIntent returns null and no screen opens.
        TvSession.setChannelId(radioChannel.id)
        RadioPlayerService.start(requireContext(), radioChannel)
        val navigateToRadioPlayerIntent: Intent? = GuideActivity.createIntent(requireActivity())
        if (navigateToRadioPlayerIntent != null) {
            navigateToRadioPlayerIntent.putExtra("GuideActivity.Action", "radio")
            // Both extras tell GuideActivity to open its radio view and that it was reached from
            // the home radio stripe.
            navigateToRadioPlayerIntent.putExtra("comingFromHomeRadio", true)
            requireActivity().startActivity(navigateToRadioPlayerIntent)
        }
    }

    override fun onMoreChannelsClicked() {
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.RADIO)) {
            return
        }
        Analytics.track(TrackingEvent.HOME_RADIO_SEE_ALL)
        // The TV session is reset and set to RADIO before the guide opens, so it opens on the
        // radio content type.
        TvSession.clearSelection()
        TvSession.setContentType(TvSession.ContentType.RADIO)
        val intent = GuideActivity.createIntent(context)
        if (intent != null) {
            intent.putExtra("GuideActivity.Action", "radio")
            ActivityUtils.launch(requireContext(), intent, null)
        }
    }

    override fun onPromoAppClicked(promoApp: PromoApp) {
        // The app is launched when installed, otherwise its store page or androidLink is opened.
        openAppOrStore(promoApp.getAndroidAppPackageName(), promoApp.androidLink)
    }

    override fun onMoreVodsClicked() {
        val intent: Intent? =
            OnDemandActivity.createIntentForAsset(activity, 0L, NavigationType.VOD.type)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        requireActivity().startActivity(intent)
        // Zero for both animations, together with FLAG_ACTIVITY_NO_ANIMATION, swaps screens
        // without a transition.
        requireActivity().overridePendingTransition(0, 0)
    }

    override fun onAppAndGameClicked(appAndGame: AppAndGame) {
        // A game without an appId ends the click here, before any analytics.
        val packageName: String = appAndGame.appId ?: return
        val deepLink: String? = appAndGame.deepLinkUrl
        val intent: Intent? = requireActivity().packageManager.getLaunchIntentForPackage(packageName)
        // Tracked before the outcome is known, so a launch is recorded even when the app is not
        // installed and the store opens instead.
        Analytics.trackAppLaunch(packageName)
        if (hasLaunchIntent(intent)) {
            // For an installed app, a deep link takes precedence over its launch intent.
            if (deepLink != null) {
                openUrl(requireActivity(), deepLink)
            } else {
                startActivitySafely(requireActivity(), intent)
            }
        } else {
            try {
                openMarketDetails(requireActivity(), packageName)
            } catch (e: ActivityNotFoundException) {
                // No app can open the market link, so nothing is opened.
            }
        }
    }

    override fun onCharacterClicked(character: com.uc.android.model.api.Character) {
        val intent = HeroPageActivity.createIntent(
            context, character.id, character.title, emptyList(),
            NavigationType.HOME.type
        )
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a Context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
        Analytics.track(TrackingEvent.CARTOON_CHARACTER_HOME)
    }

    override fun onTvEventInfoClicked(event: BasicTvChannelEvent) {
        forwardTvChannelEvent(event)
    }

    override fun onTvEventPlayClicked(event: BasicTvChannelEvent) {
        Analytics.track(TrackingEvent.CARD_PLAY_TV_CHANNEL)
        // NOW_ON_TV_HOME is passed as the origin so the player knows the event came from the home
        // stripe.
        Navigator.getInstance().playEvent(
            requireActivity(), event, ChannelOrigin.NOW_ON_TV_HOME, null
        )
    }

    fun forwardTvChannelEvent(event: BasicTvChannelEvent) {
        val activity: Activity? = this.activity
        // Only a BaseNavigationActivity host handles the event; any other host ignores it.
        val baseNavigationActivity: BaseNavigationActivity? = activity as? BaseNavigationActivity
        if (baseNavigationActivity != null) {
            baseNavigationActivity.onEventSelected2(event)
        }
    }

    fun openVodDetails(assetId: Long) {
        // Visible stripe holders are recycled before leaving the list.
        recycleStripeHolders()
        val context: Context = requireContext()

        // Tablets navigate to the details destination inside the navigation host; phones show a
        // dialog in the child fragment manager tagged with the dialog's class name.
        if (DeviceUtils.isTablet(context)) {
            val action = HomeFragmentDirections.toVodDetails()
                .setAssetId(assetId)
            findNavController().navigate(action)
        } else {
            VodDetailsHostDialogFragment.newInstance(assetId).show(
                childFragmentManager,
                VodDetailsHostDialogFragment::class.java.getName()
            )
        }
    }

    override fun onBannerClicked(banner: HomeScreenBanner) {
        // A fresh handler is built for each click, with a listener whose callbacks do nothing.
        BannerActionHandler(BannerEventListener()).handleBanner(banner)
    }

    override fun onBannerScrolled(scrollDeltaX: Int) {
        // Applies the adapter's scroll delta to the banner row, for example 120 moves it 120
        // pixels toward later banners.
        getBinding().rvBanners.scrollBy(scrollDeltaX, 0)
    }

    override fun onVodClicked(vod: Vod) {
        openVodDetails(vod.id)
    }

    override fun onLiveStripeClicked(nowOnTVStripeType: StripeCategory, stripeTitle: String) {
        // The session is reset to TV before the branch, so even an unmatched category changes it.
        TvSession.clearSelection()
        TvSession.setContentType(TvSession.ContentType.TV)
        when (nowOnTVStripeType) {
            StripeCategory.LIVE -> {
                Analytics.track(TrackingEvent.HOME_NOW_ON_TV_SEE_ALL)
                openNowOnTv()
            }

            StripeCategory.LIVE_RECOMMENDATION_ONLY -> {
                Analytics.track(TrackingEvent.HOME_RECOMMENDED_LIVE_SEE_ALL)
                // The live recommendations stripe is opened under the LIVE category rather than
                // its own.
                openRecommendations(stripeTitle, StripeCategory.LIVE)
            }

            StripeCategory.RECOMMENDATION_ONLY -> {
                Analytics.track(TrackingEvent.HOME_DID_YOU_MISS_SEE_ALL)
                openRecommendations(stripeTitle, StripeCategory.RECOMMENDATION_ONLY)
            }

            else -> {}
        }
    }

    fun recycleStripeHolders() {
        val recyclerView: RecyclerView = getBinding().rvStripes
        // Only children currently attached to the RecyclerView are visited; holders already
        // detached are not passed on.
        for (i in 0 until recyclerView.childCount) {
            val child: View = recyclerView.getChildAt(i)
            val holder: StripeViewHolder? =
                recyclerView.getChildViewHolder(child) as? StripeViewHolder
            if (holder != null) {
                // Calls the adapter's recycling hook by hand so each visible stripe holder runs
                // its cleanup while the view stays on screen.
                getStripeAdapter().onViewRecycled(holder)
            }
        }
    }

    fun scrollToTop() {
        // Position 0 is the first stripe; HomeActivity calls this when the toolbar's home item is
        // tapped.
        getBinding().rvStripes.smoothScrollToPosition(0)
    }

    fun openRecommendations(stripeTitle: String?, type: StripeCategory?) {
        recycleStripeHolders()

        findNavController().navigate(HomeFragmentDirections.toRecommendationFragment(stripeTitle, type))
    }

    fun openNowOnTv() {
        // When NowOnTvActivity gives no intent, nothing opens.
        val intent: Intent = NowOnTvActivity.newIntent(requireContext()) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        ActivityUtils.launch(requireContext(), intent, null)
    }

    fun startActivitySafely(activity: Activity?, intent: Intent?) {
        activity?.startActivity(intent)
    }

    fun hasLaunchIntent(launchIntent: Intent?): Boolean {
        // A null launch intent means the package manager found no launchable activity for the
        // package, which the callers treat as not installed.
        return launchIntent != null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the host's loading overlay before the binding is released.
        parentContext.hide()
        binding = null
    }

    fun openMarketDetails(activity: Activity, packageName: String?) {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%s", packageName))
            )
        )
    }

    fun openUrl(activity: Activity?, url: String?) {
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starts only when ActivityUtils.canHandle accepts the intent, and does nothing for a null
        // activity.
        if (ActivityUtils.canHandle(intent)) {
            activity?.startActivity(intent)
        }
    }

    fun openAppOrStore(packageName: String?, alternateLink: String?) {
        // A blank package or link skips everything, analytics included.
        if (!alternateLink.isNullOrBlank() && !packageName.isNullOrBlank()) {
            Analytics.trackAppLaunch(packageName)
            val intent: Intent? =
                requireActivity().packageManager.getLaunchIntentForPackage(packageName)
            if (hasLaunchIntent(intent)) {
                startActivitySafely(requireActivity(), intent)
            } else {
                try {
                    openMarketDetails(requireActivity(), packageName)
                } catch (e: ActivityNotFoundException) {
                    // With no store app available, the alternate link is tried instead, and that
                    // is opened only when ActivityUtils.canHandle accepts it.
                    openUrl(requireActivity(), alternateLink)
                }
            }
        }
    }

    // Banner callbacks are ignored on the home screen.
    private class BannerEventListener : BannerActionHandler.BannerCallback {
        override fun onChannelBanner(channelBanner: HomeScreenBanner) {
        }

        override fun onVodSelected(assetId: Long) {

        }

        override fun onEventLoaded(event: DetailedTvChannelEvent?) {
        }

        override fun showError(message: String) {

        }

        override fun startIntent(intent: Intent) {
        }

        override fun onBannerAction(event: HomeScreenBanner, bannerId: String?, key: String) {

        }

    }
}
