/*
 * Adapts a single header row for a RecyclerView. update() swaps in a new DownloadablesHeaderState
 * and redraws position 0. onBindViewHolder fills the title and action texts from the state's
 * string keys. Each tap on the action is pushed into a shared flow that collectors read through
 * clicks.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ug.eon.android.R
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The one header row of the downloads list: a title and an action button whose clicks are emitted.
 */
class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {
    /**
     * Holds one pending click and drops the oldest when full, so tryEmit from the listener never
     * suspends or fails, and a burst of taps leaves only the newest waiting.
     */
    private val _clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val clicks: SharedFlow<Unit> = _clicks
    private var state = DownloadablesHeaderState()

    fun update(state: DownloadablesHeaderState) {
        this.state = state
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The page is drawn in the theme's colours, so the texts take theirs (not the window theme's).
        val title = TextView(context).apply { setTextColor(ThemeHelper.getColor(R.string.text)) }
        val action = TextView(context).apply { setTextColor(ThemeHelper.getColor(R.string.backgroundPrimary)) }
        // Zero width with weight 1 lets the title take all the width the action text leaves,
        // pushing the action to the end of the row.
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(action)
        return HeaderViewHolder(row, title, action)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.title.text = StringResources.getString(state.headerTitleKey)
        holder.action.text = StringResources.getString(state.actionButtonTitleKey)
        // The listener is set again on every bind and replaces the earlier one on a recycled
        // holder, so one tap emits exactly once.
        holder.action.setOnClickListener { _clicks.tryEmit(Unit) }
    }

    class HeaderViewHolder(row: LinearLayout, val title: TextView, val action: TextView) : RecyclerView.ViewHolder(row)
}
