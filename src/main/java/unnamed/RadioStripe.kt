/*
 * Builds the home stripe view from the old landing page's stripe of this type and hides it when
 * that stripe holds no Channel items. Otherwise a horizontal ChannelAdapter2 lists the channels; a
 * card tap goes through playRadio and the see-all button through openRadioGuide. Both write
 * TvSession before opening GuideActivity, and only playRadio starts RadioPlayerService and marks
 * the intent as coming from home radio.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.uc.android.guide.activity.GuideActivity
import com.uc.android.model.guide.Channel
import com.uc.android.model.landingpage.OldStripe
import com.uc.android.model.navigation.NavigationType
import com.uc.android.player.radioplayer.RadioPlayerService
import com.ug.eon.android.R

/**
 * The radio stripe of the old home: the stripe's radio channels as logo cards. A tap starts the
 * channel in the radio player and opens the guide in radio mode; "see all" opens the radio guide.
 * Nothing happens while radio is not in the navigation.
 */
class RadioStripe(container: StripeHost, stripeType: OldStripe.StripeType) : StripeBase(container, stripeType) {

    override fun createView(): View {
        // Null when no old landing page is loaded; addItems and bindTitle receive it as it is.
        val stripe = UcApplication.getInstance().oldLandingPage?.getStripeByType(stripeType)
        val binding = DataBindingUtil.inflate<StripeBinding>(LayoutInflater.from(container.getHostContext()), R.layout.stripe, null, false)
        binding.setTheme(ThemeHelper)
        binding.setBackgroundColor(ThemeHelper.getColor(R.string.backgroundPage))
        val view = binding.root
        bindViews(view)
        addItems(stripe)
        // Only Channel items count; with none, the view is GONE but still gets its content
        // description below.
        val channels = items.filterIsInstance<Channel>()
        if (channels.isEmpty()) {
            view.visibility = View.GONE
        } else {
            bindTitle(stripe)
            disableNestedScrolling()
            appendArrow()
            seeAllStripe.visibility = View.VISIBLE
            seeAllStripe.setOnClickListener {
                Analytics.track(TrackingEvent.HOME_RADIO_SEE_ALL)
                openRadioGuide(null)
            }
            stripeRecycler.layoutManager = LinearLayoutManager(container.getHostContext(), LinearLayoutManager.HORIZONTAL, false)
            // The adapter gets its own copy of the filtered channels.
            stripeRecycler.adapter = ChannelAdapter2(ArrayList(channels), object : ChannelClickListener {
                override fun onChannelSelected(channel: Channel, position: Int) = playRadio(channel)

                // Switching channels from this stripe is never blocked.
                override fun isChannelSwitchBlocked(channel: Channel): Boolean = false
            })
            // Only a shown stripe is tagged with its type.
            view.tag = stripeType
        }
        view.contentDescription = getStripeKey()
        return view
    }

    private fun playRadio(channel: Channel) {
        // Checked before tracking, so no play event is recorded when radio is absent.
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.RADIO)) return
        Analytics.track(TrackingEvent.HOME_PLAY_RADIO_CHANNEL)
        TvSession.setChannelId(channel.id)
        RadioPlayerService.start(container.getHostContext(), channel)
        // True adds comingFromHomeRadio=true; see-all passes null, which leaves the extra out.
        openRadioGuide(true)
    }

    private fun openRadioGuide(fromHomeRadio: Boolean?) {
        if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.RADIO)) return
        TvSession.clearSelection()
        TvSession.setContentType(TvSession.ContentType.RADIO)
        // When no intent can be built nothing opens, though TvSession has already been changed.
        val intent = GuideActivity.createIntent(container.getHostContext()) ?: return
        intent.putExtra("GuideActivity.Action", "radio")
        if (fromHomeRadio != null) {
            intent.putExtra("comingFromHomeRadio", fromHomeRadio)
        }
        container.getHostActivity().startActivity(intent)
    }
}
