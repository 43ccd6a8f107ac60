/*
 * Binds a fixed list of VOD titles to title cards, one card per item. isKids picks the holder's
 * card variation. Each bind resets the episode number, badge and selection, so a reused holder
 * doesn't keep another title's state.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture
import com.ug.eon.android.R

/**
 * The movies stripe of the hero page: poster, title, watch progress and the watched mark of each
 * title. Kids pages use the kids card size.
 */
class VodsAdapter(private val items: List<Item>, private val isKids: Boolean) : VodCardAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodEpisodeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.grid_item_vod_title, parent, false)
        return VodEpisodeHolder(view, if (isKids) CardSizing.CardVariation.KIDS_MOVIES else CardSizing.CardVariation.BASIC)
    }

    override fun onBindViewHolder(holder: VodEpisodeHolder, position: Int) {
        val item = items[position]
        ImageLoader.load(ImageUrls.getImageUrl(item.images, Picture.Type.VOD_POSTER_21_31), holder.poster)
        holder.title.text = item.title
        holder.episodeNumber.visibility = View.GONE
        holder.badge.visibility = View.GONE
        holder.selection.visibility = View.INVISIBLE
        val progress = item.calculateProgress()
        // ctw and watched are compared with true, so null counts as false. The bar shows only for
        // a continue-watching item with progress above zero: ctw true with progress 0 stays
        // INVISIBLE and still keeps its space.
        holder.progress.visibility = if (item.ctw == true && progress > 0) View.VISIBLE else View.INVISIBLE
        holder.progress.progress = progress
        holder.watched.visibility = if (item.watched == true) View.VISIBLE else View.INVISIBLE
        holder.itemView.contentDescription = "vod_asset_${item.id}"
    }

    override fun getItemCount(): Int = items.size
}
