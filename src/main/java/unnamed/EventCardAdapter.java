/*
 * Shows a row of channel-event cards in a RecyclerView, capped at the number of cards that fit per
 * row. Each card either shows the event time or, when showCountdown is set, runs an
 * EventCountdownTimer that redraws it each second and asks for the next event when the timer
 * finishes. The timer is cancelled when the card is rebound or detached, and recreated on
 * reattach. Tapping the channel image plays the channel; tapping elsewhere opens event details,
 * both tracked through Analytics.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.ItemInterface;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.ug.eon.android.R;

import java.util.List;

public class EventCardAdapter extends RecyclerView.Adapter<EventCardAdapter.EventCardViewHolder> {

    public List<ItemInterface> events;
    public StripeHost navigator;
    public boolean showCountdown;
    public TrackingEvent trackingSource;

    public EventCardAdapter(StripeHost navigator, List<ItemInterface> events, boolean showCountdown, TrackingEvent trackingSource) {
        this.navigator = navigator;
        this.events = events;
        this.showCountdown = showCountdown;
        this.trackingSource = trackingSource;
    }

    @Override
    public EventCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final EventCardBinding binding = (EventCardBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.event_card, null, false);
        binding.setThemeHelper(ThemeHelper.INSTANCE);
        return new EventCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(EventCardViewHolder holder, int position) {
        // Cancelling first stops a timer from an earlier position from later replacing the wrong
        // list entry when it finishes.
        if (holder.countdownTimer != null) {
            holder.countdownTimer.cancel();
        }

        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Caps the count, e.g. 10 events with 4 visible cards per row shows 4.
        return Math.min(events.size(), CardSizing.getVisibleCardsPerRow());
    }

    public class EventCardViewHolder extends ChannelEventViewHolder implements View.OnClickListener {

        public CountDownTimer countdownTimer;
        public BasicTvChannelEvent event;
        /**
         * Position of the last bind, reused when a countdown is recreated after reattach.
         */
        private int boundPosition;

        public EventCardViewHolder(EventCardBinding binding) {
            super(binding, false);
            bindClickListeners();
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Starts a timer only if none is running, so one already started by bind is
                    // not duplicated.
                    if (showCountdown && event != null && countdownTimer == null) {
                        countdownTimer = new EventCountdownTimer(EventCardViewHolder.this, (event.getEndTimeLong() - System.currentTimeMillis()), 1000, boundPosition);
                        countdownTimer.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        // Clearing the field lets the next attach create a fresh timer.
                        countdownTimer = null;
                    }
                }
            });
        }

        // Gives the countdown callback access to the enclosing adapter.
        public EventCardAdapter getAdapter() {
            return EventCardAdapter.this;
        }

        public void bind(int position) {
            // The list is typed as ItemInterface, so each entry must be a BasicTvChannelEvent or
            // this cast throws.
            event = (BasicTvChannelEvent) events.get(position);
            boundPosition = position;

            onBind(event);

            if (!showCountdown) {
                showEventTime(event);
            } else {
                // Counts down the milliseconds left until the event ends, ticking every 1000 ms.
                countdownTimer = new EventCountdownTimer(this, (event.getEndTimeLong() - System.currentTimeMillis()), 1000, position);
                countdownTimer.start();
            }
        }

        public final void startScaleAnimation(View view) {
            // Grows the view from zero to full size around its centre over 700 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(700);
            view.startAnimation(scaleAnimation);
        }

        public final void bindClickListeners() {
            itemView.setOnClickListener(this);
            // The image gets its own listener so onClick can tell it apart by id.
            itemView.findViewById(R.id.channel_image).setOnClickListener(this);
            contentView.setOnClickListener(this);
        }

        public final void playChannel(BasicTvChannelEvent channelEvent) {
            Analytics.track(TrackingEvent.CARD_PLAY_TV_CHANNEL);

            Navigator.getInstance().playEvent(navigator.getHostActivity(), channelEvent, ChannelOrigin.NOW_ON_TV_HOME, null);
        }

        @Override
        public void onClick(View itemView) {
            // Clicks before the first bind have no event and are ignored.
            if (event != null) {

                if (trackingSource != null) {
                    Analytics.track(trackingSource);
                }

                // Only the channel image plays the channel; the item and content view open event
                // details.
                if (itemView.getId() == R.id.channel_image) {
                    playChannel(event);
                } else {
                    Analytics.track(TrackingEvent.CARD_EVENT_DETAILS);

                    navigator.openEventDetails(event);
                }
            }
        }
    }
}
