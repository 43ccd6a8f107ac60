/*
 * Builds a home-page stripe of TV event cards for one of several stripe types. createView fetches
 * the matching stripe from the old landing page and fills items, either through addItems or, in
 * passive mode, with placeholder events. It then either wires up the title, see-all button, layout
 * and recycler, or hides the whole view. The see-all button routes by stripe type to a
 * recommendation fragment, a live-events fragment or the Now on TV activity, and tracks an
 * analytics event for each.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.uc.android.guide.activity.NowOnTvActivity
import com.uc.android.model.api.ItemInterface
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.landingpage.OldStripe
import com.ug.eon.android.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NowOnTvStripe(container: StripeHost, stripeType: OldStripe.StripeType) : StripeBase(container, stripeType) {

    private companion object {
        private fun onSeeAllClicked(nowOnTvStripe: NowOnTvStripe, str: String?, view: View) {
            // Resets the TV session to a fresh TV context before navigating.
            TvSession.clearSelection()
            TvSession.setContentType(TvSession.ContentType.TV)
            val hostActivity = nowOnTvStripe.container.getHostActivity()
            // str is the stripe title, which is handed on to the fragments.
            when (nowOnTvStripe.stripeType) {
                OldStripe.StripeType.RECOMMENDATION_ONLY -> {
                    Analytics.track(TrackingEvent.HOME_DID_YOU_MISS_SEE_ALL)
                    nowOnTvStripe.openCuTvEvents(hostActivity, str)
                }
                OldStripe.StripeType.LIVE_RECOMMENDATION_ONLY -> {
                    Analytics.track(TrackingEvent.HOME_RECOMMENDED_LIVE_SEE_ALL)
                    nowOnTvStripe.openLiveEvents(hostActivity, str)
                }
                else -> {
                    Analytics.track(TrackingEvent.HOME_NOW_ON_TV_SEE_ALL)
                    nowOnTvStripe.openNowOnTv(hostActivity)
                }
            }
        }
    }

    override fun createView(): View {
        val oldLandingPage = UcApplication.getInstance().getOldLandingPage()
        // A missing landing page or stripe leaves stripeByType null; in passive mode that adds no
        // items, so the stripe ends up hidden.
        val stripeByType = if (oldLandingPage == null) null else oldLandingPage.getStripeByType(stripeType)
        val stripeBinding = DataBindingUtil.inflate<StripeBinding>(LayoutInflater.from(container.getHostContext()), R.layout.stripe, null, false)
        val theme = ThemeHelper
        stripeBinding.setTheme(theme)
        stripeBinding.setBackgroundColor(theme.getColor(R.string.backgroundPage))
        stripeBinding.setRecyclerPaddingBottom(container.getHostContext().resources?.getDimension(R.dimen.stripeLiveRecyclerPaddingBottom)!!)
        val root = stripeBinding.getRoot()
        // True for both live stripe types; it is only passed on to EventCardAdapter.
        val z = stripeType == OldStripe.StripeType.LIVE || stripeType == OldStripe.StripeType.LIVE_RECOMMENDATION_ONLY
        bindViews(root)
        // Passive mode shows placeholder events built from the stripe instead of its real items.
        if (!ProfileStorage.isPassiveMode()) {
            addItems(stripeByType)
        } else if (stripeByType != null) {
            items.addAll(buildEventsFromStripe(stripeByType))
        }
        // An empty list hides the stripe with GONE; the content description is set in either case.
        if (!items.isNullOrEmpty()) {
            bindTitle(stripeByType)
            setupSeeAllButton(stripeByType?.title)
            disableNestedScrolling()
            appendArrow()
            setupLayoutManager(CardSizing.getVisibleCardsPerRow())
            setupRecycler(z)
            root.setTag(stripeType)
        } else {
            root.setVisibility(View.GONE)
        }
        root.setContentDescription(getStripeKey())
        return root
    }

    fun setupSeeAllButton(str: String?) {
        seeAllStripe.setVisibility(View.VISIBLE)
        // The title is captured now, so later title changes do not reach the click handler.
        seeAllStripe.setOnClickListener { view: View -> onSeeAllClicked(this, str, view) }
    }

    fun openNowOnTv(hostActivity: FragmentActivity) {
        val newIntent = NowOnTvActivity.newIntent(hostActivity)
        // Without an intent, nothing is launched.
        if (newIntent == null) {
            return
        }
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        newIntent.addFlags(65536)
        ActivityUtils.launch(hostActivity, newIntent, null)
    }

    fun openCuTvEvents(hostActivity: FragmentActivity, str: String?) {
        // Replaces whatever sits in the promo placeholder and tags the new fragment so it can be
        // found later; commit schedules the transaction rather than running it at once.
        hostActivity.getSupportFragmentManager().beginTransaction().replace(R.id.promoFragmentPlaceholder, CuTvEventsFragment.newInstance(str), "cuTvEventsFragment").commit()
    }

    fun openLiveEvents(hostActivity: FragmentActivity, str: String?) {
        hostActivity.getSupportFragmentManager().beginTransaction().replace(R.id.promoFragmentPlaceholder, LiveEventsFragment.newInstance(str), "liveEventsFragment").commit()
    }

    /**
     * Every stripe item must be a BasicTvChannelEvent, or the cast throws. Each copy keeps the id,
     * channel id, order and logos, takes the no-information string as its title, and clears the
     * live, reminder, favourite, age-rating and image fields. A null or empty item list returns an
     * empty list.
     */
    fun buildEventsFromStripe(liveStripe: OldStripe): ArrayList<BasicTvChannelEvent> {
        val arrayList = ArrayList<BasicTvChannelEvent>()
        val items: ArrayList<ItemInterface>? = liveStripe.items
        if (items != null && items.size > 0) {
            val size = items.size
            for (i in 0 until size) {
                val basicTvChannelEvent = items[i] as BasicTvChannelEvent
                val basicTvChannelEvent2 = BasicTvChannelEvent()
                basicTvChannelEvent2.setTitle(StringResources.get("general_noinformation_title"))
                basicTvChannelEvent2.setChannelId(basicTvChannelEvent.channelId)
                basicTvChannelEvent2.setLive(false)
                basicTvChannelEvent2.setHasReminder(false)
                basicTvChannelEvent2.setInFavorites(false)
                basicTvChannelEvent2.setAgeRating("")
                basicTvChannelEvent2.setImages(null)
                basicTvChannelEvent2.setId(basicTvChannelEvent.id)
                basicTvChannelEvent2.setOrder(basicTvChannelEvent.order)
                basicTvChannelEvent2.setChannelLogos(basicTvChannelEvent.channelLogos)
                // Start and end come from one calendar built from the current time: start is read
                // after the field resets and end after the second add. Both are formatted with an
                // English-locale pattern that includes milliseconds and a numeric zone offset.
                val instance = Calendar.getInstance()
                instance.timeInMillis = System.currentTimeMillis()
                instance[12] = 0
                instance[13] = 0
                instance[14] = 0
                instance.add(10, 0)
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
                val time: Date = instance.getTime()
                instance.add(10, 1)
                val time2: Date = instance.getTime()
                basicTvChannelEvent2.setStartTime(dateFormat.format(time))
                basicTvChannelEvent2.setEndTime(dateFormat.format(time2))
                arrayList.add(basicTvChannelEvent2)
            }
        }
        return arrayList
    }

    /**
     * Other stripe types send no card click event.
     */
    fun getCardClickEvent(stripeType: OldStripe.StripeType): TrackingEvent? {
        return when (stripeType) {
            OldStripe.StripeType.RECOMMENDATION_ONLY -> TrackingEvent.HOME_DID_YOU_MISS_CARD_CLICK
            OldStripe.StripeType.LIVE_RECOMMENDATION_ONLY -> TrackingEvent.HOME_RECOMMENDED_LIVE_CARD_CLICK
            OldStripe.StripeType.LIVE -> TrackingEvent.HOME_NOW_ON_TV_CARD_CLICK
            else -> null
        }
    }

    fun setupRecycler(z: Boolean) {
        val eventCardAdapter = EventCardAdapter(container, items, z, getCardClickEvent(stripeType))
        // With no item animator, item changes apply without animation.
        stripeRecycler.setItemAnimator(null)
        stripeRecycler.setAdapter(eventCardAdapter)
    }
}
