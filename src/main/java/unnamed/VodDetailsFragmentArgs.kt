package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the VOD details screen (fragmentVodDetails of vod_nav_graph and
 * home_nav_graph): the asset to show (0 = none given).
 */
data class VodDetailsFragmentArgs(val assetId: Long = 0L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VodDetailsFragmentArgs = VodDetailsFragmentArgs(bundle.getLong("assetId", 0L))
    }
}
