package unnamed

import android.os.Parcelable
import java.lang.ref.WeakReference

/**
 * Keeps each holder's scroll state keyed by getScrollStateId, so it survives rebinding and
 * recycling.
 */
abstract class ScrollStateAdapter<T : Any, VH : ScrollableViewHolder>(
    diffCallback: androidx.recyclerview.widget.i.f<T>,
) : z55<T, VH>(diffCallback) {

    private data class ViewHolderRef(
        val id: String,
        val reference: WeakReference<ScrollableViewHolder>,
    )

    private val savedStates = HashMap<String, Parcelable?>()

    private val visibleScrollableViews = HashMap<Int, ViewHolderRef>()

    open fun restoreState(holder: VH, position: Int) {
        val scrollableLayoutManager = holder.getScrollableLayoutManager()

        /**
         * With nothing saved for this id, the layout manager falls back to y1(0).
         */
        savedStates[holder.getScrollStateId()]?.also { savedState ->
            scrollableLayoutManager.d1(savedState)
        } ?: scrollableLayoutManager.y1(0)

        /**
         * Keyed by hashCode; the weak reference lets saveAllStates reach bound holders without
         * keeping released ones alive.
         */
        visibleScrollableViews[holder.hashCode()] = ViewHolderRef(
            id = holder.getScrollStateId(),
            reference = WeakReference(holder)
        )
    }

    /**
     * State is saved before super.M runs.
     */
    override fun M(holder: VH) {
        saveState(holder)

        super.M(holder)
    }

    fun saveAllStates() {
        visibleScrollableViews.values.forEach { ref ->
            ref.reference.get()?.also {
                savedStates[ref.id] = it.getScrollableLayoutManager().e1()
            }
        }

        // Once cleared, holders are tracked again only after restoreState runs for them.
        visibleScrollableViews.clear()
    }

    private fun saveState(holder: VH) {
        val state = holder.getScrollableLayoutManager().e1()
        savedStates[holder.getScrollStateId()] = state
        visibleScrollableViews.remove(holder.hashCode())
    }
}
