package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The item view is itemBinding.t(); binding is a var and can be reassigned.
 */
class BindingViewHolder2(itemBinding: ListItemBinding) : RecyclerView.ViewHolder(itemBinding.t()) {
    var binding: ListItemBinding = itemBinding
}
