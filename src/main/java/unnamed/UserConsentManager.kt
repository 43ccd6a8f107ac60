package unnamed

import android.app.Activity
import android.content.Context
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.uc.android.model.userconsent.UserConsentData

/**
 * The user's consent (OneTrust): initialized with the household's consent data, asks for consent
 * and tells which analytics vendors were accepted.
 */
class UserConsentManager(context: Context, private val analyticsConsent: AnalyticsConsent) {
    private val sdk = OTPublishersHeadlessSDK(context)
    private var consentData: UserConsentData? = null
    private var qa = false
    private var initialized = false

    /** Whether consent applies (the server's feature flag "consent"): the start-up and login flows run the consent SDK only then. */
    fun hasConsent(): Boolean = SettingsFlags.isFeatureEnabled("consent")

    fun isEnabled(): Boolean = hasConsent()

    fun isInitialized(): Boolean = initialized

    /** Starts the SDK for the household; the QA flag selects the test domain. */
    fun initialize(data: UserConsentData, qa: Boolean, callback: OTCallback) {
        consentData = data
        this.qa = qa
        sdk.startSDK(STORAGE_LOCATION, domainId(qa), null, data.jwt, object : OTCallback {
            override fun onSuccess(otSuccessResponse: OTResponse) {
                initialized = true
                callback.onSuccess(otSuccessResponse)
            }

            override fun onFailure(otErrorResponse: OTResponse) {
                callback.onFailure(otErrorResponse)
            }
        })
    }

    /** Starts the SDK again with the last consent data (after a profile or language change). */
    fun reinitialize(callback: OTCallback) {
        val data = consentData
        if (data == null) {
            callback.onFailure(OTResponse("OneTrust", 400, "No consent data", null))
            return
        }
        initialize(data, qa, callback)
    }

    /** Shows the banner where a vendor was never answered; then the answers switch the vendors. */
    fun requestConsent(activity: Activity, onDone: Runnable) {
        val apply = Runnable {
            analyticsConsent.updateVendors(getVendors())
            onDone.run()
        }
        val vendors = VendorList.Vendor.values()
        if (vendors.any { sdk.getConsentStatusForGroupId(it.id) == -1 }) {
            sdk.showBanner(activity, vendors.map { it.id }, apply)
        } else {
            apply.run()
        }
    }

    fun getVendors(): List<VendorList.Vendor> = VendorList.Vendor.values().onEach {
        it.setAccepted(sdk.getConsentStatusForGroupId(it.id) == 1)
    }.toList()

    /** Forgets the consent data and the stored consent (e.g. on logout). */
    fun clear() {
        sdk.clearOTSDKData()
        consentData = null
        initialized = false
    }

    private fun domainId(qa: Boolean) = if (qa) "$DOMAIN_ID-test" else DOMAIN_ID

    private companion object {
        const val STORAGE_LOCATION = "cdn.cookielaw.org"
        const val DOMAIN_ID = "eon-android"
    }
}
