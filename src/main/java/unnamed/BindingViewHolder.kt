/*
 * RecyclerView holder that keeps the avatar item binding whose root is its item view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(itemBinding: AvatarBodyItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    var binding: AvatarBodyItemBinding = itemBinding
}
