/*
 * Feeds a mixed list in which TvChannelEventDate entries become date rows and every other entry
 * becomes an event row handled by ChannelEventViewHolder3. The view type comes from an instanceof
 * check on each entry, and onBindViewHolder casts by holder type, so every non-date entry must be
 * a BasicTvChannelEvent. The row layout is chosen from fragment.isDisplayEnabled() only when a
 * holder is created, so holders made before a display-mode change keep their old layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.Channel;
import com.uc.android.model.guide.ChannelEventListWithDates;
import com.uc.android.model.guide.TvChannelEventDate;
import com.ug.eon.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter of a channel's EPG list: day separators ({@link TvChannelEventDate}) and event rows
 * ({@link ChannelEventViewHolder3}), the rows in list or grid layout as the fragment's display
 * mode says.
 */
public class EventCallback extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATE = 0;
    private static final int TYPE_EVENT = 1;

    private final ChannelEventListFragment fragment;
    private final List<ChannelEventListWithDates> items;
    private final Channel channel;
    /**
     * Fallback format for date rows that have no display text, with English day and month names,
     * e.g. "Monday, 05 June".
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMMM", Locale.ENGLISH);

    public EventCallback(ChannelEventListFragment fragment, ArrayList<ChannelEventListWithDates> items, Channel channel) {
        this.fragment = fragment;
        // A null list becomes an empty one; a given list is held, not copied, and is also passed
        // to each event holder.
        this.items = items != null ? items : new ArrayList<>();
        this.channel = channel;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof TvChannelEventDate ? TYPE_DATE : TYPE_EVENT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DATE) {
            return new DateViewHolder(inflater.inflate(R.layout.list_item_channel_event_date, parent, false));
        }
        // With display enabled the event row uses the list layout; otherwise it uses the grid
        // card.
        int layout = fragment.isDisplayEnabled() ? R.layout.list_item_channel_event : R.layout.grid_item_channel_event;
        return new ChannelEventViewHolder3(fragment, channel, this, inflater.inflate(layout, parent, false), items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelEventListWithDates item = items.get(position);
        if (holder instanceof ChannelEventViewHolder3) {
            ((ChannelEventViewHolder3) holder).bindEvent((BasicTvChannelEvent) item, position);
        } else if (holder instanceof DateViewHolder) {
            TvChannelEventDate date = (TvChannelEventDate) item;
            String text = date.getEventListDisplayDate();
            // Text supplied with the date wins; only null or empty text falls back to formatting
            // the start time, which SimpleDateFormat reads as epoch milliseconds.
            if (text == null || text.isEmpty()) {
                text = dateFormat.format(date.getStartTimeLong());
            }
            ((DateViewHolder) holder).dateText.setText(text);
        }
    }

    /**
     * Rebinds every row, e.g. after reminders or the live event changed.
     */
    public void refreshEvents() {
        // Full refresh with no item diff, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void onPositionChanged(int position) {
        // Rebinds only the row at this position, for a change local to it.
        notifyItemChanged(position);
    }

    public void notifyEventChanged() {
        notifyDataSetChanged();
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView dateText;

        DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_date);
        }
    }
}
