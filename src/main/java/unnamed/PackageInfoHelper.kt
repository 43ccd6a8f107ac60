package unnamed

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

/**
 * Version data of an installed package.
 */
object PackageInfoHelper {

    @JvmStatic
    fun getVersionCode(packageInfo: PackageInfo): Long = PackageInfoCompat.getLongVersionCode(packageInfo)
}
