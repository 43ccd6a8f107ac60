/*
 * Shows two stripes of favorite cards, one for TV channel events and one for on-demand items. Both
 * lists are read from the application instance in onCreate and bound to adapters in onCreateView.
 * The host activity must implement FavoritesCallback: onAttach casts to it, and the events adapter
 * and the see-all clicks send data out through it. With the cache flag on, the stripes are grids
 * with a more/less toggle; otherwise they are horizontal lists with a see-all link that hands the
 * full list to the host. refreshContent chooses between the empty placeholder and the stripes,
 * then notifies both adapters.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ug.eon.android.R
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.model.api.Item
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.navigation.NavigationType

class FavoritesFragment : Fragment() {

    private lateinit var binding: FavoritesBinding
    private var onDemandFavorites: List<Item> = ArrayList()
    private var favoriteEvents: List<BasicTvChannelEvent> = ArrayList()

    /**
     * Null if no callback was attached when the view was built; the events recycler then has no
     * adapter.
     */
    private var eventsAdapter: ChannelEventAdapter? = null
    private var onDemandAdapter: FavoritesAdapter? = null

    /**
     * Both flags start false and flip on every toggle, and updateStripeToggle always gets the
     * value from before the flip.
     */
    private var eventsExpanded: Boolean = false
    val isEventsExpanded get() = eventsExpanded
    private var onDemandExpanded: Boolean = false
    val isOnDemandExpanded get() = onDemandExpanded

    private var callback: FavoritesCallback? = null

    interface FavoritesCallback {
        fun showAllOnDemandFavorites(listItems: List<Item>)
        fun showAllFavoriteEvents(favoriteEvents: List<BasicTvChannelEvent>)
        fun onFavoriteEventSelected(tvChannelEvent: BasicTvChannelEvent)
    }

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host context that doesn't implement FavoritesCallback throws ClassCastException here,
        // so every host activity must implement it.
        callback = context as FavoritesCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On-demand favorites load only under the global option; otherwise the list stays empty
        // and refreshContent hides its stripe. A null from the application becomes an empty list.
        if (GlobalOptions.isGlobalVodOption) {
            onDemandFavorites = UcApplication.getInstance().items ?: ArrayList()
        }

        favoriteEvents = UcApplication.getInstance().basicTvChannelEvents ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FavoritesBinding.inflate(inflater, container, false)
        binding.setTheme(ThemeHelper)

        // Shows exactly one of the no-network and main layouts before any adapter work.
        updateNetworkState()

        // When offline, the view returns with no adapters, no layout managers and no refresh, so
        // only the no-network layout shows.
        if (!NetworkUtil.isConnected()) return binding.root

        // The adapters are attached before refreshContent, so its notifyDataSetChanged calls reach
        // them.
        setupEventsAdapter()
        setupOnDemandAdapter()

        // The cache flag picks the layout: grids with a more/less toggle, or horizontal lists with
        // a see-all link.
        if (UcApplication.getInstance().isCacheEnabled) {
            setupGridStripes()
        } else {
            setupLinearStripes()
        }

        refreshContent()

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        // From here on, the callback?. calls do nothing. The next onAttach sets it again before a
        // view is created.
        callback = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Refreshes only for request code 0 with RESULT_OK. The lists are not reloaded, so the
        // refresh reuses the data read in onCreate.
        if (0 == requestCode && Activity.RESULT_OK == resultCode) {
            refreshContent()
        }
    }

    private fun setupLinearStripes() {
        binding.favoriteEventsLayout.let {
            it.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val stripeText = StringResources.translate("general_seeall")
            // Puts a right-pointing angle quote after the translated text, so a text "X" becomes
            // "X ›".
            it.stripeSeeAll.text = String.format("%s \u203A", stripeText)
        }

        binding.favoritesOnDemandLayout.let {
            it.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val stripeText = StringResources.translate("general_seeall")
            it.stripeSeeAll.text = String.format("%s \u203A", stripeText)

            it.stripeSeeAll.setOnClickListener { _ ->
                onSeeAllOnDemandClick()
            }
        }

        // In list mode, see-all sends the full events list to the host instead of toggling.
        binding.favoriteEventsLayout.stripeSeeAll.setOnClickListener { _ ->
            onSeeAllEventsClick()
        }
    }

    private fun onSeeAllOnDemandClick() {
        Analytics.trackEvent(TrackingEvent.MY_LIBRARY_FAVORITES_SEE_ALL)

        // toList gives the host a new list, separate from this fragment's own.
        callback?.showAllOnDemandFavorites(onDemandFavorites.toList())
    }

    private fun onSeeAllEventsClick() {
        Analytics.trackEvent(TrackingEvent.MY_LIBRARY_FAVORITES_SEE_ALL)

        callback?.showAllFavoriteEvents(favoriteEvents.toList())
    }

    private fun setupGridStripes() {
        // Events use the regular per-row count and on-demand items the large one; refreshContent
        // compares list sizes against the same two counts.
        binding.favoriteEventsLayout.recyclerView.layoutManager = GridLayoutManager(activity, CardSizing.getVisibleCardsPerRow())
        binding.favoritesOnDemandLayout.recyclerView.layoutManager = GridLayoutManager(activity, CardSizing.getVisibleCardsPerRowLarge())

        // Passing true shows "more" with a down arrow, which matches the false start value of both
        // expanded flags.
        updateStripeToggle(binding.favoriteEventsLayout.stripeSeeAll, binding.favoriteEventsLayout.moreLessArrow, true)
        // Both toggles listen on their "see all" text.
        binding.favoriteEventsLayout.stripeSeeAll.setOnClickListener { onEventsMoreLessClick() }

        updateStripeToggle(binding.favoritesOnDemandLayout.stripeSeeAll, binding.favoritesOnDemandLayout.moreLessArrow, true)
        binding.favoritesOnDemandLayout.stripeSeeAll.setOnClickListener { onOnDemandMoreLessClick() }
    }

    /**
     * Grid-mode click: logs the same see-all tracking event as list mode, then toggles.
     */
    private fun onEventsMoreLessClick() {
        Analytics.trackEvent(TrackingEvent.MY_LIBRARY_FAVORITES_SEE_ALL)

        toggleEventsStripe()
    }

    private fun onOnDemandMoreLessClick() {
        Analytics.trackEvent(TrackingEvent.MY_LIBRARY_FAVORITES_SEE_ALL)

        toggleOnDemandStripe()
    }

    private fun setupEventsAdapter() {
        binding.favoriteEventsLayout.let {
            it.stripeHeader.text = StringResources.translate("guide_nowontv_tvevents")
            // Without an attached callback, no adapter is built and eventsAdapter stays null.
            eventsAdapter = callback?.let { callback -> ChannelEventAdapter(this, callback, favoriteEvents) }
            it.recyclerView.isNestedScrollingEnabled = false
            it.recyclerView.adapter = eventsAdapter
        }
    }

    private fun setupOnDemandAdapter() {
        binding.favoritesOnDemandLayout.let {
            it.stripeHeader.text = StringResources.translate("general_navigation_ondemand")

            onDemandAdapter = FavoritesAdapter(this, onDemandFavorites)
            it.recyclerView.isNestedScrollingEnabled = false
            it.recyclerView.adapter = onDemandAdapter
        }
    }

    private fun updateNetworkState() {
        val connected = NetworkUtil.isConnected()

        binding.noNetworkLayout.root.visibility = if (connected) View.GONE else View.VISIBLE
        binding.favoriteMainLayout.visibility = if (connected) View.VISIBLE else View.GONE
    }

    /**
     * The label follows the old flag: from false it shows "less" with an up arrow, and then the
     * flag becomes true. Each toggle also installs a new GridLayoutManager with the regular span
     * count.
     */
    private fun toggleEventsStripe() {
        with(binding.favoriteEventsLayout) {
            updateStripeToggle(stripeSeeAll, moreLessArrow, eventsExpanded)
            recyclerView.layoutManager = GridLayoutManager(activity, CardSizing.getVisibleCardsPerRow())
        }

        eventsExpanded = !eventsExpanded
    }

    private fun toggleOnDemandStripe() {
        with(binding.favoritesOnDemandLayout) {
            updateStripeToggle(stripeSeeAll, moreLessArrow, onDemandExpanded)
            recyclerView.layoutManager = GridLayoutManager(activity, CardSizing.getVisibleCardsPerRowLarge())
        }

        onDemandExpanded = !onDemandExpanded
    }

    private fun updateStripeToggle(textView: TextView, iconTextView: UCFontIconTextView, expanded: Boolean) {
        // expanded=true gives "more" with a down arrow, and false gives "less" with an up arrow.
        // The arrow is made visible either way.
        textView.text = if (expanded) StringResources.translate("mylibrary_more") else StringResources.translate("mylibrary_less")
        iconTextView.visibility = View.VISIBLE
        iconTextView.setText(
            if (expanded) {
                R.string.iconArrowDown
            } else {
                R.string.iconArrowUp
            }
        )
    }

    fun refreshContent() {
        // When both lists are empty, the placeholder replaces the whole scroll view. Otherwise
        // each stripe shows only if its own list has items.
        if (onDemandFavorites.isEmpty() && favoriteEvents.isEmpty()) {
            binding.noFavoritesLayout.root.visibility = View.VISIBLE
            binding.mainScrollviewFavorite.visibility = View.GONE
        } else {

            // A stripe gets the toggle only when it holds more cards than one row shows. For
            // example, with 4 cards per row, 5 events show it and 4 hide it.
            val eventsNeedExpandOption = favoriteEvents.size > CardSizing.getVisibleCardsPerRow()
            val onDemandNeedExpandOption = onDemandFavorites.size > CardSizing.getVisibleCardsPerRowLarge()

            binding.favoriteEventsLayout.stripeSeeAll.visibility = if (eventsNeedExpandOption) View.VISIBLE else View.GONE
            binding.favoriteEventsLayout.moreLessArrow.visibility = if (eventsNeedExpandOption) View.VISIBLE else View.GONE
            binding.favoritesOnDemandLayout.stripeSeeAll.visibility = if (onDemandNeedExpandOption) View.VISIBLE else View.GONE
            binding.favoritesOnDemandLayout.moreLessArrow.visibility = if (onDemandNeedExpandOption) View.VISIBLE else View.GONE

            with(binding.favoriteEventsLayout) {
                root.visibility = if (favoriteEvents.isEmpty()) View.GONE else View.VISIBLE
            }

            with(binding.favoritesOnDemandLayout) {
                root.visibility = if (onDemandFavorites.isEmpty()) View.GONE else View.VISIBLE
            }

            // A recycler without an adapter is skipped, as when the view was built offline or the
            // events adapter is null.
            binding.favoritesOnDemandLayout.recyclerView.adapter?.notifyDataSetChanged()
            binding.favoriteEventsLayout.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing when the fragment has no activity; otherwise opens the item details through
     * ActivityHelper.
     */
    fun openFavoriteDetails(itemId: Long, onDemandFavoriteList : List<Item>) {
        activity?.let {
            val helper = ActivityHelper(it)

            // Uses the activity's current navigation item when the activity is a
            // NavigationProvider that has one; otherwise uses the LIBRARY type.
            val navigationType = (it as? NavigationProvider)?.currentNavigationItem
                ?: NavigationType.LIBRARY.type

            helper.showItemDetails(itemId, childFragmentManager, navigationType, onDemandFavoriteList)
        }
    }
}
