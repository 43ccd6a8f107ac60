/*
 * A list fragment that copies its RecyclerView's scrolling onto sibling fragments. When created
 * with isNow true, it also runs a repeating task on the main looper while it is resumed.
 * newInstance stores the flag in the arguments, and onCreate reads it back. The scroll listener is
 * attached in onCreateView and removed in onDestroyView, and onResume and onPause start and stop
 * the repeat. setOtherFragments must be given the siblings before scroll copying can reach them.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EventListFragment extends BaseFragment2 {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String IS_NOW_KEY = "is_now";
    private static final long REFRESH_DELAY_MS = 2000L;

    // Reposts itself on the UI thread every REFRESH_DELAY_MS while a handler is set.
    public final Runnable syncRunnable = new Runnable() {

        private void repost() {
            // stopSync clears handler, so a run that arrives after stopping does not post again.
            if (EventListFragment.this.handler != null) {
                EventListFragment.this.handler.postDelayed(this, REFRESH_DELAY_MS);
            }
        }

        @Override
        public void run() {
            // getActivity returns null once the fragment is detached, and in that case the chain
            // ends without another post.
            Activity activity = EventListFragment.this.getActivity();
            if (activity != null) {
                activity.runOnUiThread(this::repost);
            }
        }
    };

    public boolean isNow;
    public Handler handler;
    /**
     * Filled by setOtherFragments; it never contains this fragment itself.
     */
    public final List<EventListFragment> otherFragments = new ArrayList<>();

    public static EventListFragment newInstance(boolean isNow) {
        EventListFragment fragment = new EventListFragment();

        Bundle args = new Bundle();
        args.putBoolean(IS_NOW_KEY, isNow);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built directly instead of through
        // newInstance, isNow stays false and the sync never runs.
        if (this.getArguments() != null) {
            this.isNow = this.getArguments().getBoolean(IS_NOW_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the removal in onDestroyView, so the listener is not left on a destroyed
        // view.
        this.getRecyclerView().addOnScrollListener(this.scrollListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        this.getRecyclerView().removeOnScrollListener(this.scrollListener);
        super.onDestroyView();
    }

    @Override
    public void onBackClick() {
        // Back is handled by the hosting NowOnTvActivity.
    }

    @Override
    public void onPause() {
        super.onPause();
        this.stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.startSync();
    }

    public void setOtherFragments(EventListFragment[] fragments) {
        this.otherFragments.clear();

        for (EventListFragment fragment: fragments) {
            // Skipping itself keeps a scroll from being applied back to the list that produced it.
            if (fragment != this) {
                this.otherFragments.add(fragment);
            }
        }
    }

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            this.scrollOthers(dx, dy);
        }

        // The other lists' listeners are detached while scrolling them so the scroll is not echoed back.
        public final void scrollOthers(int dx, int dy) {
            for (EventListFragment fragment: EventListFragment.this.otherFragments) {
                fragment.getRecyclerView().removeOnScrollListener(fragment.scrollListener);
                fragment.getRecyclerView().scrollBy(dx, dy);
                fragment.getRecyclerView().addOnScrollListener(fragment.scrollListener);
            }
        }
    };

    public final void startSync() {
        // For isNow false, no handler is ever created, so both startSync and stopSync do nothing.
        if (!this.isNow) {
            return;
        }
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // Runs the first tick directly, and that tick posts the next one REFRESH_DELAY_MS (2000
        // ms) later.
        this.syncRunnable.run();
    }
    public final void stopSync() {
        if (!this.isNow) {
            return;
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.syncRunnable);
        }
        // Clearing the handler also makes a run that is already queued skip its repost.
        this.handler = null;
    }
}
