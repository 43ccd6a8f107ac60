/*
 * Applies each vendor's consent choice to the analytics SDKs in use. applyVendorMap, or
 * updateVendors which only forwards to it, reads each vendor's isAccepted() and calls one private
 * updater that turns that SDK's collection on or off. When Flurry is declined, its consent object
 * is built from isGdprApplies and getTcConsent, which read IAB TCF values from EonDataController's
 * default store and from the default shared preferences. ContentWise consent is sent through the
 * application's event bus, with a callback that only logs.
 */
package unnamed

import android.util.Log

import android.preference.PreferenceManager
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryConsent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance

import java.util.HashMap

class AnalyticsConsent(private val context: UcApplication) {

    /**
     * Vendors are handled in list order, and any vendor other than these four is ignored. A vendor
     * listed twice is applied twice, so its last entry wins.
     */
    fun applyVendorMap(vendorMap: List<VendorList.Vendor>) {
        for (vendor in vendorMap) {
            when (vendor) {
                VendorList.Vendor.FACEBOOK -> updateFacebook(vendor.isAccepted())
                VendorList.Vendor.YAHOO -> updateFlurry(vendor.isAccepted())
                VendorList.Vendor.GOOGLE -> updateFirebase(vendor.isAccepted())
                VendorList.Vendor.CONTENT_WISE -> updateContentWise(vendor.isAccepted())
                else -> {}
            }
        }
    }

    private fun updateContentWise(i: Boolean) {
        Logger4.debug("UpdateContentWise: $i")
        val contentWiseSDK = UcApplication.getInstance().downloadManager
        // Consent is sent only when downloadManager reports enabled; otherwise the choice is
        // dropped.
        if (contentWiseSDK.isEnabled()) {
            context.eventBus.updateVendorConsents(mapOf(VendorList.Vendor.CONTENT_WISE.id to i), ContentWiseCallback())
        }
    }

    private fun updateFacebook(i: Boolean) {
        Logger4.debug("UpdateFacebook: $i")
        FacebookSettings.setAutoInitEnabled(i)
        FacebookSettings.setAutoLogEnabled(i)
        FacebookSettings.setIdCollectionEnabled(i)

        // Declining only clears the three flags above; nothing else is shut down.
        if (i) {
            FacebookSettings.initialize()
            AnalyticsClient.initialize(context)
        }
    }

    private fun updateFirebase(i: Boolean) {
        Logger4.debug("UpdateFirebase: $i")
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(i)
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(i)
    }

    private fun updateFlurry(i: Boolean) {
        Logger4.debug("UpdateFlurry: $i")
        if(i) {
            FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10)
                .withLogLevel(Log.VERBOSE)
                .build(
                    context,
                    "YOUR_FLURRY_API_KEY"
                )
        } else {
            // Declining opts out of data sale and passes the GDPR flag and the TC string.
            FlurryAgent.setDataSaleOptOut(true)
            FlurryAgent.updateFlurryConsent(FlurryConsent(isGdprApplies(), getTcConsent()))
        }
    }

    private class ContentWiseCallback : ResultCallback2<Boolean>() {
        override fun onLoaded(model: Boolean) {
            onContentWiseSuccess(model)
        }

        override fun onNonFatalError(error: ApiError) {
            Logger4.debug("Content wise update error")
        }

        fun onContentWiseSuccess(aBoolean: Boolean) {
            Logger4.debug("Content wise update success")
        }
    }

    fun updateVendors(vendorMap: List<VendorList.Vendor>) {
        applyVendorMap(vendorMap)
    }

    fun isGdprApplies(): Boolean {
        // True only when the stored int is exactly 1; a missing value counts as 0.
        return EonDataController.getDefaultStore().getInt("IABTCF_gdprApplies", 0) == 1
    }

    fun getTcConsent(): HashMap<String, String> {
        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val tc = HashMap<String, String>()
        tc["iab"] = preferences.getString("IABTCF_TCString", "")!!
        return tc
    }

    companion object
}
