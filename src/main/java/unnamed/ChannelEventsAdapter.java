/*
 * Binds a list of found events to event cards inflated with the global theme helper. Each holder
 * shows the event and its time, and a tap passes the event to the click listener given to the
 * constructor.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.guide.BasicTvChannelEvent;

import java.util.List;

/**
 * Search results of the catch-up search tab: one event card per found event, with its time. A tap
 * opens the event's details through the hosting activity.
 */
public class ChannelEventsAdapter extends RecyclerView.Adapter<ChannelEventViewHolder> {

    private final Activity activity;
    private final CallbackHub.EventClickListener callbacks;
    /**
     * Kept by reference, not copied, so changes to the list need a notify call to reach the view.
     */
    private final List<BasicTvChannelEvent> events;

    public ChannelEventsAdapter(Activity activity, CallbackHub.EventClickListener callbacks, List<BasicTvChannelEvent> events) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.events = events;
    }

    @NonNull
    @Override
    public ChannelEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        EventCardBinding binding = EventCardBinding.inflate(LayoutInflater.from(activity), parent, false);
        binding.setThemeHelper(ThemeHelper.INSTANCE);
        return new ChannelEventViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelEventViewHolder holder, int position) {
        BasicTvChannelEvent event = events.get(position);
        holder.onBind(event);
        holder.showEventTime(event);
        // The listener is set on every bind, so a recycled holder always reports the event at its
        // current position.
        holder.itemView.setOnClickListener(view -> {
            // With no listener given, a tap does nothing.
            if (callbacks != null) {
                callbacks.onEventSelected2(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
