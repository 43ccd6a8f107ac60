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
class UserConsentManager(context: Context) {
    private val sdk = OTPublishersHeadlessSDK(context)
    private var consentData: UserConsentData? = null
    private var qa = false
    private var initialized = false

    /** Whether the user has given consent (a consent group is stored): the start-up and login flows run the consent SDK only then. */
    fun isEnabled(): Boolean = VendorList.Vendor.values().any { sdk.getConsentStatusForGroupId(it.id) != -1 }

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

    /** Asks for consent where it was never given; the stand-in SDK has no banner, so it goes on at once. */
    fun requestConsent(activity: Activity, onDone: Runnable) {
        onDone.run()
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
