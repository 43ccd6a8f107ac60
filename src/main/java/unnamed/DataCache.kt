package unnamed

import android.content.Context

/**
 * UcApplication.cacheManager: applies the consent choices of the analytics vendors (from the
 * consent SDK) to the app's tracking. AnalyticsConsent does this for the Facebook, Flurry and
 * Firebase SDKs, which are not in this build (Analytics only logs), so the choices are recorded
 * in the log.
 */
class DataCache(private val context: Context) {

    fun updateVendors(vendors: List<VendorList.Vendor>) {
        for (vendor in vendors) {
            Logger4.debug("DataCache", "consent " + vendor.id + ": " + vendor.isAccepted())
        }
    }
}
