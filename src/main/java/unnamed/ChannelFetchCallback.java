/*
 * Receives the event fetched when a card's countdown ends, stores it at the timer's position in
 * the adapter list, refreshes that card and plays a scale-in animation; errors are ignored.
 */
package unnamed;

import com.uc.android.model.guide.BasicTvChannelEvent;

public class ChannelFetchCallback extends ResultCallback2<BasicTvChannelEvent> {

        public final EventCountdownTimer timer;

        public ChannelFetchCallback(EventCountdownTimer timer) {
            this.timer = timer;
        }

        @Override
        public void onSuccess(BasicTvChannelEvent basicTvChannelEvent) {


            if (basicTvChannelEvent == null) {

                Logger4.log("LRA-os", "basicTvChannelEvent == null; be: " + (timer.holder.event != null ? timer.holder.event.getId() : "null"));
            }
            // A null result is only logged, then still stored and the item refreshed.
            timer.holder.getAdapter().events.set(timer.position, basicTvChannelEvent);
            timer.holder.getAdapter().notifyItemChanged(timer.position);
            timer.holder.startScaleAnimation(timer.holder.contentView);
        }

        @Override
        public void onError(ApiError apiError) {
        }
}
