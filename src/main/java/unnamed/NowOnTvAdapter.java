/*
 * Shows TV channel events as cards in a RecyclerView, picking a grid or a list card for all
 * positions from whether the application cache is enabled. Each view holder keeps the event it
 * last bound. Its click listener passes that event to NowOnTvClickHelper, which plays the event or
 * opens the channel screen depending on the tapped view. Positions queued in pendingAnimations get
 * a one-time scale-in on their next bind, and progressHolders pairs each event index with its
 * start and end times, ordered by end time.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.guide.activity.NowOnTvActivity;
import com.uc.android.homescreen.HomeScreenActivity;
import com.uc.android.model.EventProgressHolder;
import com.uc.android.model.guide.BasicTvChannelEvent;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NowOnTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<BasicTvChannelEvent> events;
    public BaseFragment2 host;

    /**
     * One entry per event, tagged with the event's index in events so the index survives sorting.
     */
    public List<EventProgressHolder> progressHolders;
    /**
     * Positions whose next bind plays the scale-in animation; an entry is removed once it has
     * played.
     */
    public List<Integer> pendingAnimations;

    public NowOnTvAdapter(BaseFragment2 host, List<BasicTvChannelEvent> events) {
        this.host = host;
        this.events = events;
        progressHolders = new ArrayList<>();
        pendingAnimations = new ArrayList<>();
        int i = 0;
        for (BasicTvChannelEvent event : this.events) {
            progressHolders.add(new EventProgressHolder(i, event.getStartTimeLong(), event.getEndTimeLong()));
            i++;
        }
        sortHolders();
        // With stable ids, getItemId must return the same id for an event across data changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Cache disabled gives type 1 (list card) and enabled gives type 0 (grid card), the same
        // for every position.
        if (!UcApplication.getInstance().isCacheEnabled()) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public long getItemId(int position) {
        return events.get(position).getId();
    }

    public final void sortHolders() {
        // Orders holders by ascending end time.
        Collections.sort(progressHolders, (holder, t1) ->
                (int) (holder.getEnd() - t1.getEnd()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EventGridViewHolder) {
            ((EventGridViewHolder) holder).bindEvent(position);
        } else if (holder instanceof EventCardViewHolder) {
            ((EventCardViewHolder) holder).bindEvent(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // Only types 0 and 1 are created; any other type leaves holder null.
        switch (viewType) {
            case 0: {
                EventCardBinding binding = EventCardBinding.inflate(inflater, parent, false);
                binding.setThemeHelper(ThemeHelper.INSTANCE);
                holder = new EventGridViewHolder(binding);
                break;
            }
            case 1: {
                EventCardListBinding binding = EventCardListBinding.inflate(inflater, parent, false);
                binding.setAppearance(ThemeHelper.INSTANCE);
                holder = new EventCardViewHolder(binding);
                break;
            }


        }
        return holder;
    }

    public class EventGridViewHolder extends ChannelEventViewHolder implements View.OnClickListener {

        public BasicTvChannelEvent event;

        public EventGridViewHolder(EventCardBinding binding) {
            super(binding);
            // Grid cards also react to the channel image; all three views share one handler that
            // branches on view id.
            contentView.setOnClickListener(this);
            channelImage.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NowOnTvClickHelper.handleCardClick(v, host, event);
        }

        public final void bindEvent(int position) {
            // The event is kept for onClick. A null event skips binding, but the pending animation
            // is still checked, and event times show only under a CuTvEventsFragment host.
            event = events.get(position);
            if (event != null) {
                onBind(event);
                if (host instanceof CuTvEventsFragment) {
                    showEventTime(event);
                }
            }
            NowOnTvClickHelper.clearPendingAnimation(itemView, pendingAnimations, position);
        }
    }

    public class EventCardViewHolder extends ChannelEventViewHolder2 implements View.OnClickListener {

        public BasicTvChannelEvent event;

        public EventCardViewHolder(EventCardListBinding binding) {
            super(binding);
            contentView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NowOnTvClickHelper.handleCardClick(v, host, event);
        }

        public final void bindEvent(int position) {
            event = events.get(position);
            if (event != null) {
                onBind(event);
                if (host instanceof CuTvEventsFragment) {
                    bindEventTime(event);
                }
            }
            NowOnTvClickHelper.clearPendingAnimation(itemView, pendingAnimations, position);
        }
    }

    public static class NowOnTvClickHelper {

        public static void handleCardClick(View view, BaseFragment2 host, BasicTvChannelEvent event) {
            // host must be non-null because its activity is fetched before the null checks; a null
            // view, event or activity makes the click do nothing.
            Activity hostActivity = host.getActivity();
            if (view == null || event == null || hostActivity == null) {
                return;
            }
            // Image taps play the event, by id when isPastAndCutvAvailable is true and live
            // otherwise; any other view opens the channel screen.
            switch (view.getId()) {
                case R.id.channel_image:
                case R.id.event_image:
                    if (event.isPastAndCutvAvailable()) {
                        playEvent(hostActivity, event);
                    } else {
                        playEventLive(hostActivity, event);
                    }
                    break;
                default:
                    openChannelScreen(hostActivity, event);
            }
        }

        public static void clearPendingAnimation(View itemView, List<Integer> pendingAnimations, int position) {
            // Integer.valueOf makes remove drop one occurrence by value, not the element at that
            // index.
            if (pendingAnimations.contains(position)) {
                pendingAnimations.remove(Integer.valueOf(position));
                startScaleAnimation(itemView);
            }
        }

        public static void openChannelScreen(Activity hostActivity, BasicTvChannelEvent event) {
            // Activities other than these two ignore the request.
            if (hostActivity instanceof NowOnTvActivity) {
                ((NowOnTvActivity) hostActivity).loadEventDetails(event);
            } else if (hostActivity instanceof HomeScreenActivity) {
                ((HomeScreenActivity) hostActivity).onTvChannelSelected(event);
            }
        }

        public static void playEvent(Activity activity, BasicTvChannelEvent event) {
            trackCardPlay();
            Navigator.getInstance().playEventById(activity, event, ChannelOrigin.NOW_ON_TV, null);
        }

        public static void trackCardPlay() {
            Analytics.trackEvent(TrackingEvent.CARD_PLAY_TV_CHANNEL);
        }

        public static void playEventLive(Activity activity, BasicTvChannelEvent event) {
            trackCardPlay();
            Navigator.getInstance().playEvent(activity, event, ChannelOrigin.NOW_ON_TV, null);

        }

        public static void startScaleAnimation(View view) {
            // Grows the view from zero to full size about its centre over 700 ms.
            Animation hideAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            hideAnimation.setDuration(700);
            view.startAnimation(hideAnimation);

        }
    }
}
