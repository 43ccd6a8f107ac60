package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.uc.android.model.eventbus.EventBusEnterPassiveMode;
import com.uc.android.model.guide.BasicTvChannelEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the pages of the global search. GlobalSearchFragment hands every query to search();
 * a page whose view exists runs it in onSearch. The layouts for "no results", passive mode and
 * loading are looked up by the pages themselves.
 */
public abstract class CallbackHub extends Fragment {

    /** Implemented by the activity that hosts the search: opens the details of a found event. */
    public interface EventClickListener {
        void onEventSelected2(BasicTvChannelEvent event);
    }

    public boolean passiveMode;
    public ConstraintLayout noResultsLayout;
    public ConstraintLayout passiveModeLayout;
    public ProgressBar loadingProgress;

    public void search(String text, String sortType) {
        View view = getView();
        if (view != null && !passiveMode) {
            onSearch(text, sortType);
        }
    }

    public abstract void onSearch(String text, String sortType);

    /** Pages register on the event bus; entering passive mode swaps the results for the passive layout. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassiveModeChanged(EventBusEnterPassiveMode event) {
        passiveMode = event.isInPassiveMode();
        if (passiveMode && passiveModeLayout != null) {
            passiveModeLayout.setVisibility(View.VISIBLE);
            if (noResultsLayout != null) {
                noResultsLayout.setVisibility(View.GONE);
            }
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
