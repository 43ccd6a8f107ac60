package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.uc.android.model.guide.BasicTvChannelEvent

/**
 * The screen that shows landing page stripes (the old home's stripe fragment, the hero page).
 * Stripes build their views and start screens through it. Taps on events and VOD items are
 * handled only by hosts that override navigateTo/openEventDetails.
 */
interface StripeHost {
    fun getHostActivity(): FragmentActivity

    fun getContext(): Context?

    fun isCacheEnabled(): Boolean = UcApplication.getInstance().isCacheEnabled

    fun getHostContext(): Context = getHostActivity()

    /** Opens the VOD item with the given id; id 0 opens the on-demand screen. */
    fun navigateTo(id: Long, navigationType: String?) {
    }

    fun openEventDetails(event: BasicTvChannelEvent) {
    }
}
