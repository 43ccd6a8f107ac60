/*
 * Feature-gate callback that calls AamManager.enable() only when the reported result is true;
 * false does nothing.
 */
package unnamed

object AamCallback : FeatureGate.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            AamManager.enable()
        }
    }
}
