/*
 * Builds an on-demand content stripe for the home screen. It inflates a data-bound layout themed
 * with the page background colour and loads items from the landing-page stripe of the same type
 * when none are loaded yet. The stripe is shown only when the global VOD option is on and items
 * exist. Item clicks go to the outer listener on a hero page; otherwise they post a click event,
 * track analytics and navigate to the item id. See-all clicks are tracked and navigate with id 0.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.uc.android.model.api.ItemInterface
import com.uc.android.model.landingpage.OldStripe
import com.uc.android.model.navigation.NavigationType
import com.ug.eon.android.R

class HomeOnDemandStripe(container: StripeHost, stripeType: OldStripe.StripeType, private val fromHeroPage: Boolean) : StripeBase(container, stripeType) {
    override fun createView(): View {
        val landingPage = UcApplication.getInstance().oldLandingPage

        val stripe = landingPage?.getStripeByType(stripeType)

        // On a hero page the application context inflates the layout instead of the host
        // container's context.
        val inflater = LayoutInflater.from(if (fromHeroPage) UcApplication.getInstance() else container.getContext())
        val binder: StripeBinding = DataBindingUtil.inflate(inflater, R.layout.stripe, null, false)

        val theme = ThemeHelper
        binder.theme = theme

        val backgroundColor = theme.getColor(R.string.backgroundPage)

        if (loading) {
            binder.progressTint = ColorHelper.toColorStateList(backgroundColor)
        }

        binder.backgroundColor = backgroundColor
        // The !! throws if the application instance or its resources are null.
        binder.paddingBottom = UcApplication.getInstance()?.resources?.getDimension(R.dimen.stripeVodRecyclerPaddingBottom)!!

        val view = binder.root
        bindViews(view)

        val allStripe = seeAllStripe
        // The see-all view is shown only while there are no items; it is hidden once items exist.
        allStripe.visibility = if (items?.isNotEmpty() == true) View.GONE else View.VISIBLE

        // Items are fetched only when none are present, so items already held are kept as they
        // are.
        if (items?.isNotEmpty() != true) {
            addItems(stripe)
        }

        // Both conditions are needed; otherwise the root view is set to GONE and is still returned
        // with its content description.
        if (GlobalOptions.isGlobalVodOption && items?.isNotEmpty() == true) {
            if (!fromHeroPage)
                bindTitle(stripe)
            else{
                stripeTitle.setText(StringResources.getString("ondemand_movies"))
            }
            disableNestedScrolling()
            appendArrow()
            setupLayoutManager(CardSizing.getVisibleCardsPerRowLarge())
            initAdapter()
            bindSeeAllClick()
            view.setTag(stripeType)

        } else {
            view.visibility = View.GONE
        }

        view.contentDescription = getStripeKey()

        return view
    }

    private fun openVodItem(position: Int) {
        EventBus.getDefault().post(VodClickEvent(container.getContext(), "homeScreenVodItem"))
        // position must index into items, and the cast fails if that item is not an ItemInterface.
        val vod = items[position] as ItemInterface
        val id = vod.id
        Analytics.trackEvent(TrackingEvent.HOME_VOD_CARD_CLICK)
        // Falls back to the HOME navigation type when the host activity is not a
        // NavigationProvider or its current item is null.
        val navigationType = (container.getHostActivity() as? NavigationProvider)?.currentNavigationItem ?: NavigationType.HOME.type
        container.navigateTo(id, navigationType)
    }

    private fun initAdapter() {
        val adapter = HomeOnDemandAdapter(items, fromHeroPage)
        adapter.setListener(object : StripeBase.StripeListener {
            override fun onItemClick(position: Int) {
                if (fromHeroPage)
                    listener?.onItemClick(position)
                else openVodItem(position)
            }

            override fun onSeeAllClick(id: Int) {
                listener?.onSeeAllClick(id)
            }
        })
        stripeRecycler.adapter = adapter
    }

    private fun bindSeeAllClick() {
        seeAllStripe.setOnClickListener {
            Analytics.trackEvent(TrackingEvent.HOME_ON_DEMAND_SEE_ALL)
            container.navigateTo(0L, null)
        }
    }
}
