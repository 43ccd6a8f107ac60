package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.DetailedTvChannelEvent
import com.uc.android.model.landingpage.OldStripe
import com.uc.android.vod.OnDemandActivity
import com.ug.eon.android.R

/**
 * The stripes of the old home screen, below the banners: one view per stripe of the stored landing
 * page, in server order, built by StripeFactory. Views are tagged by their stripe, so the stripe
 * tutorial can find them in the stripeHolder.
 */
class HomeScreenFragment : Fragment(), StripeHost {

    interface Listener {
        fun onTvChannelSelected(basicEvent: BasicTvChannelEvent)

        fun onEventSelected(event: DetailedTvChannelEvent)
    }

    private var listener: Listener? = null
    private var stripeHolder: LinearLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val holder = LinearLayout(inflater.context)
        holder.id = R.id.stripeHolder
        holder.orientation = LinearLayout.VERTICAL
        stripeHolder = holder
        addStripes(holder)
        return holder
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stripeHolder = null
    }

    /** Rebuilds every stripe from the landing page stored now. */
    fun refresh() {
        val holder = stripeHolder ?: return
        holder.removeAllViews()
        addStripes(holder)
    }

    private fun addStripes(holder: LinearLayout) {
        val landingPage = UcApplication.getInstance().oldLandingPage ?: return
        for (stripe in landingPage.stripes) {
            val type = stripe.type
            // Banners are drawn by the activity itself.
            if (type == null || type == OldStripe.StripeType.BANNER) {
                continue
            }
            val stripeView = StripeFactory.create(this, type, false) ?: continue
            holder.addView(stripeView.createView())
        }
    }

    override fun getHostActivity(): FragmentActivity = requireActivity()

    /** A tapped event card: the host loads the full event and shows its details. */
    override fun openEventDetails(event: BasicTvChannelEvent) {
        listener?.onTvChannelSelected(event)
    }

    /**
     * Opens a VOD item by id; id 0 opens the on-demand screen itself ("see all").
     */
    override fun navigateTo(id: Long, navigationType: String?) {
        val activity = activity ?: return
        if (id == 0L) {
            val intent: Intent = OnDemandActivity.createIntent(activity) ?: return
            startActivity(intent)
        } else {
            ActivityHelper(activity).openTarget(id, parentFragmentManager, navigationType)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeScreenFragment = HomeScreenFragment()
    }
}
