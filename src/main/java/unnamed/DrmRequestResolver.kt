package unnamed

import com.uc.android.model.user.ServiceProvider

/**
 * Picks the licence server URL of a stream: the one given with the stream, else the service
 * provider's Widevine licence server.
 */
object DrmRequestResolver {
    fun resolve(drmConfig: String?, serviceProvider: ServiceProvider?): String? =
        drmConfig?.takeIf { it.isNotBlank() } ?: serviceProvider?.licenseServerUrlWidewine
}
