package unnamed

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Adapter for holders with an inner list; it saves the state of a holder's inner list and restores it on binding
 */
abstract class ParcelableViewHolderAdapter: RecyclerView.Adapter<StripeViewHolder>() {

    /**
     * The saved list state
     */
    @JvmField
    val savedStates = hashMapOf<String, Parcelable?>()

    /**
     * The connected ViewHolder instances
     */
    @JvmField
    val holderRefs = hashMapOf<Int, ViewHolderRef>()

    /**
     * Restores the saved inner list state of the [holder], or scrolls its list to the start if none is saved
     *
     * @param holder The recyclerview holder
     * @param position The list position
     */
    open fun bindHolder(holder: StripeViewHolder, position: Int) {
        val layoutManager = holder.layoutManager
        // States are keyed by stripeId, not by adapter position, so a stripe gets its scroll back
        // wherever it is bound.
        val stateParceler = savedStates[holder.stripeId]
        if (stateParceler != null)
              layoutManager.onRestoreInstanceState(stateParceler)
        else layoutManager.scrollToPosition(0)
        // Keyed by the holder's hash, so rebinding the same holder replaces its entry; saveState
        // removes it.
        holderRefs[holder.hashCode()] =
            ViewHolderRef(holder.stripeId, WeakReference(holder))
    }

    override fun onBindViewHolder(holder: StripeViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun onViewRecycled(holder: StripeViewHolder) {
        saveState(holder)
        super.onViewRecycled(holder)
    }

    /**
     * Stores the current list state for the given [holder]
     *
     * @param holder The recyclerview holder
     */
    fun saveState(holder: StripeViewHolder) {
        val layoutManager = holder.layoutManager
        val stateParceler = layoutManager.onSaveInstanceState()
        // A null state is stored as well, and on the next bind it leads to the reset branch.
        savedStates[holder.stripeId] = stateParceler
        holderRefs.remove(holder.hashCode())
    }

    /**
     * Weak reference to a bound StripeViewHolder instance together with its id
     */
    data class ViewHolderRef(
        val id: String,
        val reference: WeakReference<StripeViewHolder>
    )


}
