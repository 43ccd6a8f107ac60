/*
 * Shows a grid of VOD titles, built in code as a RecyclerView. The host activity supplies the
 * filters and receives picks through CatalogueListener. Pages are fetched from the VOD repository
 * using the host's filters plus the current sort. requestedPages stops the same page from being
 * fetched twice, and loadGeneration drops responses that arrive after a reload. Watch-progress
 * events are passed to the adapter only while the fragment is started.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.SortDirection;
import com.uc.android.model.SortType;
import com.uc.android.model.api.Item;
import com.uc.android.model.vod.VodAssets;
import com.uc.android.model.vod.VodPopupWindowType;
import com.ug.eon.android.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The on-demand title grid for the host's active filters: loads 100 titles a page as the grid
 * reaches them, sorts by date added or A-Z, and reports a picked title to the host.
 */
public class CatalogueFragment extends Fragment implements VodAdapter.VodAdapterListener {
    /**
     * Argument keys written by newInstance and read back in onCreateView; the arguments must be
     * present, or requireArguments throws.
     */
    private static final String ARG_PRESELECT_ID = "preselectVodId";
    private static final String ARG_LEFT_PANE = "leftPane";
    private static final int PAGE_SIZE = 100;

    public interface CatalogueListener {
        EnumMap<VodPopupWindowType, String> getActiveFilters();

        void onCatalogueTitleSelected(long titleId);
    }

    private CatalogueListener listener;
    private VodAdapter adapter;
    /**
     * Page indexes already requested for the current generation. Set.add returning false is the
     * duplicate check, and a failed request removes its page again.
     */
    private final Set<Integer> requestedPages = new HashSet<>();
    /**
     * Incremented on every reload; a callback applies its page only if the generation it captured
     * still matches.
     */
    private int loadGeneration;
    /**
     * Starts as date added; onSortClicked flips it and triggers a reload.
     */
    private SortType sortType = SortType.DATE_ADDED;

    public static CatalogueFragment newInstance(long preselectVodId, boolean leftPane) {
        Bundle args = new Bundle();
        args.putLong(ARG_PRESELECT_ID, preselectVodId);
        args.putBoolean(ARG_LEFT_PANE, leftPane);
        CatalogueFragment fragment = new CatalogueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and loadPage returns
        // at once, so the grid never loads.
        if (context instanceof CatalogueListener) {
            listener = (CatalogueListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean leftPane = requireArguments().getBoolean(ARG_LEFT_PANE);
        // In the left pane a picked title stays marked, since its details show beside the grid.
        adapter = new VodAdapter(this, requireArguments().getLong(ARG_PRESELECT_ID), leftPane);
        adapter.setShowHeader(!leftPane);

        // Outside the left pane there is one column per 120dp, with at least two: 600dp gives 5
        // columns, and 200dp gives 1, which is raised to 2.
        int spanCount = leftPane ? 2 : Math.max(2, getResources().getConfiguration().screenWidthDp / 120);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header row spans the full width; every title card takes one column.
                return adapter.isHeaderPosition(position) ? spanCount : 1;
            }
        });
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The grid opens over the landing page, which must not show through between its cards.
        recyclerView.setBackgroundColor(ThemeHelper.INSTANCE.getColor(R.string.backgroundPage));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's fields outlive its view, so a recreated view starts from an empty request
        // set and a new generation, and responses meant for the old view are dropped.
        requestedPages.clear();
        loadGeneration++;
        // Only the first page is requested here; later pages come through onItemClicked as the
        // grid reaches them.
        loadPage(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so progress updates sent while the fragment
        // is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchProgressUpdate(WatchProgressUpdate update) {
        adapter.updateWatchProgress(update);
    }

    public List<Item> getItems() {
        List<Item> items = new ArrayList<>();
        if (adapter != null) {
            // Null entries are skipped, and the result is a new list, so callers cannot change the
            // adapter's contents.
            for (Item item : adapter.getItemList()) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Reloads the titles for the host's current filters; the marked title is kept only when asked.
     */
    public void resetSelection(boolean keepSelection) {
        // Before onCreateView there is no adapter and nothing to reload.
        if (adapter == null) {
            return;
        }
        if (!keepSelection) {
            adapter.clearSelection();
        }
        // Clearing the request set and bumping the generation before clearing the items means a
        // response still in flight for the old filters or sort is ignored.
        requestedPages.clear();
        loadGeneration++;
        adapter.clearItems();
        loadPage(0);
    }

    public void selectTitle(long id) {
        if (adapter != null) {
            adapter.toggleSelection(id);
        }
    }

    /** The adapter asks for a title slot that is not loaded yet: load its page. */
    @Override
    public void onItemClicked(int position) {
        // Slot to page: position 250 / 100 gives page 2, which holds titles 200–299. Further taps
        // in the same page are ignored by requestedPages.
        loadPage(position / PAGE_SIZE);
    }

    @Override
    public void onItemSelected(long id) {
        if (listener != null) {
            listener.onCatalogueTitleSelected(id);
        }
    }

    /** Switches between the newest first and A-Z, and reloads. */
    @Override
    public void onSortClicked() {
        // Any sort other than AZ switches to AZ; AZ switches back to date added.
        sortType = sortType == SortType.AZ ? SortType.DATE_ADDED : SortType.AZ;
        adapter.setSortOrder(StringResources.getString(sortType == SortType.AZ
                ? "dropdown_sort_vod_az" : "dropdown_sort_vod_recent"), sortType);
        // true keeps the marked title while the grid reloads in the new order.
        resetSelection(true);
    }

    private void loadPage(int page) {
        // The listener check comes first, so without a host the page is not recorded and can still
        // be requested later.
        if (listener == null || !requestedPages.add(page)) {
            return;
        }
        // The host's filters are copied into a fresh map, so adding the sort does not change the
        // host's map. A VOD_SORT the host already set is overwritten.
        EnumMap<VodPopupWindowType, String> filters = new EnumMap<>(VodPopupWindowType.class);
        filters.putAll(listener.getActiveFilters());
        filters.put(VodPopupWindowType.VOD_SORT, sortType.getSortName());
        // A-Z is ascending; date added is descending, newest first.
        SortDirection direction = sortType == SortType.AZ ? SortDirection.ASC : SortDirection.DESC;
        // Captured per request, because loadGeneration may change before the callback runs.
        final int generation = loadGeneration;
        UcApplication.getInstance().getEventBus().getVodRepository().fetchAssetsSorted(filters, page, PAGE_SIZE,
                direction, new ResultCallback2<VodAssets>() {
                    @Override
                    public void onSuccess(VodAssets result) {
                        // Drops the page if the fragment was removed, its adapter is gone, or a
                        // reload happened since the request.
                        if (adapter == null || !isAdded() || generation != loadGeneration) {
                            return;
                        }
                        // The total is cast from long to int and lets the adapter size the grid
                        // beyond the pages loaded so far.
                        adapter.setItems(page, result.getContent(), (int) result.getTotalElements());
                    }

                    @Override
                    public void onError(@NonNull ApiError apiError) {
                        // The page may be asked for again when the grid reaches it.
                        if (generation == loadGeneration) {
                            // Only the current generation's record is removed; after a reload the
                            // set belongs to the new generation, which may already have requested
                            // this page number.
                            requestedPages.remove(page);
                        }
                        Logger4.error("VOD titles page " + page + ": " + apiError.getMessage());
                    }
                });
    }
}
