/*
 * Keeps its own copy of the channel's events, a selected index and an optional live marker view,
 * and builds every card in code rather than from a layout. setEvents replaces the list, addEvents
 * grows it at either end, and clear empties it. Each of these recomputes the live marker's
 * visibility and redraws every card. The selection moves through setSelectedPosition, focusItem or
 * a card tap, and these redraw only the old and the new card. Card and reminder taps are forwarded
 * to the listener, whose methods all default to doing nothing, so callers implement only the ones
 * they need.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.Reminder;
import com.uc.android.model.guide.BasicTvChannelEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The live player's EPG strip: one card per event of the channel (title, time, progress of the
 * live event, reminder toggle of upcoming events). The selected card is highlighted; the live
 * marker is shown while the list holds a live event.
 */
public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventHolder> {

    public interface EventAdapterListener {
        /** A card was picked. */
        default void onEventSelected(BasicTvChannelEvent event, int position) {
        }

        /** The reminder of an upcoming event was toggled; progress is its loading indicator. */
        default void onEpgProgress(ProgressBar progress, BasicTvChannelEvent event, int position) {
        }

        default void onEventClicked(BasicTvChannelEvent event, int position) {
        }

        default void toggleReminder(ProgressBar progress, BasicTvChannelEvent event, int position) {
        }
    }

    /**
     * Caller lists are copied into this one, so later changes to a caller's list don't reach the
     * adapter. getEvents hands out this list itself, and changes made through it trigger no
     * redraw.
     */
    private final List<BasicTvChannelEvent> events = new ArrayList<>();
    /**
     * Kept by reference, not copied, and may be null. hasReminder reads it at bind time, so
     * changes to it appear on the next bind.
     */
    private final List<Reminder> reminders;
    private final EventAdapterListener listener;
    /**
     * May be null; updateLiveBookmark then does nothing.
     */
    private final View liveBookmark;
    /**
     * Only stored here for callers to read back; the adapter never attaches it to a view itself.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Adapter index of the highlighted card, or NO_POSITION when no card is highlighted.
     * onBindViewHolder compares every bound position against it.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public EventListAdapter(List<BasicTvChannelEvent> events, List<Reminder> reminders, EventAdapterListener listener, View liveBookmark) {
        // A null list leaves the adapter empty.
        if (events != null) {
            this.events.addAll(events);
        }
        this.reminders = reminders;
        this.listener = listener;
        this.liveBookmark = liveBookmark;
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public List<BasicTvChannelEvent> getEvents() {
        return events;
    }

    /**
     * Replaces the events; with autoFocus the live event becomes the selected card.
     */
    public void setEvents(List<BasicTvChannelEvent> newEvents, boolean autoFocus) {
        events.clear();
        if (newEvents != null) {
            events.addAll(newEvents);
        }
        // With autoFocus, the selection moves to the first live event, or to index 0 when no event
        // is live. Without autoFocus, the old index is kept, whatever event now sits at it.
        if (autoFocus) {
            selectedPosition = getLivePosition();
        }
        updateLiveBookmark();
        notifyDataSetChanged();
    }

    /**
     * Adds events after (append) or before the current ones; the selection keeps its event.
     */
    public void addEvents(List<BasicTvChannelEvent> newEvents, boolean append) {
        // An empty or null batch changes nothing, so the marker update and the redraw are skipped.
        if (newEvents == null || newEvents.isEmpty()) {
            return;
        }
        if (append) {
            // Appending leaves existing indexes where they were, so the selection needs no
            // adjustment.
            events.addAll(newEvents);
        } else {
            // Prepending shifts every existing event to a higher index, so the selected index
            // moves by the batch size to stay on the same event. For example, selection 2 with 3
            // events prepended becomes 5.
            events.addAll(0, newEvents);
            if (selectedPosition != RecyclerView.NO_POSITION) {
                selectedPosition += newEvents.size();
            }
        }
        updateLiveBookmark();
        notifyDataSetChanged();
    }

    public void clear() {
        events.clear();
        // The selection is dropped as well, and the marker turns invisible because no event
        // remains.
        selectedPosition = RecyclerView.NO_POSITION;
        updateLiveBookmark();
        notifyDataSetChanged();
    }

    /**
     * Index of the event running now, or 0.
     */
    public int getLivePosition() {
        // Returns the first live event found. The value 0 is the answer both for "none live" and
        // for an empty list, so callers can't tell those cases from a live first card.
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i).isLiveEvent()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Redraws only the previous and the new card. The position is not range-checked here;
     * focusItem adds that check.
     */
    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // NO_POSITION means no card was highlighted before, so there is nothing to un-highlight.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    public void focusItem(int position) {
        // An out-of-range position leaves the selection unchanged.
        if (position >= 0 && position < events.size()) {
            setSelectedPosition(position);
        }
    }

    public void refreshSelection() {
        // Full redraw; the selected index itself does not change.
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    private void updateLiveBookmark() {
        if (liveBookmark == null) {
            return;
        }
        // Any live event makes the marker visible. INVISIBLE rather than GONE keeps the marker's
        // space in the layout.
        boolean hasLive = false;
        for (BasicTvChannelEvent event : events) {
            hasLive |= event.isLiveEvent();
        }
        liveBookmark.setVisibility(hasLive ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean hasReminder(BasicTvChannelEvent event) {
        // The event's own flag decides first. Otherwise the reminders list is searched for an
        // entry with the same event id whose status is not CANCELED. Entries that are null or have
        // no event are skipped.
        if (event.isHasReminder()) {
            return true;
        }
        if (reminders != null) {
            for (Reminder reminder : reminders) {
                if (reminder != null && reminder.getEvent() != null && reminder.getEvent().getId() == event.getId()
                        && reminder.getStatus() != Reminder.Status.CANCELED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventHolder(parent);
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        BasicTvChannelEvent event = events.get(position);
        holder.title.setText(event.getDecoratedTitle());
        holder.time.setText(event.getFormattedTime());
        boolean live = event.isLiveEvent();
        // Only the live event shows a bar, filled to its percent out of the maximum of 100 set in
        // EventHolder. Other cards reset the bar to 0, so a recycled card doesn't carry an old
        // value.
        holder.progress.setVisibility(live ? View.VISIBLE : View.INVISIBLE);
        holder.progress.setProgress(live ? event.getIntPercentProgress() : 0);
        // Upcoming means a start later than Clock.now(). An event starting exactly now, or already
        // started, gets its reminder toggle set to GONE.
        boolean upcoming = event.getStartTimeLong() > Clock.now();
        holder.reminder.setVisibility(upcoming ? View.VISIBLE : View.GONE);
        // The clock glyph gains a check mark when a reminder exists for the event.
        holder.reminder.setText(hasReminder(event) ? "\u23F0\u2713" : "\u23F0");
        // The spinner is hidden on every bind. The listener receives it in onEpgProgress to show
        // while the reminder is being toggled.
        holder.reminderProgress.setVisibility(View.GONE);
        holder.itemView.setSelected(position == selectedPosition);
        // Unselected cards are dimmed to 70% opacity.
        holder.itemView.setAlpha(position == selectedPosition ? 1f : 0.7f);
        // Carries the event id, for example epg_event_42 for id 42.
        holder.itemView.setContentDescription("epg_event_" + event.getId());
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so it stays
            // correct after inserts or removals. NO_POSITION means the holder is no longer bound
            // to an item.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // The card is highlighted before the listener hears of it.
                setSelectedPosition(pos);
                listener.onEventSelected(events.get(pos), pos);
            }
        });
        holder.reminder.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // A reminder tap does not change the selection.
                listener.onEpgProgress(holder.reminderProgress, events.get(pos), pos);
            }
        });
    }

    /**
     * Holds the views of one card, all built in code in the constructor.
     */
    public static class EventHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final ProgressBar progress;
        final TextView reminder;
        final ProgressBar reminderProgress;

        EventHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout card = (LinearLayout) itemView;
            // 8dp converted to pixels. For example, density 2.0 gives 16 px of padding and a
            // reminder spinner 48 px square.
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(padding, padding, padding, padding);
            // The width comes from the bottom_epg_card_width dimension and the height wraps the
            // content, so every card has the same width.
            card.setLayoutParams(new RecyclerView.LayoutParams(
                    parent.getResources().getDimensionPixelSize(com.ug.eon.android.R.dimen.bottom_epg_card_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(parent.getContext());
            title.setTextColor(Color.WHITE);
            title.setSingleLine(true);
            time = new TextView(parent.getContext());
            time.setTextColor(Color.LTGRAY);
            // The horizontal style is what makes setProgress show as a filled bar. The plain
            // ProgressBar below is an indeterminate spinner.
            progress = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            reminder = new TextView(parent.getContext());
            reminder.setTextColor(Color.WHITE);
            reminderProgress = new ProgressBar(parent.getContext());
            row.addView(reminder);
            row.addView(reminderProgress, new LinearLayout.LayoutParams(padding * 3, padding * 3));
            card.addView(title);
            card.addView(time);
            card.addView(progress);
            card.addView(row);
        }
    }
}
