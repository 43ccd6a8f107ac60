package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.guide.customcontroll.CustomBookmarkVertical;
import com.uc.android.view.CustomEventProgressBar;
import com.ug.eon.android.R;

/**
 * Scroll listener of the channel event list. On every scroll it lets the fragment update its
 * sticky date header, and it moves the live marker to the current point of the live row (the row
 * at {@link #setPosition(int)}, whose progress bar is {@link #attach attached}); the marker snaps
 * to the top or bottom edge while the live row is scrolled out of view. The marker is also
 * refreshed once a second while the list is shown.
 */
public class ProgressTicker extends RecyclerView.OnScrollListener {

    public interface HeaderUpdater {
        void onHeaderUpdate(int firstVisibleItemPos, int firstCompleteVisibleItemPos, RecyclerView recyclerView,
                            int headerScrollDiff);
    }

    private final CustomBookmarkVertical liveArrow;
    private final int arrowOffset;
    private final HeaderUpdater headerUpdater;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private CustomEventProgressBar progressBar;
    private int position = RecyclerView.NO_POSITION;
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                if (progressBar != null) {
                    progressBar.refreshProgressFromTime();
                }
                updateArrow(recyclerView);
                handler.postDelayed(this, 1000);
            } else {
                ticking = false;
            }
        }
    };

    public ProgressTicker(CustomBookmarkVertical liveArrow, int arrowOffset, int headerHeight, HeaderUpdater headerUpdater) {
        this.liveArrow = liveArrow;
        this.arrowOffset = arrowOffset;
        this.headerUpdater = headerUpdater;
        if (liveArrow != null) {
            liveArrow.setHeaderHeight(headerHeight);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Only the live row's progress bar drives the marker; bars of other rows are ignored.
     */
    public void attach(CustomEventProgressBar bar) {
        if (bar == null || recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(bar);
        if (holder != null && holder.getBindingAdapterPosition() == position) {
            progressBar = bar;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.recyclerView != recyclerView || !ticking) {
            this.recyclerView = recyclerView;
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
            ticking = true;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (headerUpdater != null && first + 1 < layoutManager.getItemCount()) {
            headerUpdater.onHeaderUpdate(first, firstComplete, recyclerView, first);
        }
        updateArrow(recyclerView);
    }

    private void updateArrow(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (liveArrow == null || layoutManager == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        View row = layoutManager.findViewByPosition(position);
        if (row == null) {
            if (position < layoutManager.findFirstVisibleItemPosition()) {
                liveArrow.snapToHeader(-90);
            } else {
                liveArrow.alignToBottom(90, recyclerView.getHeight());
            }
            return;
        }
        float fraction = 0f;
        View bar = row.findViewById(R.id.event_progress_bar);
        if (bar instanceof CustomEventProgressBar && ((CustomEventProgressBar) bar).getMax() > 0) {
            fraction = ((CustomEventProgressBar) bar).getProgress() / (float) ((CustomEventProgressBar) bar).getMax();
        }
        float y = recyclerView.getTop() + row.getTop() + row.getHeight() * fraction - arrowOffset;
        liveArrow.dragWithinBounds(y, recyclerView.getTop() + recyclerView.getHeight());
    }
}
