/*
 * Fragment that searches TV channel events and switches between a result list, a no-results view,
 * a loading spinner and a passive-mode view. onCreate makes channelEvents and registers with
 * EventBus; onCreateView hands that same list to ChannelEventsAdapter, so each search refills it
 * in place and notifies the adapter. onSearch queries only with three or more characters and
 * otherwise clears the results. The click listener comes from the host in onAttach and is dropped
 * in onDetach.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import androidx.databinding.DataBindingUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.guide.BasicTvChannelEvent;
import com.ug.eon.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TvChannelSearchFragment extends CallbackHub {
    public List<BasicTvChannelEvent> channelEvents;
    public ChannelEventsAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement EventClickListener, or this cast throws
        // ClassCastException.
        callbacks = (CallbackHub.EventClickListener) context;
    }

    public CallbackHub.EventClickListener callbacks;

    public static TvChannelSearchFragment newInstance() {
        return new TvChannelSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelEvents = new ArrayList<>();
        // Passive mode is read once, at creation.
        passiveMode = ProfileStorage.isPassiveMode();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchFragmentBinding binding = (SearchFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.search_fragment, container, false);
        binding.setTheme(ThemeHelper.INSTANCE);
        binding.setAccessPolicy(new GuideViewModel());
        View view = binding.getRoot();

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.recycler_view_tv_global_search);

        adapter = new ChannelEventsAdapter(getActivity(), callbacks, channelEvents);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        noResultsLayout = (ConstraintLayout) view.findViewById(R.id.search_no_results);
        passiveModeLayout = (ConstraintLayout) view.findViewById(R.id.passive_mode_layout_search);
        loadingProgress = (ProgressBar) view.findViewById(R.id.loading_progress);

        // Passive mode starts with only the passive-mode view shown.
        if (passiveMode) {
            noResultsLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            passiveModeLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onSearch(String text, String language) {
        // E.g. "ab" clears the list and shows no results, while "abc" searches with type TIME;
        // adapter and views come from onCreateView, so this needs the view created.
        if (text.length() >= 3) {
            searchChannelEvents(text, "TIME");
        } else {
            channelEvents.clear();
            adapter.notifyDataSetChanged();
            noResultsLayout.setVisibility(View.VISIBLE);
        }
    }

    public void searchChannelEvents(String text, String type) {
        if (!FragmentUtils.isActive(this)) {
            return;
        }
        // Views exist only after onCreateView, hence the null checks.
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
        if (noResultsLayout != null) {
            noResultsLayout.setVisibility(View.GONE);
        }
        UcApplication.getInstance().getEventBus().searchEvents(text, type, new ResultCallback<ArrayList<BasicTvChannelEvent>>() {
            @Override
            public void onSuccess(ArrayList<BasicTvChannelEvent> events) {
                noResultsLayout.setVisibility(View.GONE);
                channelEvents.clear();
                // The returned list is reversed in place, so items show in the opposite order to
                // how they arrived.
                Collections.reverse(events);
                channelEvents.addAll(events);
                adapter.notifyDataSetChanged();
                loadingProgress.setVisibility(View.GONE);
                if (channelEvents.isEmpty()) {
                    noResultsLayout.setVisibility(View.VISIBLE);
                }
                // A successful search hides the passive-mode view even when passive mode is on.
                passiveModeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(ApiError error) {
                // On error the passive-mode view is shown in place of the results and spinner.
                passiveModeLayout.setVisibility(View.VISIBLE);
                noResultsLayout.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
            }
        });
    }
}
