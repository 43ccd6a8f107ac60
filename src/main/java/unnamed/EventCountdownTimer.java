/*
 * Countdown for one card: each tick invalidates the card's binding so time-based views redraw, and
 * on finish it requests the event after the holder's current one, handing the result to
 * ChannelFetchCallback with this timer's position.
 */
package unnamed;

import android.os.CountDownTimer;

public class EventCountdownTimer extends CountDownTimer {

    public final EventCardAdapter.EventCardViewHolder holder;
    public final int position;

    public EventCountdownTimer(EventCardAdapter.EventCardViewHolder holder, long millisInFuture, long countDownInterval, int position) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onTick(long l) {
        holder.getBinding().invalidateAll();
    }

    @Override
    public void onFinish() {
        UcApplication.getInstance().getEventBus().loadNextEvent(holder.event, new ChannelFetchCallback(this));
    }
}
