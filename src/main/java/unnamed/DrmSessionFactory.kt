package unnamed

/**
 * Factory for creating DRM sessions based on feature flags.
 * This factory centralizes the logic for determining which DRM implementation to use.
 */
internal object DrmSessionFactory {

    /**
     * A single instance is shared by every session this factory creates.
     */
    internal val featureFlags = FeatureConfig()

    /**
     * Creates a DRM session based on feature flags.
     *
     * @param urlSource The media item source containing DRM information
     * @param deviceNumber The device number used for the DRM request
     * @param ucRestClient The REST client for API calls
     * @param cache The cache used by the PreAuth session
     * @return A DrmSession object
     */
    fun createDrmSession(
        urlSource: MediaItem,
        deviceNumber: String,
        ucRestClient: DataRepository,
        cache: ChannelManager
    ): RequestPropertiesStrategy {
        // The PreAuth path wins whenever either flag is on.
        return if (isPreAuthEnabled()) {
            // A missing channelId is sent as 0.
            val channelId = urlSource.channelId ?: 0L
            val drmPreAuthApiService = ucRestClient.getServices().drmEntitlementService()
            val drmClient = DrmPreAuthClient(drmPreAuthApiService)
            DrmPreAuthRequestPropertiesStrategy(
                channelId,
                drmClient,
                cache
            )
        } else {
            // The non-PreAuth path is always Widevine, keyed by the device number.
            val configurer = DrmConfigBuilder.createBuilder()
                .create(DrmType.WIDEVINE)
                .setDeviceId(deviceNumber)
            val drmHeaders = DrmHeaders.create(urlSource, deviceNumber)
            val ucDrmService = ucRestClient.getServices().drmService()
            ConaxRequestHeaders(configurer, drmHeaders, ucDrmService)
        }
    }

    /**
     * Checks if the PreAuth DRM feature is enabled.
     *
     * @return true if PreAuth is enabled, false otherwise
     */
    internal fun isPreAuthEnabled(): Boolean {
        // Short-circuits, so featureFlags is consulted only when the first flag is off.
        return SettingsFlags.isFeatureEnabled("drmPreAuthToken") ||
               featureFlags.isEnabled("DRM_PREAUTH")
    }
}
