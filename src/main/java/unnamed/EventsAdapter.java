/*
 * Adapts a caller-owned event list to ChannelEventViewHolder2 cards inflated from event_card_list,
 * each given the app theme when it is created. The list is held by reference, not copied, so
 * callers change it themselves. removeItem only announces a removal at a position and expects the
 * item to be gone from the list already.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.guide.BasicTvChannelEvent;

import java.util.List;

/**
 * List of TV events (the "see all" reminders page): one list card per event; a tap reports the
 * event to the listener.
 */
public class EventsAdapter extends RecyclerView.Adapter<ChannelEventViewHolder2> {

    private final Fragment host;
    private final TvEventsReminderFragment.OnEventSelectedListener listener;
    /**
     * May be null, which is counted as an empty list.
     */
    private final List<BasicTvChannelEvent> events;

    public EventsAdapter(Fragment host, TvEventsReminderFragment.OnEventSelectedListener listener, List<BasicTvChannelEvent> events) {
        this.host = host;
        this.listener = listener;
        this.events = events;
    }

    public void removeItem(int position) {
        // Negative positions, such as NO_POSITION, are ignored.
        if (position >= 0) {
            notifyItemRemoved(position);
        }
    }

    @Override
    public ChannelEventViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the host fragment's context; requireContext throws if the fragment is not attached.
        EventCardListBinding binding = EventCardListBinding.inflate(LayoutInflater.from(host.requireContext()), parent, false);
        binding.setAppearance(ThemeHelper.INSTANCE);
        return new ChannelEventViewHolder2(binding);
    }

    @Override
    public void onBindViewHolder(ChannelEventViewHolder2 holder, int position) {
        BasicTvChannelEvent event = events.get(position);
        holder.onBind(event);
        // Captures the event bound now, and each rebind replaces the listener. With a null
        // listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEventSelected(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }
}
