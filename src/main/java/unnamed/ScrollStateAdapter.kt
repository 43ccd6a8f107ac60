/*
 * Keeps the scroll position of each item's inner scrollable list across recycling. savedStates
 * stores layout-manager states by scroll-state id. restoreState applies the saved state and
 * records the holder as visible, and saveState or saveAllStates write the states back.
 */
package unnamed

import android.os.Parcelable
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import java.lang.ref.WeakReference

abstract class ScrollStateAdapter<T : Any, VH : ScrollableViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, VH>(diffCallback) {

    private data class ViewHolderRef(
        val id: String,
        val reference: WeakReference<ScrollableViewHolder>,
    )

    /**
     * A null value, which occurs when onSaveInstanceState returned null, is treated like a missing
     * entry, so restoreState scrolls to 0.
     */
    private val savedStates = HashMap<String, Parcelable?>()

    /**
     * Keyed by holder.hashCode(). The weak reference lets holders that are no longer used be
     * collected.
     */
    private val visibleScrollableViews = HashMap<Int, ViewHolderRef>()

    open fun restoreState(holder: VH, position: Int) {
        val scrollableLayoutManager = holder.getScrollableLayoutManager()

        /**
         * With nothing saved for this id, the layout manager scrolls to the start.
         */
        savedStates[holder.getScrollStateId()]?.also { savedState ->
            scrollableLayoutManager.onRestoreInstanceState(savedState)
        } ?: scrollableLayoutManager.scrollToPosition(0)

        visibleScrollableViews[holder.hashCode()] = ViewHolderRef(
            id = holder.getScrollStateId(),
            reference = WeakReference(holder)
        )
    }

    /**
     * State is saved before super.onViewRecycled runs.
     */
    override fun onViewRecycled(holder: VH) {
        saveState(holder)

        super.onViewRecycled(holder)
    }

    fun saveAllStates() {
        // Holders that have already been collected are skipped, so their ids keep whatever state
        // was saved last.
        visibleScrollableViews.values.forEach { ref ->
            ref.reference.get()?.also {
                savedStates[ref.id] = it.getScrollableLayoutManager().onSaveInstanceState()
            }
        }

        // After clearing, a holder is tracked again only when restoreState runs for it again.
        visibleScrollableViews.clear()
    }

    fun saveState(holder: VH) {
        val state = holder.getScrollableLayoutManager().onSaveInstanceState()
        savedStates[holder.getScrollStateId()] = state
        // Removing the holder stops a later saveAllStates from overwriting this id with the state
        // of a reused holder.
        visibleScrollableViews.remove(holder.hashCode())
    }
}
