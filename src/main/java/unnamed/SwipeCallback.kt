/*
 * An ItemTouchHelper callback that allows no drags and only left swipes. A swipe is allowed only
 * while swiping is on and only for view holders that are instances of one of the given classes.
 * While a row moves left, the strip it uncovers on the right is filled with the given colour
 * before the default drawing runs. What happens on a completed swipe is left to subclasses.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

/**
 * Swipe-left-to-delete for the given view holder types: the row slides over a coloured background;
 * subclasses handle onSwiped. Swiping can be switched off (e.g. in edit mode).
 */
abstract class SwipeCallback(
    context: Context,
    private val viewHolderTypes: List<KClass<out RecyclerView.ViewHolder>>,
    backgroundColorRes: Int,
    iconMargin: Float,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * The colour is resolved once, at construction, from backgroundColorRes.
     */
    private val paint = Paint().apply { color = ContextCompat.getColor(context, backgroundColorRes) }
    private var swipeEnabled = true
    /**
     * This is set on each getSwipeDirs call and stays null until ItemTouchHelper has asked once;
     * until then reset does nothing.
     */
    private var recyclerView: RecyclerView? = null

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /** Puts back any row left half swiped. */
    fun reset() {
        // Notifies the whole adapter rather than one row, and works only after a RecyclerView has
        // been stored.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        this.recyclerView = recyclerView
        // Uses isInstance, so subclasses of a listed holder type can be swiped too.
        val supported = viewHolderTypes.any { it.isInstance(viewHolder) }
        // Returns 0 to block the swipe for this holder; otherwise super returns the LEFT direction
        // given to SimpleCallback.
        return if (swipeEnabled && supported) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    /**
     * No drag directions were given, so moving is never accepted.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val item = viewHolder.itemView
        // dX is negative for a left swipe. For example, a row whose right edge is at 1080 with dX
        // -300 gets the rect from x 780 to 1080 over its full height.
        if (dX < 0) {
            c.drawRect(item.right + dX, item.top.toFloat(), item.right.toFloat(), item.bottom.toFloat(), paint)
        }
        // Runs after the rect, so the default handling moves the row by dX and dY.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
