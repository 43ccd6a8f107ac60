/*
 * Supplies a ViewPager2 with up to three library tabs, favorites, downloads and reminders, in that
 * fixed order. The companion recomputes each tab's index from NavigationChecker and the download
 * feature flags on every read, so hiding an earlier tab moves the later ones down. createFragment
 * matches the requested position against those indexes.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.uc.android.model.TabItem
import com.uc.android.model.navigation.NavigationType

class NavigationPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val tabItemList: List<TabItem>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = tabItemList.size

    /**
     * Reminders is checked first. A hidden tab's index is -1, which no adapter position equals.
     * Any position that matches none of the three indexes falls through to reminders.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            remindersPosition -> MyLibraryRemindersFragment()
            favoritesPosition -> FavoritesFragment()
            downloadsPosition -> DownloadsFragment()
            else -> MyLibraryRemindersFragment() // fallback
        }
    }

    companion object {

        /**
         * Counts each tab for which NavigationChecker.isTypeAbsentEverywhere returns false; downloads also
         * needs one of its two feature flags. With all three shown, favorites is 0, downloads 1
         * and reminders 2.
         */
        val tabCount: Int
            get() {
                var count = 0
                if (isDownloadsVisible) {
                    count++
                }
                if (!NavigationChecker.isTypeAbsentEverywhere(NavigationType.FAVORITES)) {
                    count++
                }
                if (!NavigationChecker.isTypeAbsentEverywhere(NavigationType.REMINDERS)) {
                    count++
                }
                return count
            }

        @JvmStatic
        val isDownloadsVisible: Boolean
            get() = ((SettingsFlags
                .isFeatureEnabled("devDownloadToGo") || FeatureToggles().isEnabled(
                "download_to_go")) && !NavigationChecker.isTypeAbsentEverywhere(
                NavigationType.DOWNLOADS))

        @JvmStatic
        val favoritesPosition: Int
            get() = if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.FAVORITES)) POSITION_NOT_VISIBLE else 0

        /**
         * Downloads sits right after favorites, so with favorites hidden and downloads visible it
         * takes index 0.
         */
        @JvmStatic
        val downloadsPosition: Int
            get() = if (isDownloadsVisible) (if (NavigationChecker.isTypeAbsentEverywhere(
                    NavigationType.FAVORITES
                )
            ) 0 else 1) else POSITION_NOT_VISIBLE

        /**
         * Reminders is always last, so its index is tabCount minus one; with only favorites and
         * reminders shown that gives 1.
         */
        @JvmStatic
        val remindersPosition: Int
            get() = if (NavigationChecker.isTypeAbsentEverywhere(NavigationType.REMINDERS)) POSITION_NOT_VISIBLE else tabCount - 1

        const val POSITION_NOT_VISIBLE: Int = -1
    }
}
