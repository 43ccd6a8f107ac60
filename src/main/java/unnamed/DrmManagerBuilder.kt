package unnamed

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * Builds the Widevine session manager of a stream; its licence requests carry the headers of the
 * given strategy.
 */
object DrmManagerBuilder {
    @JvmStatic
    fun build(licenseUrl: String?, userAgent: String, strategy: RequestPropertiesStrategy): DrmSessionManager =
        DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(LicenseMediaDrmCallback(licenseUrl, DefaultHttpDataSource.Factory().setUserAgent(userAgent), strategy))
}
