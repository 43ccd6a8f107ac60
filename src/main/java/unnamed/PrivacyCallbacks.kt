/*
 * After app settings are fetched, checks five privacy features through FeatureGate. Each feature
 * has its own callback object, which enables the matching manager when that feature is on.
 */
package unnamed

object PrivacyCallbacks {
    @JvmStatic
    fun register() {
        // Skips registration while CrashShield reports this class as crashing; a throwable from
        // starting the fetch goes to CrashShield.
        if (CrashShield.isCrashing(PrivacyCallbacks::class.java)) return

        try {
            AppSettingsManager.fetchSettingsAsync(object : AppSettingsManager.Callback {
                // A failed settings fetch runs no feature check.
                override fun onError() {}
                override fun onSuccess(settings: AppSettings?) {
                    FeatureGate.checkFeature(FeatureGate.Feature.AAM, AamCallback)
                    FeatureGate.checkFeature(FeatureGate.Feature.RestrictiveDataFiltering, RestrictiveDataFilteringCallback)
                    FeatureGate.checkFeature(FeatureGate.Feature.PrivacyProtection, PrivacyProtectionCallback)
                    FeatureGate.checkFeature(FeatureGate.Feature.EventDeactivation, EventDeactivationCallback)
                    FeatureGate.checkFeature(FeatureGate.Feature.IapLogging, IapLoggingCallback)
                }
            })
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, PrivacyCallbacks::class.java)
        }
    }
}
