package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Finds the fragment a ViewPager2 FragmentStateAdapter shows at a position: the adapter adds each
 * page under the tag "f" + its item id.
 */
public class PagerFragments {
    public static Fragment findPagerFragment(ViewPager2 pager, FragmentManager fragmentManager, int position) {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        return fragmentManager.findFragmentByTag("f" + adapter.getItemId(position));
    }
}
