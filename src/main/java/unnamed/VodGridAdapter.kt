/*
 * Gives the VOD card holders their views and card width. Both the title holder and the placeholder
 * holder size themselves in init through the shared sizeCard helper, so a placeholder takes the
 * same space as the card that later replaces it. Subclasses choose which holder to build and do
 * the binding.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.vod2.LoadingPlaceholder
import com.uc.android.view.DownloadButton
import com.ug.eon.android.R

/**
 * Base of the adapters that show VOD cards (layout grid_item_vod_title) in stripes and grids.
 */
abstract class VodGridAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * A VOD card; its width follows the card variation's cards per row (CardSizing).
     */
    open class VodViewHolder(view: View, variation: CardSizing.CardVariation) : RecyclerView.ViewHolder(view) {
        /**
         * All views are looked up once per holder. A layout missing one of these ids leaves the
         * field unusable for binding.
         */
        val vodPoster: ImageView = view.findViewById(R.id.vod_poster_image)
        val downloadButton: DownloadButton = view.findViewById(R.id.downloadButton)
        val titleView: TextView = view.findViewById(R.id.vod_first_row_info)
        val episodeView: TextView = view.findViewById(R.id.vod_second_row_info)
        val watchedIcon: ImageView = view.findViewById(R.id.vod_watched_marker)
        val badge: View = view.findViewById(R.id.subscribed_green_circle)
        val progressBar: ProgressBar = view.findViewById(R.id.vod_progress_bar)

        init {
            // Runs before any bind, so the card already has its width the first time it is laid
            // out.
            sizeCard(view, variation)
        }
    }

    /** An empty card that keeps the grid's shape while the content loads. */
    class PlaceholderViewHolder(view: View, variation: CardSizing.CardVariation) : RecyclerView.ViewHolder(view) {
        init {
            sizeCard(view, variation)
        }

        fun bind(placeholder: LoadingPlaceholder) {
            // The placeholder argument isn't read; every placeholder gets the same fixed content
            // description.
            itemView.contentDescription = "vod_placeholder"
        }
    }

    companion object {
        private fun sizeCard(view: View, variation: CardSizing.CardVariation) {
            // Width is the landing-page card width times the VOD_LP cards per row, divided by this
            // variation's count. For example, 120 px at 6 per row becomes 180 px at 4 per row.
            // coerceAtLeast(1) prevents a division by zero.
            val width = (CardSizing.computeVodLpCardWidth() * CardSizing.getCardCountFor(CardSizing.CardVariation.VOD_LP)) /
                CardSizing.getCardCountFor(variation).coerceAtLeast(1)
            view.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = variation.bottomMargin
            }
        }
    }
}
