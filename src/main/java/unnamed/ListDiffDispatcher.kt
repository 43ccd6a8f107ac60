/*
 * Turns the difference between two windowed lists into list-change callbacks. The overlap of both
 * windows is reported as a removal plus an insertion, the edges are reported as changes tagged
 * with a placeholder transition, and an offset shift becomes one insertion or removal.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

object ListDiffDispatcher {

    /**
     * Reports as changed the stretch from start2 up to start1 and the stretch from end1 up to
     * end2, each only when its length is positive; start1 5, end1 8, start2 2, end2 10 gives
     * onChanged(2, 3) and onChanged(8, 2).
     */
    fun dispatchRange(cb: ListChangeCallback, start1: Int, end1: Int, start2: Int, end2: Int, payload: Any?) {
        if (start1 - start2 > 0) {
            cb.onChanged(start2, start1 - start2, payload)
        }

        if (end2 - end1 > 0) {
            cb.onChanged(end1, end2 - end1, payload)
        }
    }

    fun <T> dispatchDiff(callback: ListChangeCallback, oldList: ItemAccessor<T>, newList: ItemAccessor<T>) {

        // Old count 10, limit 5 and new count 12, limit 6 give 12 and min(15, 18) = 15, so three
        // items at 12 are removed and then inserted.
        val skipStart = max(oldList.count, newList.count)
        val insertEnd = min(oldList.count + oldList.limit, newList.count + newList.limit)

        val changedCount = insertEnd - skipStart
        if (changedCount > 0) {
            callback.onRemoved(skipStart, changedCount)
            callback.onInserted(skipStart, changedCount)
        }

        val start = min(skipStart, insertEnd)
        val end = max(skipStart, insertEnd)

        dispatchRange(callback, start, end,
            MathUtils2.coerceAtMost(oldList.count, newList.offset),
            MathUtils2.coerceAtMost(oldList.count + oldList.limit, newList.offset),
            PlaceholderTransition.ITEM_TO_PLACEHOLDER)

        dispatchRange(callback, start, end,
            MathUtils2.coerceAtMost(newList.count, oldList.offset),
            MathUtils2.coerceAtMost(newList.count + newList.limit, oldList.offset),
            PlaceholderTransition.PLACEHOLDER_TO_ITEM)

        // New offset 4 and old offset 1 insert 3 items at 1; the reverse removes 3 items at 1.
        val offsetChange = newList.offset - oldList.offset
        if (offsetChange > 0) {
            callback.onInserted(oldList.offset, offsetChange)
        } else if (offsetChange < 0) {
            callback.onRemoved(oldList.offset + offsetChange, -offsetChange)
        }
    }
}
