/*
 * Extends LinearLayoutManager so that, after a layout completes, a main-looper handler posts a
 * scroll to the position the subclass returns. The posted runnable then clears the handler, so no
 * further scroll is scheduled. setRecyclerView must be called before the runnable runs, because it
 * uses that field.
 */
package com.uc.android.guide.customcontroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChannelEventsLinearLayoutManager extends LinearLayoutManager{

    /**
     * Also acts as a one-shot flag: a non-null handler means the initial scroll is still pending.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public RecyclerView recyclerView;
    public ChannelEventsLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Read when the posted runnable runs, not when it is posted.
     */
    public abstract int getTargetPosition();

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State s) {
        super.onLayoutCompleted(s);
        // Only the first completed layout schedules the jump to the target position
        if (null != handler) {
            // The delay defers the scroll until after onLayoutCompleted returns, so it does not
            // run inside the layout pass.
            handler.postDelayed(this::applyPendingPosition, 1);
        }
    }

    private void applyPendingPosition() {
        this.recyclerView.scrollToPosition(getTargetPosition());
        // Clearing the handler makes later onLayoutCompleted calls skip scheduling.
        handler = null;
    }
}
