/*
 * Lists favorite channel events as RecyclerView cards and hands a tapped event to the favorites
 * callback; each card is inflated with the shared ThemeHelper.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.guide.BasicTvChannelEvent

class ChannelEventAdapter(
        private val fragment: FavoritesFragment,
        private val favoritesCallback: FavoritesFragment.FavoritesCallback,
        private val events: List<BasicTvChannelEvent>) : RecyclerView.Adapter<ChannelEventViewHolder>()  {

    override fun onBindViewHolder(holder: ChannelEventViewHolder, position: Int) {
        val event = events[position]
        holder.onBind(event)
        // The listener is set on every bind, so a recycled view reports the event now at its
        // position.
        holder.itemView.setOnClickListener { favoriteItem -> onFavoriteClick(event, favoriteItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelEventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val b = EventCardBinding.inflate(inflater, parent, false)
        b.setThemeHelper(ThemeHelper)
        return ChannelEventViewHolder(b)
    }

    override fun getItemCount(): Int {
        val cachingEnabled = UcApplication.getInstance().isCacheEnabled
        // All events appear only when caching is on and the fragment is expanded; otherwise the
        // count is capped, e.g. 10 events with 4 visible cards per row gives 4.
        return if (cachingEnabled && fragment.isEventsExpanded) events.size else Math.min(events.size, CardSizing.getVisibleCardsPerRow())
    }

    private fun onFavoriteClick(favoriteItem: BasicTvChannelEvent, view: View) {
        favoritesCallback.onFavoriteEventSelected(favoriteItem)
    }
}
