/*
 * Snaps a horizontal RecyclerView so the item nearest the chosen edge lines up with the list's
 * padded edge. findSnapView picks the child whose start edge (or end edge, for Gravity.END) is
 * closest to that padded edge. calculateDistanceToFinalSnap then returns the horizontal scroll
 * that closes the gap. Any gravity other than Gravity.END behaves as start.
 */
package unnamed

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the cards of a horizontal stripe to its start (Gravity.START) or end edge instead of its
 * centre.
 */
class EdgeSnapHelper(private val gravity: Int) : LinearSnapHelper() {

    /** A stripe whose items change gets a new helper each time; the one before lets go of it. */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Clearing the fling listener first keeps the snap helper's attach from throwing when
        // another helper already set one on this list.
        recyclerView?.onFlingListener = null
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        // For the start edge, e.g. start padding 16 and a child starting at 40 give 24, a 24 px
        // scroll forward; a negative result scrolls back.
        val distance = if (gravity == Gravity.END) {
            helper.getDecoratedEnd(targetView) - helper.endAfterPadding
        } else {
            helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        // A layout that cannot scroll sideways gets no horizontal move; the vertical part is
        // always 0.
        return intArrayOf(if (layoutManager.canScrollHorizontally()) distance else 0, 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Vertical layouts fall back to LinearSnapHelper's own centre snapping.
        if (!layoutManager.canScrollHorizontally()) return super.findSnapView(layoutManager)
        val helper = OrientationHelper.createHorizontalHelper(layoutManager)
        val edge = if (gravity == Gravity.END) helper.endAfterPadding else helper.startAfterPadding
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val childEdge = if (gravity == Gravity.END) helper.getDecoratedEnd(child) else helper.getDecoratedStart(child)
            // Absolute distance lets children before and after the edge compete equally; on a tie
            // the earlier child wins because the test is strict.
            val distance = Math.abs(childEdge - edge)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }
}
