package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holding its own horizontal list, whose scroll position ScrollStateAdapter saves under
 * getScrollStateId() and restores when the row is bound again.
 */
abstract class ScrollableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun getScrollableLayoutManager(): RecyclerView.LayoutManager

    abstract fun getScrollStateId(): String
}
