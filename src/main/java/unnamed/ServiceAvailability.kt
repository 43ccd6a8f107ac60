package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.UUID

/**
 * Which store services (Google Play services, Huawei Mobile Services) and DRM systems the device has.
 */
object ServiceAvailability {
    /** Huawei's WisePlay DRM. */
    @JvmField
    val wiseplayUuid: UUID = UUID.fromString("3d5e6d35-9b9a-41e8-b843-dd3c6e72c42c")

    @JvmField
    val widevineUuid: UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")

    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /** HMS Core is installed. */
    @JvmStatic
    fun isHuaweiServicesAvailable(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.huawei.hwid", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
