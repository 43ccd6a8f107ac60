/*
 * Builds the view for one landing page stripe. It finds the stripe of this type on the stored old
 * landing page, inflates and themes the stripe layout, and fills in the items and title. The items
 * are then shown in a horizontal RecyclerView through a KidsAdapter. A hero-page stripe inflates
 * from the application context, hides the arrow and the see-all link, and uses a fixed title. A
 * stripe with no items is hidden.
 */
package unnamed

import androidx.databinding.DataBindingUtil

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.uc.android.model.landingpage.OldStripe
import com.uc.android.model.navigation.NavigationType
import com.ug.eon.android.R

class StripeViewHolder2(container: StripeHost, stripeType: OldStripe.StripeType, private val isFromHeroPage: Boolean) :
    StripeBase(container, stripeType) {

    override fun createView(): View {
        val oldLandingPage = UcApplication.getInstance().oldLandingPage
        // The stripe is null when no landing page is stored or none matches the type, and it is
        // still passed to addItems and bindTitle.
        val stripe = oldLandingPage?.getStripeByType(stripeType)

        val inflateContext: Context?
        inflateContext = if (isFromHeroPage) {
            UcApplication.getInstance()
        } else {
            container.getContext()
        }

        val stripeLayoutBinding =
            DataBindingUtil.inflate<StripeBinding>(LayoutInflater.from(inflateContext), R.layout.stripe, null, false)
        val theme = ThemeHelper

        stripeLayoutBinding.theme = theme

        val backgroundRes = R.string.backgroundPage

        if (loading) {
            stripeLayoutBinding.backgroundColor = ThemeHelper.getColor(backgroundRes)
        }
        stripeLayoutBinding.titleRes = backgroundRes

        stripeLayoutBinding.showArrow = !isFromHeroPage
        stripeLayoutBinding.fixedSize = true

        val view: View = stripeLayoutBinding.root

        bindViews(view)

        addItems(stripe)
        bindTitle(stripe)
        // Runs after bindTitle, so the hero title replaces whatever bindTitle set.
        if (isFromHeroPage) {
            stripeTitle.text = StringResources.getString("ondemand_heroes_stripe")
            seeAllStripe.visibility = View.GONE
        }

        // Checked after addItems. A null or empty list hides the whole stripe and skips the
        // recycler setup.
        if (items.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            stripeRecycler.layoutManager = LinearLayoutManager(container.getHostActivity(), LinearLayoutManager.HORIZONTAL, false)
            disableNestedScrolling()
            setupRecyclerView()
        }

        view.contentDescription = getStripeKey()

        return view
    }

    private fun setupRecyclerView() {
        val stripeAdapter = KidsAdapter(isFromHeroPage)
        stripeAdapter.submitItems(items)
        stripeAdapter.setNavigationType(NavigationType.HOME.type)

        stripeRecycler.itemAnimator = null
        stripeRecycler.adapter = stripeAdapter
    }
}
