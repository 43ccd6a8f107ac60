/*
 * Supplies the view holder for VOD poster card lists. Subclasses provide the data and the adapter
 * methods, and each holder fills one card from an Item.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.api.Item
import com.uc.android.model.api.Picture
import com.ug.eon.android.R

/**
 * Base of the VOD poster card lists (layout grid_item_vod_title) sized by card variation.
 */
abstract class BaseCardAdapter : RecyclerView.Adapter<BaseCardAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View, variation: CardSizing.CardVariation) : RecyclerView.ViewHolder(view) {
        val poster: ImageView = view.findViewById(R.id.vod_poster_image)
        val title: TextView = view.findViewById(R.id.vod_first_row_info)
        val watchedMarker: ImageView = view.findViewById(R.id.vod_watched_marker)
        val badge: View = view.findViewById(R.id.subscribed_green_circle)
        val progressBar: ProgressBar = view.findViewById(R.id.vod_progress_bar)

        /**
         * Sizing applies only when the card root is a CardView; any other root keeps its layout
         * size.
         */
        init {
            (view as? CardView)?.let { CardSizing.applyCardStyle(it, poster, variation) }
        }

        /** Poster, title, watched mark and the subscribed badge of the title. */
        fun bind(item: Item) {
            ImageLoader.load(ImageUrls.getImageUrl(item.images, Picture.Type.VOD_POSTER_21_31), poster)
            title.text = item.title
            // A null watched flag counts as not watched. INVISIBLE keeps the marker's space, while
            // the badge below uses GONE and frees it.
            watchedMarker.visibility = if (item.watched == true) View.VISIBLE else View.INVISIBLE
            badge.visibility = if (item.subscribed == true) View.VISIBLE else View.GONE
        }
    }
}
