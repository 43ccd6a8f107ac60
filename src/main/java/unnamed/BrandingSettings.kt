package unnamed

/**
 * Applies the brand chosen at sign-in: the API endpoints are rebuilt from the brand's CDN.
 */
object BrandingSettings {

    @JvmStatic
    fun loadBranding() {
        BrokerEnvironment.clearInstance()
    }
}
