/*
 * Takes the favourites as a list in the arguments and shows them in a grid built in code.
 * newInstance() packs the list, and onCreateView() unpacks it and fills the adapter. Selecting a
 * title opens its details through the child fragment manager, and close() pops that manager's back
 * stack.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.model.api.Item;
import com.uc.android.model.navigation.NavigationType;

import java.util.ArrayList;
import java.util.List;

/**
 * All on-demand favourites of the library in a grid; a picked title opens its details above the
 * grid.
 */
public class SeeAllFavoritesFragment extends Fragment implements VodAdapter.VodAdapterListener {
    private static final String ARG_ITEMS = "passedFavoritesList";

    private List<Item> items = new ArrayList<>();

    public static SeeAllFavoritesFragment newInstance(List<Item> items) {
        SeeAllFavoritesFragment fragment = new SeeAllFavoritesFragment();
        Bundle args = new Bundle();
        // The list is copied because putParcelableArrayList takes an ArrayList.
        args.putParcelableArrayList(ARG_ITEMS, new ArrayList<>(items));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the key is absent, items stays the empty list it started as.
        ArrayList<Item> passed = requireArguments().getParcelableArrayList(ARG_ITEMS);
        if (passed != null) {
            items = passed;
        }
        VodAdapter adapter = new VodAdapter(this, -1, true);
        adapter.setShowHeader(false);
        adapter.setItems(0, items, items.size());
        // There is about one column per 120 dp, with at least 2. For example, 360 dp gives 3
        // columns, and 200 dp gives 1, which is raised to 2.
        int spanCount = Math.max(2, getResources().getConfiguration().screenWidthDp / 120);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header position spans the whole row, and every other item takes one cell.
                return adapter.isHeaderPosition(position) ? spanCount : 1;
            }
        });
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Closes the title details opened from this list, if any. */
    public void close() {
        // isAdded() is checked first because getChildFragmentManager() throws when the fragment is
        // not attached.
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public void onItemClicked(int position) {
        // Every favourite is loaded up front, so there is no page to load.
    }

    @Override
    public void onItemSelected(long id) {
        // The item list is passed along with the chosen id.
        new ActivityHelper(requireActivity()).showItemDetails(id, getChildFragmentManager(),
                NavigationType.LIBRARY.getType(), items);
    }

    @Override
    public void onSortClicked() {
        // The favourites have a fixed A-Z order and no sort header.
    }
}
