package unnamed

import com.uc.android.player.drm.conax.models.ClientInfo
import com.uc.android.player.drm.conax.models.ConaxData

/**
 * Helper class responsible for generate specific data objects used when DRM validation is needed.
 *
 * Once [setDeviceId] is called ability to create [ConaxData] is granted. Example creating [ConaxData]
 * required to work with Widevine server:
 * {@code
 *      DrmConfigBuilder.createBuilder()
 *          .create(DrmType.WIDEVINE)
 *          .setDeviceId(deviceId)
 *          .build()
 * }
 *
 * [build] returns null for DRM types other than Widevine.
 */
internal class DrmConfigBuilder private constructor(): DrmFactory, DrmTypeConfigurer, ConaxDataConfigurer  {

    /**
     * Both lateinit fields must be set before build(); reading drmType unset throws
     * UninitializedPropertyAccessException. deviceId is read only in the WIDEVINE branch.
     */
    private lateinit var drmType: DrmType
    private lateinit var deviceId: String
    private var token: String? = null
    private var version: String? = null

    /**
     * Every step changes this one instance and returns it, so a builder holds one configuration at
     * a time.
     */
    override fun create(drmType: DrmType): DrmTypeConfigurer {
        this.drmType = drmType
        return this
    }

    override fun setDeviceId(deviceId: String): ConaxDataConfigurer {
        this.deviceId = deviceId
        return this
    }

    override fun setToken(token: String?): ConaxDataConfigurer {
        this.token = token
        return this
    }

    /**
     * Any type other than WIDEVINE yields null. A null token is passed on as null, while a null
     * version becomes DEFAULT_VERSION.
     */
    override fun build(): ConaxData? = when(drmType) {
        DrmType.WIDEVINE -> ConaxData(
                version = version ?: DEFAULT_VERSION,
                cxAuthenticationDataToken = token,
                cxClientInfo = ClientInfo(
                        deviceType = drmType.deviceType,
                        drmClientType = drmType.drmClientType,
                        drmClientVersion = drmType.drmClientVersion,
                        cxDeviceId = deviceId)
        )
        else -> null
    }

    companion object {
        /**
         * Method used to create instance of the [DrmFactory]
         */
        fun createBuilder(): DrmFactory = DrmConfigBuilder()

        private const val DEFAULT_VERSION = "1.0.0"
    }
}
