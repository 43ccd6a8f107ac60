package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the endless banner lists. Such an adapter reports a huge item count and starts in the
 * middle of it, so it can be scrolled both ways; every adapter position is wrapped to a page of
 * the real list before it is bound.
 */
abstract class RecyclerBaseAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val endlessListHelper = ListOffsetCalculator()

    fun getOffsetCalculator(): ListOffsetCalculator = endlessListHelper

    /** The middle of the Int range; page 0 of the list sits there. */
    fun getStartPosition(): Int = Int.MAX_VALUE / 2

    fun getPageForPosition(position: Int): Int = endlessListHelper.wrapPosition(position)

    /** Sets the real list size and the adapter position that shows page 0. */
    fun initEndlessList(listSize: Int, startPosition: Int) {
        endlessListHelper.setListSize(listSize)
        endlessListHelper.setStartOffset(startPosition)
    }

    /** Binds with the position already wrapped to a page of the real list. */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, getPageForPosition(position))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindItem(holder, position)
    }

    open fun onBindItem(holder: VH, i: Int) {
    }
}
