package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the VOD landing screen: the landing page to show (0 = none given).
 */
data class PageViewModel(val pageId: Long = 0L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageViewModel = PageViewModel(bundle.getLong("pageId", 0L))
    }
}
