/*
 * Shows avatars in a RecyclerView as head rows (view type 0) and body rows (view type 1).
 * AvatarSelection translates between adapter positions, avatar indexes and body positions, and it
 * supplies the item count. Replacing the avatars clears the selection and reloads every row.
 * Clicking a head row runs selectHeadHolder, which updates selectedPosition, redraws the affected
 * head and body rows and reports the chosen avatar, or null, to the ClickListener. When the app's
 * cache is enabled, clicking the selected head again keeps the selection instead of clearing it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.profile.Avatar
import com.ug.eon.android.R

class AvatarAdapter(
    private val clickListener: ClickListener,
    private val avatarLayoutHandler: AvatarLayoutHandler
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable: a null list is passed to AvatarSelection as a null count, but the bind methods
     * expect a non-null list.
     */
    var avatars: List<Avatar>? = ArrayList()
        set(value) {
            field = value
            // Reset before notifying, so no row is rebound against an index taken from the old
            // list.
            selectedPosition = RecyclerView.NO_POSITION
            avatarSelection.setCount(value?.size)
            notifyDataSetChanged()
        }
    /**
     * Read once when the adapter is built, so changing the cache setting later does not affect
     * this adapter.
     */
    private val keepSelection: Boolean = UcApplication.getInstance().isCacheEnabled
    private val avatarSelection: AvatarSelection = AvatarSelection(keepSelection, this.avatarLayoutHandler)
    /**
     * Adapter position of the selected head row, or -1 when nothing is selected.
     */
    var selectedPosition: Int = -1;

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Both the view type and the holder class must match before binding; a mismatched pair
        // binds nothing.
        if (holder.itemViewType == 1 && holder is BindingViewHolder) {
            bindBodyHolder(holder, position)
        } else if (holder.itemViewType == 0 && holder is BindingViewHolder2) {
            bindHeadHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val binding = DataBindingUtil.inflate<AvatarBodyItemBinding>(
                layoutInflater,
                R.layout.avatar_body_item,
                parent,
                false
            )
            applyBodyMargin(binding.avatarBodyImage)
            BindingViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<AvatarHeadItemBinding>(
                layoutInflater,
                R.layout.avatar_head_item,
                parent,
                false
            )
            binding.setCount(ThemeHelper.resolveColorRes(R.string.backgroundPrimary))
            applyHeadSize(binding.root)

            val avatarHeadViewHolder = BindingViewHolder2(binding)
            // The click reads holder.adapterPosition at click time, so it stays correct after rows
            // shift.
            binding.root.setOnClickListener {
                selectHeadHolder(
                    avatarHeadViewHolder
                )
            }
            return avatarHeadViewHolder
        }

    }

    private fun bindBodyHolder(holder: BindingViewHolder, position: Int) {

        // With no selection, only the selected flag is cleared; the label and content description
        // keep their earlier values.
        if (selectedPosition < 0) {
            holder.binding.selected = false
            return
        }
        // Every bound body row shows the selected avatar, but only the row at
        // toBodyPosition(selectedPosition) is flagged as selected.
        val avatar = avatars?.get(avatarSelection.getAvatarIndex(selectedPosition))
        val selected = position == avatarSelection.toBodyPosition(selectedPosition)
        val bodyBinding = holder.binding
        bodyBinding.label = ImageUrls.getImageUrl(avatar!!.bodyImages)
        bodyBinding.selected = selected
        holder.itemView.contentDescription = "avatar_body_" + avatar.id
    }

    private fun bindHeadHolder(holder: BindingViewHolder2, position: Int) {
        val avatar = avatars?.get(avatarSelection.getAvatarIndex(position))
        val headBinding = holder.binding
        val headUrl = ImageUrls.getImageUrl(avatar!!.headImages, avatarLayoutHandler.getImageSize(), null)
        headBinding.setLabel(headUrl)
        // A head row is highlighted only when it is the selected position.
        headBinding.setEnabled(position == selectedPosition)
        holder.itemView.contentDescription = "avatar_head_" + avatar.id
    }

    /**
     * Takes an avatar index, and a negative index leaves the selection unchanged. It returns the
     * resulting adapter position and notifies no rows.
     */
    fun selectPosition(position: Int): Int {
        if (position >= 0) {
            selectedPosition = avatarSelection.toAdapterPosition(position)
        }
        return selectedPosition
    }

    fun isBodyPosition(position: Int): Boolean = avatarSelection.isBodyPosition(position)

    fun adapterPositionOf(avatarIndex: Int): Int = avatarSelection.toAdapterPosition(avatarIndex)

    private fun selectHeadHolder(holder: BindingViewHolder2) {
        val prevPos = selectedPosition
        selectedPosition = holder.adapterPosition
        // Body positions for both the old and the new selection are computed before any notify,
        // because either row may need redrawing.
        val prevSelectedBody = avatarSelection.toBodyPosition(prevPos)
        val selectedBody = avatarSelection.toBodyPosition(selectedPosition)
        // User re-clicked on already selected avatar and we disabled cache
        // Start over and reset the full selection area
        if (prevPos == selectedPosition && !keepSelection) {
            selectedPosition = NO_POSITION
            notifyItemChanged(prevPos)
            notifyItemChanged(prevSelectedBody)
        } else { // New selection or re-selection with caching
            // Both head rows are redrawn only when a selection already existed; a first selection
            // with caching on redraws nothing here.
            if (prevPos >= 0) {
                notifyItemChanged(prevPos)
                notifyItemChanged(selectedPosition)
            }

            if (!keepSelection) {
                notifyItemChanged(selectedPosition)
                // Unselect previous selected body holder
                notifyItemChanged(prevSelectedBody)
                // Skips a second notify when the old and new heads map to the same body row.
                if (prevSelectedBody != selectedBody) {
                    notifyItemChanged(selectedBody)
                }
            }
        }

        // The listener gets null when the selection was cleared or the list is null.
        val avatar = if (selectedPosition >= 0 && avatars != null) {
            avatars!![avatarSelection.getAvatarIndex(selectedPosition)]
        } else {
            null
        }
        clickListener.onAvatarSelected(avatar, selectedPosition)
    }

    private fun applyBodyMargin(view: ImageView) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.marginEnd = avatarLayoutHandler.getBodyMarginEnd()
        view.layoutParams = params
    }

    private fun applyHeadSize(view: View) {
        val params = view.layoutParams
        params.width = avatarLayoutHandler.getHeadSize()
        params.height = avatarLayoutHandler.getHeadSize()
        view.layoutParams = params
    }

    /**
     * The count comes from AvatarSelection, which the avatars setter fills from the list size.
     */
    override fun getItemCount(): Int = avatarSelection.getCount()

    override fun getItemViewType(position: Int): Int =
        if (isBodyPosition(position)) 1 else 0

    interface ClickListener {
        fun onAvatarSelected(avatarInfo: Avatar?, position: Int)
    }

    companion object {
        private const val NO_POSITION = -1
    }
}
