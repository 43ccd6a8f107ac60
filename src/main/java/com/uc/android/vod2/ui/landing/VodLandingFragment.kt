/*
 * Shows a paged list of content stripes for one landing page inside a host activity that must
 * implement VodView. It routes taps to detail screens, other landing pages or external links.
 * Loading starts in onViewCreated only while the adapter is empty, using the navigation page id or
 * a random default. Stripe paging data flows from VodViewModel into StripeAdapter, while
 * landing-page, external-link and loading observers switch the host between its views. The binding
 * exists only between onCreateView and onDestroyView, and the load-state listener is added in
 * setupRecyclerView and removed in onDestroyView.
 */
package com.uc.android.vod2.ui.landing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.uc.android.customcontrolls.ToolbarState
import com.uc.android.model.api.Item
import com.uc.android.vod2.VodView
import com.uc.android.vod2.ui.details.DetailsAction.showDetailsAction
import com.uc.android.vod2.ui.landing.LandingAction.showLandingAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import unnamed.Analytics
import unnamed.TrackingEvent
import unnamed.LoadStateAdapter
import unnamed.Logger4
import unnamed.PageViewModel
import unnamed.ThemeHelper
import unnamed.VodAdapterType
import unnamed.VodDetailsHostDialogFragment
import unnamed.VodViewModel
import unnamed.VodLandingBinding
import unnamed.ActivityUtils
import unnamed.isTablet
import unnamed.observeChecked

/**
 * Acts as the StripeAdapter click listener, so banner, stripe, continue-watching and catalogue
 * taps land here.
 */
class VodLandingFragment : Fragment(), KoinComponent, StripeAdapter.StripeClickListener {

    private val pageViewModel: PageViewModel by navArgs()
    private val viewModel: VodViewModel by viewModel()
    /**
     * Null outside the onCreateView to onDestroyView window, so every binding!! call must run
     * while the view exists.
     */
    private var binding: VodLandingBinding? = null
    private lateinit var parentContext: VodView
    /**
     * Belongs to the fragment rather than the view, so it keeps its items when the view is
     * destroyed and rebuilt.
     */
    private val adapter: StripeAdapter by lazy {
        StripeAdapter(this)
    }

    /**
     * Fires on every paging state change; a refresh that finishes with zero items, such as a page
     * with no stripes, makes the host show its landing view.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { status ->
        if (status.refresh is LoadState.NotLoading && adapter.itemCount == 0) parentContext.showLandingView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here guarantees parentContext is set before any view callback uses it.
        if (context is VodView) parentContext = context
        else throw RuntimeException("Parent must implement ParentContext")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // A rebuilt view over an adapter that still holds data skips the reload, so returning from
        // the back stack keeps the loaded stripes.
        if (adapter.itemCount == 0)
            viewModel.load(defaultPageId)
    }

    // Without a page id argument, one of the default pages is picked at random
    private val defaultPageId: Long
        get() = if (pageViewModel.pageId > 0)
            /**
             * A pageId of zero or below counts as absent and falls through to the random default.
             */
            pageViewModel.pageId
        else
            listOf(
                334565L,
                334556L,
                334566L
            ).random()

    private fun observeViewModel() {
        observeChecked(viewModel.getStripes()) {
            // Passing the fragment lifecycle lets the adapter stop collecting paging data when the
            // fragment is destroyed.
            adapter.submitData(lifecycle, it)
        }

        observeChecked(viewModel.getLandingPage()) {

            Logger4.log("LandingData Response $it")

            if (it.stripes.isNotEmpty()) {
                parentContext.showDetailsView()
            }
        }

        observeChecked(viewModel.getExternalLinkLiveData()) {
            // A null androidLink is turned into an empty string before reaching launchUrl.
            launchUrl(it.androidLink ?: "")
        }
        observeChecked(viewModel.getIsLoadingLiveData()) {
            if (it) parentContext.hide()
            else parentContext.showNext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VodLandingBinding.inflate(inflater, container, false)
        binding!!.bindTheme(ThemeHelper)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls the same host method as the end of loading, so leaving this screen doesn't leave
        // the host hidden.
        parentContext.showNext()
        // Must be removed because the adapter outlives the view and setupRecyclerView adds the
        // listener again for each new view.
        adapter.removeLoadStateListener(loadStateListener)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        parentContext.setToolbarState(ToolbarState.VodLandingState)
    }

    override fun onBannerItemClicked(bannerItem: Item) {
        val type = bannerItem.type
        // Banners with a null or empty type are ignored without being tracked.
        if (TextUtils.isEmpty(type)) return
        Analytics.track(TrackingEvent.ON_DEMAND_EVENT_BANNER)

        // Any type other than VOD or EXTERNAL_LINK is tracked but does nothing else.
        if (type == "VOD") {
            openDetails(bannerItem.externalIdentifier)
        } else if (type == "EXTERNAL_LINK") {
            // The resolved link comes back through the external-link observer, which calls
            // launchUrl.
            viewModel.openExternal(bannerItem.externalIdentifier)
        }
    }


    override fun onStripeItemClicked(vodItem: Item, vodAdapterType: VodAdapterType) {
        Analytics.track(vodAdapterType.eventName)
        openDetails(vodItem.id)
    }

    override fun onKidsItemClicked(vodItem: Item) {
    }

    override fun onContinueWatchingItemClicked(continueWatchingItem: Item) {
        openDetails(continueWatchingItem.id)
    }

    override fun onCatalogueItemIdClicked(id: Long) {
        openLanding(id)
    }

    private fun setupRecyclerView() {
        binding!!.recyclerView.apply {
            adapter = this@VodLandingFragment.adapter.withLoadStateFooter(
                LoadStateAdapter(
                    this@VodLandingFragment.adapter
                )
            )
            (layoutManager as LinearLayoutManager).initialPrefetchItemCount = 4

            // Nothing was loaded: switch to the landing view
            this@VodLandingFragment.adapter.addLoadStateListener(loadStateListener)
        }
    }

    private fun openDetails(assetId: Long) {
        // Before moving from the landing, save its state
        binding!!.recyclerView.let {
            // Only currently attached children are visited, so stripes scrolled off screen aren't
            // saved here.
            for (i in 0 until it.childCount) {
                val childView = it.getChildAt(i)
                val holder = it.getChildViewHolder(childView)
                if (holder is StripeViewHolder) {
                    adapter.saveState(holder)
                }
            }
        }

        // Tablets show details in a dialog over the landing screen, while phones navigate to a
        // separate details destination.
        if (requireContext().isTablet()) {
            VodDetailsHostDialogFragment.newInstance(assetId)
                .show(parentFragmentManager, VodDetailsHostDialogFragment::class.java.name)
        } else {
            findNavController().navigate(
                showDetailsAction().setAssetId(assetId)
            )
        }
    }


    private fun launchUrl(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Starts the activity only when something can handle the intent, so an unhandled link is
        // silently dropped.
        if (ActivityUtils.canHandle(intent)) startActivity(intent)
    }

    private fun openLanding(pageId: Long) {
        findNavController().navigate(
            showLandingAction().setPageId(pageId)
        )
    }

    /**
     * Public for the host to call, and it is only valid while the view exists.
     */
    fun scrollToTop() {
        binding!!.recyclerView.smoothScrollToPosition(0)
    }

    companion object
}
