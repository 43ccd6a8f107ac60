/*
 * Shows a landing page as a vertical list of horizontal stripes fed by paging data, each row
 * holding its own inner list. The stripe type's ordinal serves as the view type, and
 * onCreateViewHolder turns it back into a holder that wires its inner adapter, layout manager and
 * snap helper once in init. Each bind goes through restoreState, which fills the inner list and
 * then lets the base adapter put back the saved scroll position. Inner clicks look up the stripe
 * at the holder's current position and pass the tapped item to StripeClickListener.
 */
package com.uc.android.vod2.ui.landing

import androidx.recyclerview.widget.LinearSnapHelper

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.Item
import com.uc.android.model.navigation.NavigationType
import com.uc.android.model.vod.StripeVod
import com.ug.eon.android.R
import unnamed.BannerAdapter3
import androidx.databinding.DataBindingUtil
import unnamed.KidsAdapter
import androidx.paging.PagingData
import unnamed.PromoAdapter2
import unnamed.RowStripeLandingPageBinding
import unnamed.ScrollStateAdapter
import unnamed.SeasonEpisodesAdapter
import unnamed.StripeBase
import unnamed.VodAdapterType
import unnamed.StripeVodDiffCallback
import unnamed.VodTitleAdapter

/**
 * The diff callback lets paging match old and new stripes, so rows that are unchanged are not
 * rebound on each submit.
 */
class StripeAdapter(
    val clickListener: StripeClickListener,
) : ScrollStateAdapter<StripeVod, StripeViewHolder>(StripeVodDiffCallback()) {

    // Shared between all VOD stripes so their item views can be reused across rows
    val recycledViewPool = RecyclerView.RecycledViewPool().apply {
        // Caps the pool at 16 recycled views for the view type equal to VOD's ordinal; only
        // VodStripeHolder attaches this pool.
        setMaxRecycledViews(StripeVod.StripeType.VOD.ordinal, 16)
    }

    /**
     * Each holder calls exactly one method: banners call onBannerItemClicked, VOD rows
     * onStripeItemClicked, catalogue rows onCatalogueItemIdClicked, continue watching
     * onContinueWatchingItemClicked, and kids rows onKidsItemClicked.
     */
    interface StripeClickListener {
        fun onStripeItemClicked(item: Item, category: VodAdapterType)
        fun onBannerItemClicked(item: Item)
        fun onCatalogueItemIdClicked(catalogueId: Long)
        fun onContinueWatchingItemClicked(item: Item)
        fun onKidsItemClicked(item: Item)
    }

    inner class BannerStripeHolder(itemBinding: RowStripeLandingPageBinding) :
        StripeViewHolder(itemBinding) {

        val binding = itemBinding

        val bannerAdapter = BannerAdapter3(
            object : BannerAdapter3.OnBannerClickListener {
                override fun onItemClick(position: Int) {
                    // The stripe is read at click time from the holder's current position, not
                    // captured at bind, so a recycled holder reports the row it now shows. A null
                    // item means nothing is loaded there, and the click is dropped.
                    val stripe = getItem(bindingAdapterPosition)
                    stripe?.let { stripeVod ->
                        val item = stripeVod.items[position]
                        clickListener.onBannerItemClicked(item)
                    }
                }
            }
        )

        override fun bind(stripe: StripeVod, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)

            bannerAdapter.setItems(stripe.items, stripe.getBannerCycleTime())
        }

        /**
         * Property initializers and init blocks run in textual order, so bannerAdapter already
         * exists here; moving this block above it would attach a null adapter.
         */
        init {

            binding.recyclerView.apply {
                // The banner snaps one page per fling. The other stripes use LinearSnapHelper.
                PagerSnapHelper().attachToRecyclerView(this)
                contentDescription = "banners_stripe"
                layoutManager = createLayoutManager()
                adapter = bannerAdapter
            }
        }
    }

    inner class VodStripeHolder(
        itemBinding: RowStripeLandingPageBinding,
        val stripeType: StripeVod.StripeType,
    ) : StripeViewHolder(itemBinding) {

        val binding = itemBinding

        val vodAdapter = VodTitleAdapter(object : VodTitleAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // stripeType is fixed when the holder is created, from the view type, so it
                // matches what bind derives from stripe.type. If fromStripe yields no category,
                // the click is ignored.
                val stripe = this@StripeAdapter.getItem(bindingAdapterPosition) ?: return
                val category =
                    VodAdapterType.fromStripe(stripeType, stripe.categoryId) ?: return
                clickListener.onStripeItemClicked(stripe.items[position], category)
            }
        })

        init {
            binding.recyclerView.apply {
                setRecycledViewPool(this@StripeAdapter.recycledViewPool)
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = createLayoutManager()
                adapter = vodAdapter
            }
        }

        override fun bind(stripe: StripeVod, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)
            // A stripe without a type is treated as VOD, the same default getItemViewType uses.
            val type = stripe.type ?: StripeVod.StripeType.VOD
            val category = VodAdapterType.fromStripe(type, stripe.categoryId)
            // When no category matches, the description is cleared to null rather than keeping the
            // previous row's value.
            binding.recyclerView.contentDescription = category?.getDescription()
            binding.title.text = stripe.title
            vodAdapter.setItems(stripe.items, stripe.categoryId)
        }
    }

    inner class KidsStripeHolder(itemBinding: RowStripeLandingPageBinding) :
        StripeViewHolder(itemBinding) {

        val binding = itemBinding

        val kidsAdapter = KidsAdapter(
            showPlayIcon = false
        )

        init {
            kidsAdapter.apply {
                // The kids row is flagged with the VOD navigation type, and its items are shown
                // without a play icon.
                setNavigationType(NavigationType.VOD.type)
                setListener(object : StripeBase.StripeListener {
                    override fun onItemClick(position: Int) {
                        val stripe = this@StripeAdapter.getItem(bindingAdapterPosition)
                        stripe?.let { stripeVod ->
                            val item = stripeVod.items[position]
                            this@StripeAdapter.clickListener.onKidsItemClicked(item)
                        }
                    }

                    override fun onSeeAllClick(position: Int) {
                    }
                })
            }

            binding.recyclerView.apply {
                adapter = kidsAdapter
                layoutManager = createLayoutManager()
                LinearSnapHelper().attachToRecyclerView(this)
                contentDescription = "kids_stripe"
            }
        }

        override fun bind(stripe: StripeVod, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)
            kidsAdapter.submitItems(stripe.items)
        }
    }

    inner class CatalogueStripeHolder(
        itemBinding: RowStripeLandingPageBinding,
        val stripeType: StripeVod.StripeType,
    ) : StripeViewHolder(itemBinding) {

        val binding = itemBinding

        val adapter = PromoAdapter2(
            object : PromoAdapter2.OnPromoClickListener {
                override fun onPromoClick(position: Int) {
                    val stripe = getItem(bindingAdapterPosition)
                    stripe?.let { stripeVod ->
                        val item = stripeVod.items[position]
                        // Only an item with a page action sends a catalogue id, after converting
                        // that value to Long; items without one do nothing when tapped.
                        item.pageActionIfAvailable?.toLong()?.let { catalogueId ->
                            clickListener.onCatalogueItemIdClicked(catalogueId)
                        }
                    }
                }
            }
        )

        override fun bind(stripe: StripeVod, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)

            adapter.setItems(stripe.items, stripeType)
        }

        init {

            binding.recyclerView.apply {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = createLayoutManager()
                // Inside apply, a plain adapter would mean the RecyclerView's own property, so the
                // qualified name is needed to assign the holder's PromoAdapter2.
                adapter = this@CatalogueStripeHolder.adapter
                // VIRTUAL_CATALOGUE rows get "genres_stripe"; CATALOGUE, the only other type
                // routed here, gets "catalogues_stripe".
                contentDescription = when (stripeType) {
                    StripeVod.StripeType.VIRTUAL_CATALOGUE -> {
                        "genres_stripe"
                    }
                    else -> "catalogues_stripe"
                }
            }
        }
    }

    inner class ContinueWatchingHolder(
        itemBinding: RowStripeLandingPageBinding
    ) : StripeViewHolder(itemBinding) {
        private val binding = itemBinding

        private val continueWatchingAdapter = SeasonEpisodesAdapter(true, null).apply {
            setListener(object : StripeBase.StripeListener {
                override fun onItemClick(position: Int) {
                    val stripe = this@StripeAdapter.getItem(bindingAdapterPosition)
                    stripe?.let { stripeVod ->
                        val item = stripeVod.items[position]
                        clickListener.onContinueWatchingItemClicked(item)
                    }
                }

                override fun onSeeAllClick(position: Int) {
                }
            })
        }

        override fun bind(stripe: StripeVod, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)

            binding.title.text = stripe.title
            continueWatchingAdapter.submitItems(stripe.items)
        }

        init {
            binding.recyclerView.apply {
                LinearSnapHelper().attachToRecyclerView(this)
                contentDescription = "continue_watching_stripe"
                layoutManager = createLayoutManager()
                adapter = continueWatchingAdapter
            }
        }
    }

    fun submitPagingData(lifecycle: Lifecycle, pagingData: PagingData<StripeVod>) {
        // Scroll states of the rows now on screen are saved before new data replaces them, so
        // rebinding can restore each row's offset by its position.
        saveAllStates()
        submitData(lifecycle, pagingData)
    }

    override fun onBindViewHolder(holder: StripeViewHolder, position: Int) {
        // Every bind goes through restoreState, so a row is never bound without its saved scroll
        // state being applied.
        restoreState(holder, position)
    }

    /**
     * The stripe is bound first so its inner list has items before super restores the saved scroll
     * state. The row position is used as the stripe id, so saved state follows the position, not
     * the stripe. A banner keeps the place its endless list starts at (BannerAdapter3): sent to 0,
     * its scroll towards that start would never end.
     */
    override fun restoreState(holder: StripeViewHolder, position: Int) {
        // The position doubles as the stripe id: the holder at position 3 is bound with "3".
        getItem(position)
            ?.let { stripe ->
                holder.bind(stripe, position.toString())
            }

        // Banners skip super.restoreState and keep the start offset their endless list sets.
        if (holder !is BannerStripeHolder) super.restoreState(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // With no item loaded at the position, the row is built as VOD; a stripe whose type is
        // null maps to the same view type.
        val stripe = getItem(position) ?: return StripeVod.StripeType.VOD.ordinal
        return (stripe.type ?: StripeVod.StripeType.VOD).ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StripeViewHolder {
        // viewType is always an ordinal returned by getItemViewType, so it indexes values()
        // directly. For example, CATALOGUE's ordinal maps back to CATALOGUE.
        val type = StripeVod.StripeType.values()[viewType]

        // Every stripe type inflates the same row layout; only the holder's wiring differs.
        val binding = DataBindingUtil.inflate<RowStripeLandingPageBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_stripe_landing_page,
            parent,
            false
        )
        return when (type) {
            StripeVod.StripeType.BANNER -> BannerStripeHolder(binding)
            StripeVod.StripeType.VIRTUAL_CATALOGUE, StripeVod.StripeType.CATALOGUE -> CatalogueStripeHolder(
                binding,
                type
            )
            StripeVod.StripeType.CONTINUE_WATCHING -> ContinueWatchingHolder(binding)
            StripeVod.StripeType.VOD, StripeVod.StripeType.VIRTUAL_CATALOGUE_VOD -> VodStripeHolder(
                binding,
                type
            )
            // CUSTOM_CATALOGUE stripes are shown with the kids holder.
            StripeVod.StripeType.CUSTOM_CATALOGUE -> {
                KidsStripeHolder(binding)
            }
            else -> {
                // Any stripe type not named above is shown as a VOD row.
                VodStripeHolder(binding, type)
            }
        }
    }

}
