/*
 * Binds a list of TV events to cards, where setItems replaces the list and the live flag together
 * and redraws everything. Each bound card gets two click targets: the whole card opens details and
 * the channel image plays.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.uc.android.model.guide.BasicTvChannelEvent
import com.ug.eon.android.R

/**
 * Event cards of a live or recommendation stripe of the new home. Cards of a stripe that is not
 * live also show the event's time.
 */
class TvEventAdapter(private val listener: TvEventListener) : RecyclerView.Adapter<ChannelEventViewHolder>() {

    private var events: List<BasicTvChannelEvent> = emptyList()
    private var isLiveStripe = false

    fun setItems(events: List<BasicTvChannelEvent>, isLiveStripe: Boolean) {
        this.events = events
        this.isLiveStripe = isLiveStripe
        // Every card is redrawn, because both the list and the flag that decides whether times are
        // shown may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelEventViewHolder {
        val binding = EventCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.setThemeHelper(ThemeHelper)
        return ChannelEventViewHolder(binding, false)
    }

    override fun onBindViewHolder(holder: ChannelEventViewHolder, position: Int) {
        val event = events[position]
        holder.onBind(event)
        if (!isLiveStripe) {
            holder.showEventTime(event)
        }
        holder.itemView.setOnClickListener { listener.onTvEventInfoClicked(event) }
        // A tap on the channel image goes to its own listener and plays; if the layout has no such
        // view, the safe call skips it and only the card listener remains.
        holder.itemView.findViewById<android.view.View>(R.id.channel_image)
            ?.setOnClickListener { listener.onTvEventPlayClicked(event) }
    }

    override fun getItemCount(): Int = events.size
}
