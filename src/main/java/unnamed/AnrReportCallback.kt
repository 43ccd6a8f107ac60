/*
 * Starts ANR reporting when its feature is switched on; switching it off does nothing.
 */
package unnamed

internal object AnrReportCallback : ReportFeatures.Callback {

    override fun onChanged(featureEnabled: Boolean) {
        when {
            featureEnabled -> AnrReporter.start()
        }
    }
}
