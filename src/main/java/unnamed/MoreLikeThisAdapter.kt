package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.uc.android.model.api.Item
import com.ug.eon.android.R

/**
 * The "More like this" row of the VOD details: poster cards of similar titles; a tap opens the title.
 */
class MoreLikeThisAdapter(
    private val items: List<Item>,
    private val listener: MoreLikeThisListener
) : BaseCardAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.grid_item_vod_title, parent, false)
        return ItemViewHolder(view, CardSizing.CardVariation.MORE_LIKE_THIS)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.contentDescription = "more_like_this_${item.id}"
        holder.itemView.setOnClickListener { listener.onMoreLikeThisClicked(item) }
    }

    override fun getItemCount(): Int = items.size
}
