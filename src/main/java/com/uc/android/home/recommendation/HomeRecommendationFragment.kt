/*
 * Shows a list of recommended TV events for the type given in the navigation arguments and routes
 * card taps to playback or a detail screen. onCreateView inflates the binding, sets the layout
 * manager and toolbar title, subscribes to the view model's flows and then asks it to load. Each
 * emitted list replaces the recycler view's adapter. The host must implement ToolbarHost, captured
 * in onAttach, because toolbar state and visibility go through it.
 */
package com.uc.android.home.recommendation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.uc.android.activity.BaseNavigationActivity
import com.uc.android.customcontrolls.ToolbarState
import com.uc.android.model.guide.BasicTvChannelEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.TrackingEvent
import unnamed.CardSizing
import unnamed.ChannelOrigin
import unnamed.GuideViewModel
import unnamed.Navigator
import unnamed.ThemeHelper
import unnamed.ToolbarHost
import unnamed.observeFlowSafely
import unnamed.isTablet
import unnamed.HomeRecommendationArgs
import unnamed.HomeRecommendationBinding
import unnamed.RecommendationViewModel

class HomeRecommendationFragment : Fragment(), RecommendationAdapter.ChannelListener {

    private val viewModel: RecommendationViewModel by viewModel()
    private val navArgs by navArgs<HomeRecommendationArgs>()
    private var binding: HomeRecommendationBinding? = null
    private lateinit var parentContext: ToolbarHost

    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the binding.
     */
    private val getBinding
        get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException for a host that is not a ToolbarHost;
        // setupRecyclerView relies on this field being set first.
        parentContext = context as ToolbarHost
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = HomeRecommendationBinding.inflate(inflater, container, false)
        getBinding.apply {
            theme = ThemeHelper
            accessPolicy = GuideViewModel()
        }
        setupRecyclerView()
        bindObservers()
        viewModel.load(navArgs.type)
        return getBinding.root
    }

    private fun bindObservers() {
        // Each emission builds a new adapter with this fragment as listener, instead of updating
        // the old adapter's list.
        observeFlowSafely(viewModel.recommendations) { recommendation ->
            getBinding.recyclerView.adapter = RecommendationAdapter(recommendation, this)
        }
        observeFlowSafely(viewModel.contentVisible) { contentVisible ->
            if (contentVisible)
                parentContext.hide()
            else
                parentContext.showNext()
        }
    }

    private fun setupRecyclerView() {
        with(getBinding.recyclerView) {
            // Tablets get a grid whose column count comes from CardSizing, and phones get a
            // vertical list. RecommendationAdapter uses the same isTablet check to pick card or
            // list items.
            this.layoutManager = if (this.context.isTablet())
                GridLayoutManager(requireActivity(), CardSizing.getVisibleCardsPerRow())
            else
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }
        parentContext.setToolbarState(ToolbarState.TitleState)
        parentContext.getToolbar()?.setTitle(navArgs.title)
    }

    override fun playLive(event: BasicTvChannelEvent) {
        Analytics.track(TrackingEvent.CARD_PLAY_TV_CHANNEL)
        Navigator.getInstance().playEvent(requireActivity(), event, ChannelOrigin.NOW_ON_TV, null)
    }

    override fun playArchive(event: BasicTvChannelEvent) {
        Analytics.track(TrackingEvent.CARD_PLAY_TV_CHANNEL)
        // Archive playback goes by playEventById but logs the same tracking event as live
        // playback.
        Navigator.getInstance().playEventById(requireActivity(), event, ChannelOrigin.NOW_ON_TV, null)
    }

    override fun openDetail(event: BasicTvChannelEvent) {
        (requireActivity() as? BaseNavigationActivity)?.onEventSelected2(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws until the view is created again.
        binding = null
    }
}
