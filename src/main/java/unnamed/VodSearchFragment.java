/*
 * Shows on-demand search results as a grid of title cards. onCreate sets passiveMode, and
 * onCreateView reads it, so onCreate must run first. onCreateView builds the adapter over the
 * shared items list and finds the no-results, passive-mode and progress views, which onSearch
 * later toggles. onSearch replaces the contents of that list with the service's result, and a card
 * tap calls openVodDetail with the card's index into the same list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.Item;
import com.uc.android.model.vod.VodParam;
import com.uc.android.vod.OnDemandActivity;
import com.ug.eon.android.R;

import java.util.ArrayList;

/**
 * The on-demand page of the global search (only with the global VOD option): VOD titles matching
 * the query, as a grid of title cards. A tap opens the title's details.
 */
public class VodSearchFragment extends CallbackHub {

    /**
     * Filled in place by onSearch; openVodDetail indexes into it, so tap positions follow the
     * order onSearch last received.
     */
    public final ArrayList<Item> items = new ArrayList<>();
    public VodTitleAdapter adapter;

    public static VodSearchFragment newInstance() {
        return new VodSearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passiveMode = ProfileStorage.isPassiveMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchFragmentBinding binding = (SearchFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.search_fragment, container, false);
        binding.setTheme(ThemeHelper.INSTANCE);
        binding.setAccessPolicy(new GuideViewModel());
        View view = binding.getRoot();

        RecyclerView rv = view.findViewById(R.id.recycler_view_tv_global_search);
        adapter = new VodTitleAdapter(this::openVodDetail);
        adapter.setItems(items, 0L);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), CardSizing.INSTANCE.getSpanCountMedium()));
        rv.setAdapter(adapter);

        noResultsLayout = view.findViewById(R.id.search_no_results);
        passiveModeLayout = view.findViewById(R.id.passive_mode_layout_search);
        loadingProgress = view.findViewById(R.id.loading_progress);
        // In passive mode the no-results and progress views are hidden, so only the passive-mode
        // layout shows.
        if (passiveMode) {
            noResultsLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            passiveModeLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onSearch(String text, String sortType) {
        // When the fragment is not active, nothing is shown and the items stay as they were.
        if (!FragmentUtils.isActive(this)) {
            return;
        }
        loadingProgress.setVisibility(View.VISIBLE);
        noResultsLayout.setVisibility(View.GONE);
        UcApplication.getInstance().getEventBus().getServices().infoService().searchItems(text, new ResultCallback<ArrayList<Item>>() {
            @Override
            public void onSuccess(ArrayList<Item> result) {
                // Clearing before adding replaces the results instead of appending. An empty
                // result shows the no-results layout: 0 items gives VISIBLE, 3 items gives GONE.
                items.clear();
                items.addAll(result);
                adapter.notifyDataSetChanged();
                loadingProgress.setVisibility(View.GONE);
                noResultsLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(ApiError error) {
                // On error the earlier items stay in the grid while the no-results layout is
                // shown.
                loadingProgress.setVisibility(View.GONE);
                noResultsLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void openVodDetail(int index) {
        // Ignores a tap whose index no longer maps to a row, and a tap while the fragment has no
        // activity to start the details from.
        if (getActivity() == null || index < 0 || index >= items.size()) {
            return;
        }
        Intent intent = OnDemandActivity.createIntentForAssetId(getActivity(), new VodParam.AssetId(items.get(index).getId()));
        startActivity(intent);
    }
}
