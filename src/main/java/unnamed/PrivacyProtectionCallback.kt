/*
 * Feature-gate callback that calls PrivacyProtectionManager.enable() only when the reported result
 * is true.
 */
package unnamed

object PrivacyProtectionCallback : FeatureGate.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            PrivacyProtectionManager.enable()
        }
    }
}
