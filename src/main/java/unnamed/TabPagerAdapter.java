package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.uc.android.model.TabItem;

import java.util.List;

/**
 * Pages of the Now on TV screen: one event list per tab (before, now, next); the middle tab is
 * the "now" list. Pages get the pager's "android:switcher" fragment tags.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<TabItem> tabItems;

    public TabPagerAdapter(FragmentManager fragmentManager, List<TabItem> tabItems) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabItems = tabItems;
    }

    @Override
    public Fragment getItem(int position) {
        return EventListFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).getTabText();
    }
}
