package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the player's EPG strip: when scrolling stops, the card closest to the middle
 * of the strip becomes the focused one.
 */
public class ReminderItemListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getAdapter() instanceof EventListAdapter)) {
            return;
        }
        int center = recyclerView.getWidth() / 2;
        int bestPosition = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestPosition = recyclerView.getChildAdapterPosition(child);
            }
        }
        if (bestPosition != RecyclerView.NO_POSITION) {
            ((EventListAdapter) recyclerView.getAdapter()).focusItem(bestPosition);
        }
    }
}
