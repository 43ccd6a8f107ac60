/*
 * Shows favorite items as grid cards, and tapping a card asks the owning fragment to open that
 * item's details with the full list. Items with ctw true show a progress bar. Other items hide the
 * bar with INVISIBLE, so it keeps its space. The number of cards is capped unless the device is a
 * tablet and the fragment has isOnDemandExpanded set.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.uc.android.model.api.Item

import kotlin.math.min

class FavoritesAdapter(
    private val fragment: FavoritesFragment,
    private val items: List<Item>
) : BaseCardAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardAdapter.ItemViewHolder {
        val itemView = VodGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        itemView.theme = ThemeHelper
        itemView.isTablet = UcApplication.getInstance().isTablet()
        val viewHolder = BaseCardAdapter.ItemViewHolder(itemView.root, CardSizing.CardVariation.FAVORITES)
        // The index comes from viewHolder.bindingAdapterPosition when clicked, because no item is bound yet when this
        // listener is attached.
        viewHolder.itemView.setOnClickListener { fragment.openFavoriteDetails(items[viewHolder.bindingAdapterPosition].id, items) }
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseCardAdapter.ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        if (item.ctw == true) {
            // A zero duration gives progress 0 without calling calculateProgress.
            val progress = if (item.duration == 0) 0 else item.calculateProgress()
            holder.progressBar.visibility = View.VISIBLE
            holder.progressBar.progress = progress
            holder.progressBar.contentDescription = "progress_$progress"
        } else {
            holder.progressBar.visibility = View.INVISIBLE
        }
        holder.itemView.contentDescription = "vod_asset_${item.id}"
    }

    override fun getItemCount(): Int {
        // With 12 items and a cap of 5, a phone shows items 0 to 4, while an expanded tablet shows
        // all 12.
        return if (UcApplication.getInstance().isTablet() && fragment.isOnDemandExpanded) {
            items.size
        } else {
            min(items.size, CardSizing.getVisibleCardsPerRowLarge())
        }
    }
}
