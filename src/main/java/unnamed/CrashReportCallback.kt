/*
 * When crash reporting is enabled, starts the crash tracker first, then the shield launcher and
 * checks, and the thread-state check, each only if its own feature is also enabled; disabling does
 * nothing.
 */
package unnamed

internal object CrashReportCallback : ReportFeatures.Callback {

    override fun onChanged(featureEnabled: Boolean) {
        when {
            featureEnabled -> {
                CrashTracker.start()

                if (ReportFeatures.isEnabled(ReportFeatures.Feature.CrashShield)) {
                    ShieldLauncher.start()
                    ShieldChecks.start()
                }

                if (ReportFeatures.isEnabled(ReportFeatures.Feature.ThreadCheck)) {
                    AppState2.enable()
                }
            }
        }
    }

}
