package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.landingpage.Stripe

/**
 * A base ViewHolder for list Items. Must be subclassed.
 */
abstract class StripeViewHolder(baseItemBinding: RowStripeLandingPageBinding) : RecyclerView.ViewHolder(baseItemBinding.root) {
    /**
     * The binding is kept so subclasses and callers can reach the generated views and variables.
     */
    val binding: RowStripeLandingPageBinding = baseItemBinding

    /**
     * A unique id for the Stripe associated with this ViewHolder. Must be set when [bind] is called.
     */
    lateinit var stripeId: String

    /**
     * The layout manager to use within this ViewHolder.
     */
    val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

    /**
     * Binds this ViewHolder to a specific Stripe.
     */
    open fun bind(stripe: Stripe, uniqueStripeId: String) {
        // Set first, so subclasses can read the lateinit stripeId after calling super; reading it
        // before any bind throws.
        stripeId = uniqueStripeId
        binding.theme = ThemeHelper

        // A stripe without a type is styled as LIVE.
        binding.applyStripeStyle(stripe.type ?: Stripe.StripeType.LIVE)

    }

    private fun RowStripeLandingPageBinding.applyStripeStyle(type: Stripe.StripeType) {
        itemWidth = CardSizing.widthFor(type)
        isBanner = type == Stripe.StripeType.BANNER
        topMargin = 0
        itemHeight = CardSizing.heightFor(type)
        bottomMargin = CardSizing.marginFor(type)
        isCustomCatalogue = type == Stripe.StripeType.CUSTOM_CATALOGUE
        // Applies the new sizes and flags now rather than on the next frame, so the row is
        // measured with this stripe's values.
        executePendingBindings()
    }

}
