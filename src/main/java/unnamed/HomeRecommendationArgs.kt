/*
 * Rebuilds the recommendation screen's title and stripe category from a navigation Bundle into a
 * value object.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of home_nav_graph's recommendationFragment, as HomeFragmentDirections puts them. */
data class HomeRecommendationArgs(val title: String, val type: StripeCategory) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeRecommendationArgs {
            // Set before getSerializable so the StripeCategory class resolves when the Bundle is
            // read.
            bundle.classLoader = HomeRecommendationArgs::class.java.classLoader
            // A missing title throws at !!, and a missing or mismatched type fails the cast.
            @Suppress("DEPRECATION")
            return HomeRecommendationArgs(bundle.getString("title")!!, bundle.getSerializable("type") as StripeCategory)
        }
    }
}
