package unnamed;

import com.uc.android.model.SortType;
import com.uc.android.model.filter.BasicSortFilterItem;
import com.uc.android.model.filter.SortGroup;

import java.util.ArrayList;

/**
 * Sort options of a screen and the selected one. Item ids are SortType ordinals, so a picked id
 * maps back with SortType.create(id). The first option is selected at start.
 */
public class SortController {

    private final ArrayList<BasicSortFilterItem> items = new ArrayList<>();
    private BasicSortFilterItem selectedSort;

    public SortController(SortGroup group) {
        if (group == SortGroup.VOD_SORT) {
            add("dropdown_sort_vod_az", SortType.AZ);
            add("dropdown_sort_vod_recent", SortType.DATE_ADDED);
        } else {
            add("guide_nowtv_sort_recommended", SortType.RECOMMENDED);
            add("guide_nowtv_sort_az", SortType.AZ);
            add("guide_nowtv_sort_position", SortType.POSITION);
        }
        selectedSort = items.get(0);
    }

    private void add(String titleKey, SortType sortType) {
        items.add(new BasicSortFilterItem(StringResources.getString(titleKey), sortType.ordinal()));
    }

    public ArrayList<BasicSortFilterItem> getFilterItems() {
        return items;
    }

    /**
     * Id of the selected option, the one the sort popup highlights.
     */
    public int getSortOptions() {
        return selectedSort.getId();
    }

    public void selectSort(int id) {
        for (BasicSortFilterItem item : items) {
            if (item.getId() == id) {
                selectedSort = item;
                return;
            }
        }
    }

    public BasicSortFilterItem getSelectedSort() {
        return selectedSort;
    }
}
