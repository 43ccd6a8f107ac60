/*
 * Feature-gate callback that calls RestrictiveDataManager.enable() only when the reported result
 * is true.
 */
package unnamed

object RestrictiveDataFilteringCallback : FeatureGate.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            RestrictiveDataManager.enable()
        }
    }
}
