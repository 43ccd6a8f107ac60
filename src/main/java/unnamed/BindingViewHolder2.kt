package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The item view is itemBinding.root; binding is a var and can be reassigned.
 */
class BindingViewHolder2(itemBinding: ListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    var binding: ListItemBinding = itemBinding
}
