/*
 * Installs a card's tap handling at bind time, then hands binding on to subclasses. The payload
 * overload of onBindViewHolder sets both click listeners and then calls super, which in
 * RecyclerView.Adapter forwards to the two-argument onBindViewHolder that subclasses implement.
 * Each holder sets its own width when it is built, from the landing-page card width and its
 * variation's cards per row.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.customcontrolls.UcTextView
import com.ug.eon.android.R

/**
 * Base of the VOD card stripes of the hero page (movies and season episodes): a card tap and a
 * tap on its play button go to the SeasonSelectListener with the card's position.
 */
abstract class VodCardAdapter : RecyclerView.Adapter<VodCardAdapter.VodEpisodeHolder>() {

    interface SeasonSelectListener {
        fun onItemClick(position: Int)
        fun onPlayButtonRequested(position: Int)
    }

    /**
     * Stays null until setSeasonSelectListener is called, and taps before that do nothing.
     */
    private var seasonSelectListener: SeasonSelectListener? = null

    fun setSeasonSelectListener(listener: SeasonSelectListener) {
        seasonSelectListener = listener
    }

    override fun onBindViewHolder(holder: VodEpisodeHolder, position: Int, payloads: MutableList<Any>) {
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, so the
            // listener gets the current index after items move. NO_POSITION, for example a holder
            // being removed, drops the tap.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { seasonSelectListener?.onItemClick(it) }
        }
        // The safe call lets layouts without a play button bind without failing.
        holder.itemView.findViewById<View>(R.id.play_button)?.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { seasonSelectListener?.onPlayButtonRequested(it) }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /** A VOD card (layout grid_item_vod_title) sized for its card variation. */
    class VodEpisodeHolder(view: View, variation: CardSizing.CardVariation) : RecyclerView.ViewHolder(view) {
        val poster: ImageView = view.findViewById(R.id.vod_poster_image)
        val title: UcTextView = view.findViewById(R.id.vod_first_row_info)
        val episodeNumber: UcTextView = view.findViewById(R.id.vod_second_row_info)
        val progress: ProgressBar = view.findViewById(R.id.vod_progress_bar)
        val selection: View = view.findViewById(R.id.vod_selector)
        val badge: View = view.findViewById(R.id.subscribed_green_circle)
        val watched: View = view.findViewById(R.id.vod_watched_marker)

        /** Marks a watched title. */
        fun bind(item: com.uc.android.model.api.Item) {
            // A null watched flag counts as unwatched. INVISIBLE keeps the marker's space, so
            // cards don't shift.
            watched.visibility = if (item.watched == true) View.VISIBLE else View.INVISIBLE
        }

        init {
            // Scales the landing-page width by the ratio of cards per row, with integer division.
            // For example, a 100 px card at 6 per row becomes 200 px for a variation with 3. The
            // coerceAtLeast(1) keeps a count of 0 from dividing by zero.
            val width = CardSizing.computeVodLpCardWidth() * CardSizing.getCardCountFor(CardSizing.CardVariation.VOD_LP) /
                CardSizing.getCardCountFor(variation).coerceAtLeast(1)
            view.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = variation.bottomMargin
            }
        }
    }
}
