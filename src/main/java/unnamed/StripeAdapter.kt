/*
 * Drives a list of landing-page stripes, each a horizontal row whose items are shown by its own
 * nested adapter. setStripes stores the list and triggers a full refresh. getItemViewType turns
 * each stripe's type into an enum ordinal, and onCreateViewHolder turns that ordinal back into a
 * StripeType to pick a holder subclass, all inflated from one row layout. On bind, each holder
 * casts the stripe's itemsWrapper to the variant its type implies and hands the items to its
 * nested adapter. Clicks and banner scrolls inside a row go back out through the single
 * StripeListener given at construction.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.AppAndGame
import com.uc.android.model.api.Character
import com.uc.android.model.api.HomeScreenBanner
import com.uc.android.model.api.PromoApp
import com.uc.android.model.api.Vod
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.Channel
import com.uc.android.model.landingpage.Stripe
import com.ug.eon.android.R

class StripeAdapter(
    private val listener: StripeListener
) : ParcelableViewHolderAdapter() {

    /**
     * Callbacks the host implements; the holders translate clicks inside a row, see-all taps and
     * banner scrolls into these calls.
     */
    interface StripeListener {
        fun onPromoAppClicked(promoApp: PromoApp)
        fun onAppAndGameClicked(promoApp: AppAndGame)
        fun onCharacterClicked(character: Character)
        fun onChannelClicked(channel: Channel)
        fun onVodClicked(vod: Vod)
        fun onBannerClicked(banner: HomeScreenBanner)
        fun onBannerScrolled(scrollX: Int)
        fun onTvEventPlayClicked(event: BasicTvChannelEvent)
        fun onTvEventInfoClicked(event: BasicTvChannelEvent)
        fun onMoreChannelsClicked()
        fun onMoreVodsClicked()
        fun onLiveStripeClicked(category: StripeCategory, title: String)
    }

    /**
     * Empty until setStripes is called, so the adapter reports zero rows at first.
     */
    private var stripes: List<Stripe> = listOf()

    /**
     * The stripe id is just the position as text, e.g. position 3 gives "3", so it names a slot in
     * the current list rather than a particular stripe; the holder's own bind runs before the base
     * class's bindHolder.
     */
    override fun bindHolder(holder: StripeViewHolder, position: Int) {
        holder.bind(stripes[position], position.toString())
        super.bindHolder(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StripeViewHolder {
        // values()[viewType] reverses the ordinal from getItemViewType, so both must use the same
        // enum; e.g. a stripe with a null type gives LIVE.ordinal here and gets a
        // LiveStripeViewHolder with isLiveStripe true.
        val type = Stripe.StripeType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        // Every holder shares this row layout; the subclasses differ in the nested adapter they
        // attach, whether the see-all button shows, and how they bind.
        val stripeBinding  = DataBindingUtil.inflate<RowStripeLandingPageBinding>(
            inflater, R.layout.row_stripe_landing_page, parent, false
        )
        return when (type) {
            Stripe.StripeType.VOD -> VodViewHolder(
                stripeBinding
            )
            Stripe.StripeType.RADIO -> ChannelViewHolder(
                stripeBinding
            )
            Stripe.StripeType.APP,
            Stripe.StripeType.APPS_AND_GAMES -> AppViewHolder(
                stripeBinding
            )
            Stripe.StripeType.BANNER -> BannerViewHolder(
                stripeBinding
            )
            Stripe.StripeType.CUSTOM_CATALOGUE -> CustomCatalogViewHolder(
                stripeBinding
            )
            // Only LIVE yields isLiveStripe true; the two recommendation types and any type not
            // listed above reach the same holder with it false.
            Stripe.StripeType.LIVE,
            Stripe.StripeType.RECOMMENDATION_ONLY,
            Stripe.StripeType.LIVE_RECOMMENDATION_ONLY -> LiveStripeViewHolder(
                stripeBinding, isLiveStripe = type == Stripe.StripeType.LIVE
            )
            else -> LiveStripeViewHolder(
                stripeBinding, isLiveStripe = false
            )
        }
    }

    /**
     * Unlike the channel holder, this one builds a fresh HomeOnDemandAdapter on every bind instead
     * of updating one in place.
     */
    internal inner class VodViewHolder(
        binding: RowStripeLandingPageBinding
    ) : StripeViewHolder(binding) {

        /**
         * Starts empty so the recycler view has an adapter from init; bind replaces both this
         * field and the view's adapter.
         */
        private var adapter: HomeOnDemandAdapter = HomeOnDemandAdapter(emptyList(), false)

        private val vodListener = object : StripeBase.StripeListener {
            override fun onItemClick(index: Int) {
                // Looks the stripe up in the current list at click time via adapterPosition, so it
                // follows the row this holder now shows; index is the asset's position within that
                // stripe, and the cast requires a Vod wrapper.
                val stripe = (stripes[adapterPosition].itemsWrapper as Stripe.ItemsWrapper.Vod).assets[index]
                listener.onVodClicked(stripe)
            }

            // The index is ignored; any see-all click opens the full on-demand list.
            override fun onSeeAllClick(index: Int) {
                listener.onMoreVodsClicked()
            }
        }

        init {
            // Inside with, bare layoutManager and adapter would name the RecyclerView's own
            // properties, so the this@ qualifiers are needed to read the holder's values.
            with(binding.recyclerView) {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = this@VodViewHolder.layoutManager
                adapter = this@VodViewHolder.adapter
            }
            with(binding.seeAllButton) {
                visibility = View.VISIBLE
                // Appended in init because init runs once per holder, while bind runs on every
                // reuse and would add another arrow each time.
                append(" \u203A")
            }
        }

        override fun bind(stripe: Stripe, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)
            binding.title.text = stripe.title
            // Throws ClassCastException if a VOD-typed stripe carries a different wrapper variant.
            adapter = HomeOnDemandAdapter((stripe.itemsWrapper as Stripe.ItemsWrapper.Vod).assets, false)
            adapter.setListener(vodListener)
            binding.recyclerView.adapter = adapter
            // The click action does not depend on the stripe, so rebinding only replaces it with
            // an equivalent listener.
            binding.seeAllButton.setOnClickListener {
                onMoreClicked()
            }
        }

        private fun onMoreClicked() {
            listener.onMoreVodsClicked()
        }
    }

    internal inner class ChannelViewHolder(
        binding: RowStripeLandingPageBinding
    ) : StripeViewHolder(binding) {

        /**
         * Created once per holder with an empty list; bind swaps in each stripe's channels rather
         * than building a new adapter.
         */
        private val adapter: ChannelAdapter2 = ChannelAdapter2(ArrayList(), object : ChannelClickListener {
            override fun onChannelSelected(channel: Channel, position: Int) {
                // The position argument is dropped; only the channel reaches the host.
                listener.onChannelClicked(channel)
            }

            // Channel switching is never blocked from a landing-page row.
            override fun isChannelSwitchBlocked(channel: Channel): Boolean = false
        })

        init {
            with(binding.recyclerView) {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = this@ChannelViewHolder.layoutManager
                adapter = this@ChannelViewHolder.adapter
            }
            with(binding.seeAllButton) {
                visibility = View.VISIBLE
                append(" \u203A")
            }
        }

        override fun bind(stripe: Stripe, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)
            binding.title.text = stripe.title
            adapter.channels = (stripe.itemsWrapper as Stripe.ItemsWrapper.Channel).channels
            // Assigning channels alone does not redraw; this makes the nested list rebuild with
            // the new channels.
            adapter.notifyDataSetChanged()
            binding.seeAllButton.setOnClickListener {
                onMoreClicked()
            }
        }

        private fun onMoreClicked() {
            listener.onMoreChannelsClicked()
        }
    }

    /**
     * Serves both APP and APPS_AND_GAMES stripes, wrapping each item so one PromoAdapter can hold
     * either kind.
     */
    internal inner class AppViewHolder(
        binding: RowStripeLandingPageBinding
    ) : StripeViewHolder(binding) {

        private val adapter: PromoAdapter = PromoAdapter(object : PromoAdapter.Listener {
            override fun onPromoAppClick(promoApp: PromoApp) {
                listener.onPromoAppClicked(promoApp)
            }

            override fun onAppAndGameClick(appAndGame: AppAndGame) {
                listener.onAppAndGameClicked(appAndGame)
            }
        })

        init {
            with(binding.recyclerView) {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = this@AppViewHolder.layoutManager
                adapter = this@AppViewHolder.adapter
            }
            // App rows have no see-all action, so the button is hidden once here rather than on
            // each bind.
            binding.seeAllButton.visibility = View.GONE
        }

        override fun bind(stripe: Stripe, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)
            binding.title.text = stripe.title
            // Any other wrapper leaves the adapter holding whatever items an earlier bind gave it.
            when (val itemsWrapper = stripe.itemsWrapper) {
                is Stripe.ItemsWrapper.App -> adapter.setItems(itemsWrapper.apps.map {
                    PromoAdapter.PromoItem.PromoAppData(
                        it
                    )
                })
                is Stripe.ItemsWrapper.AppAndGame -> adapter.setItems(itemsWrapper.appsAndGames.map {
                    PromoAdapter.PromoItem.AppAndGameData(
                        it
                    )
                })
                else -> Unit
            }
        }
    }

    /**
     * Unlike the other rows, it sets no title and reports scrolling to the host.
     */
    internal inner class BannerViewHolder(
        binding: RowStripeLandingPageBinding
    ) : StripeViewHolder(binding) {

        private var adapter: BannerAdapter2 = BannerAdapter2(emptyList())

        init {
            with(binding.recyclerView) {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = this@BannerViewHolder.layoutManager
                adapter = this@BannerViewHolder.adapter
            }
            binding.seeAllButton.visibility = View.GONE
            // Registered once in init; onScrolled fires for each scroll step with that step's
            // horizontal amount, so the host receives a stream of deltas, not an absolute
            // position.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    listener.onBannerScrolled(dx)
                }
            })
        }

        override fun bind(stripe: Stripe, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)
            val banners = (stripe.itemsWrapper as Stripe.ItemsWrapper.Banner).banners
            // The click lambda captures this bind's banners list, so a page index maps to the
            // banner that was shown when the row was bound.
            adapter = BannerAdapter2(banners) { page -> listener.onBannerClicked(banners[page]) }
            binding.recyclerView.adapter = adapter
            // On every bind the row jumps to the start position the new adapter reports,
            // discarding any scroll left from the previous stripe.
            binding.recyclerView.scrollToPosition(adapter.getStartPosition())
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    internal inner class CustomCatalogViewHolder(
        binding: RowStripeLandingPageBinding
    ) :
        StripeViewHolder(binding) {

        /**
         * Reused across binds; setCharacters replaces its content, and this holder sets no title.
         */
        private val adapter: CharacterAdapter = CharacterAdapter(object : CharacterAdapter.OnCharacterSelectedListener {
            override fun onCharacterSelected(character: Character) {
                listener.onCharacterClicked(character)
            }
        })

        init {
            with(binding.recyclerView) {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = this@CustomCatalogViewHolder.layoutManager
                adapter = this@CustomCatalogViewHolder.adapter
            }
            binding.seeAllButton.visibility = View.GONE
        }

        override fun bind(stripe: Stripe, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)
            adapter.setCharacters((stripe.itemsWrapper as Stripe.ItemsWrapper.CustomCatalog).characters)
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * isLiveStripe is fixed when the holder is created from the view type, so every stripe bound
     * to this holder is passed the same value.
     */
    internal inner class LiveStripeViewHolder(
        binding: RowStripeLandingPageBinding,
        private val isLiveStripe: Boolean
    ) : StripeViewHolder(binding) {

        private val adapter: TvEventAdapter = TvEventAdapter(object : TvEventListener {
            override fun onTvEventInfoClicked(event: BasicTvChannelEvent) {
                listener.onTvEventInfoClicked(event)
            }

            override fun onTvEventPlayClicked(event: BasicTvChannelEvent) {
                listener.onTvEventPlayClicked(event)
            }
        })

        init {
            with(binding.recyclerView) {
                LinearSnapHelper().attachToRecyclerView(this)
                layoutManager = this@LiveStripeViewHolder.layoutManager
                adapter = this@LiveStripeViewHolder.adapter
            }
            with(binding.seeAllButton) {
                visibility = View.VISIBLE
                append(" \u203A")
            }
        }

        override fun bind(stripe: Stripe, uniqueStripeId: String) {
            super.bind(stripe, uniqueStripeId)
            // Only an Event wrapper updates the row; with any other wrapper the items, title and
            // see-all listener keep their earlier values.
            when (val itemsWrapper = stripe.itemsWrapper) {
                is Stripe.ItemsWrapper.Event -> {
                    adapter.setItems(itemsWrapper.events, isLiveStripe = isLiveStripe)
                    binding.title.text = stripe.title
                    // The listener captures this stripe, so each rebind replaces it with one for
                    // the new stripe.
                    binding.seeAllButton.setOnClickListener {
                        onStripeClicked(stripe)
                    }
                }
                else -> Unit
            }
        }

        private fun onStripeClicked(stripe: Stripe) {
            // If the type has no StripeCategory the see-all button does nothing; a null title is
            // sent as an empty string.
            val category = StripeCategory.fromStripeType(stripe.type)
            category?.let {
                listener.onLiveStripeClicked(it, stripe.title.orEmpty())
            }
        }
    }

    override fun getItemCount(): Int = stripes.size

    // Stripes without a type are shown as live stripes.
    override fun getItemViewType(position: Int): Int = (stripes[position].type ?: Stripe.StripeType.LIVE).ordinal

    /**
     * Stores the given list reference and redraws every row with no diffing, so each visible
     * holder is rebound.
     */
    fun setStripes(stripes: List<Stripe>) {
        this.stripes = stripes
        notifyDataSetChanged()
    }
}
