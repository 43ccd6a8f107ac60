/*
 * Shows side-menu channels in a RecyclerView where each row can be checked, unchecked or dragged.
 * The shared list is sorted at construction and after every toggle, with selected channels first
 * and the rest by initial index. Toggles change the channel objects in place, so the caller's list
 * sees them. Pressing a drag handle reports the holder through selectionListener, and moves from
 * the touch helper swap entries in the same list the rows bind from, so the list order always
 * matches the screen.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UCFontIconTextView
import com.uc.android.customcontrolls.UcTextView
import com.uc.android.navigation.SideMenuChannel
import com.ug.eon.android.R
import java.util.Collections

class ChannelEditAdapter(val channels: MutableList<SideMenuChannel>) : RecyclerView.Adapter<ChannelEditAdapter.ChannelViewHolder>(), ItemTouchHelperAdapter {

    init {
        sortChannels()
    }

    var selectionListener: CategoryEditListener? = null

    fun sortChannels() {
        // selected channels first, the others by their initial index
        channels.sortWith { first, second ->
            when {
                first.isSelected && !second.isSelected -> -1
                !first.isSelected && second.isSelected -> 1
                // Two selected channels compare equal, and the stable sort keeps their current
                // order, including any order set by dragging; only unselected ones return to their
                // initial index.
                first.isSelected && second.isSelected -> 0
                else -> first.initialIndex.compareTo(second.initialIndex)
            }
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.bind(channel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding: SideMenuEditCategoryRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.side_menu_edit_category_row, parent, false)
        binding.setThemeHelper(ThemeHelper)
        binding.setCacheEnabled(UcApplication.getInstance().isCacheEnabled)
        return ChannelViewHolder(binding)
    }

    /**
     * Inner so a row can re-sort and refresh the whole adapter and reach selectionListener.
     */
    inner class ChannelViewHolder(val binding: SideMenuEditCategoryRowBinding) : RecyclerView.ViewHolder(binding.root) {

        val dragIcon: UCFontIconTextView = itemView.findViewById(R.id.drag_icon)
        val nameText: UcTextView = itemView.findViewById(R.id.textview_channelName)
        val checkIcon: UCFontIconTextView = itemView.findViewById(R.id.icSelectAllCheckbox)

        fun bind(sideMenuChannel: SideMenuChannel) {
            bindName(sideMenuChannel)
            bindCheck(sideMenuChannel)
            bindDragHandle()
            binding.executePendingBindings()
        }

        fun bindName(sideMenuChannel: SideMenuChannel) {
            nameText.text = sideMenuChannel.channelName
        }

        fun bindCheck(sideMenuChannel: SideMenuChannel) {
            val resources = UcApplication.getInstance().resources
            checkIcon.text = resources.getString(if (sideMenuChannel.isSelected) R.string.iconCheck2 else R.string.iconCheck2Inactive)
            checkIcon.setOnClickListener({
                // the shown icon decides the new selection state
                var icon = R.string.iconCheck2
                // A shown checked glyph means the channel was selected, so the click unselects it;
                // any other text selects it.
                if (checkIcon.text == resources.getString(R.string.iconCheck2)) {
                    sideMenuChannel.isSelected = false
                    icon = R.string.iconCheck2Inactive
                } else {
                    sideMenuChannel.isSelected = true
                }
                checkIcon.text = resources.getString(icon)
                this@ChannelEditAdapter.sortChannels()
                // The re-sort can move this row and others, so every row is rebound rather than
                // just this one.
                this@ChannelEditAdapter.notifyDataSetChanged()
            })
        }


        @SuppressLint("ClickableViewAccessibility")
        fun bindDragHandle() {

            // Returns false so the touch is not consumed and the view's other handling still sees
            // it.
            dragIcon.setOnTouchListener({ view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Dragging begins on first contact with the handle, without waiting for a long
                    // press.
                    selectionListener?.onStartDrag(this@ChannelViewHolder)
                }
                false
            })
        }

    }

    override fun onItemDismiss(position: Int) {
        // Rows are reordered only, never swiped away.
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Swapping suits one-step moves; a jump over several rows would exchange the two rows
        // rather than shift the rows in between.
        Collections.swap(channels, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun getItemCount(): Int = channels.size

}
