package unnamed

import android.os.Build

/**
 * DRM systems the app asks licences for, with the client description sent to the licence server.
 */
enum class DrmType(val deviceType: String, val drmClientType: String, val drmClientVersion: String) {
    WIDEVINE("Android", "Widevine", Build.VERSION.RELEASE ?: "")
}
