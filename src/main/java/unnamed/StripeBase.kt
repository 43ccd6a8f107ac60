/*
 * Base for a titled item section built from an OldStripe. A subclass builds its view and must call
 * bindViews before touching the lateinit views. Items and the title come from the stripe, and
 * StripeListener defines index-based item and see-all clicks.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.model.api.ItemInterface
import com.uc.android.model.landingpage.OldStripe
import com.ug.eon.android.R

abstract class StripeBase(
    val container: StripeHost,
    val stripeType: OldStripe.StripeType,
) {
    var listener: StripeListener? = null

    lateinit var stripeRecycler: RecyclerView
    private lateinit var header: ConstraintLayout
    lateinit var stripeTitle: UcTextView
    lateinit var seeAllStripe: UcTextView
    var loading = false
    val items = ArrayList<ItemInterface>()

    abstract fun createView(): View

    /**
     * For example, a type named NEWS gives "news_stripe".
     */
    fun getStripeKey(): String = "${stripeType.name.lowercase()}_stripe"

    // Adds the "›" marker to a visible "see all" label, once.
    fun appendArrow() {
        // Only GONE is skipped, so an INVISIBLE label still gets the marker.
        if (seeAllStripe.visibility != View.GONE && !seeAllStripe.text.toString().contains(" ›")) {
            seeAllStripe.append(" ›")
        }
    }

    fun disableNestedScrolling() {
        stripeRecycler.isNestedScrollingEnabled = false
    }

    fun addItems(stripe: OldStripe?) {
        // Appends without clearing, so a second call duplicates items. A null stripe or items list
        // does nothing.
        stripe?.items?.let { items.addAll(it) }
    }

    fun setupLayoutManager(spanCount: Int) {
        // spanCount is used only for the grid. Otherwise a horizontal list ignores it.
        stripeRecycler.layoutManager = if (UcApplication.getInstance().isCacheEnabled) {
            GridLayoutManager(container.getHostContext(), spanCount)
        } else {
            LinearLayoutManager(container.getHostContext(), LinearLayoutManager.HORIZONTAL, false)
        }
    }

    fun bindTitle(stripe: OldStripe?) {
        val title = stripe?.title
        // A null or empty title leaves the current text in place.
        if (!TextUtils.isEmpty(title)) {
            stripeTitle.text = title
        }
    }

    fun bindViews(view: View) {
        header = view.findViewById(R.id.header)
        stripeRecycler = view.findViewById(R.id.stripe_recycler)
        stripeTitle = view.findViewById(R.id.stripe_title)
        seeAllStripe = view.findViewById(R.id.stripe_see_all)
    }

    interface StripeListener {
        fun onItemClick(index: Int)
        fun onSeeAllClick(index: Int)
    }
}
