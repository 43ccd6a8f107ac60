/*
 * Registers the crash, error and ANR report callbacks with ReportFeatures, only when
 * FacebookSettings reports it is enabled; otherwise nothing is registered. Each callback then acts
 * when its feature is turned on.
 */
package unnamed

object ReportingInitializer {

    @JvmStatic
    fun initReporters() {
        when {
            !FacebookSettings.isEnabled() -> return
        }

        ReportFeatures.register(
                ReportFeatures.Feature.CrashReport,
                CrashReportCallback
        )
        ReportFeatures.register(
                ReportFeatures.Feature.ErrorReport,
                ErrorReportCallback
        )
        ReportFeatures.register(
                ReportFeatures.Feature.AnrReport,
                AnrReportCallback
        )
    }
}
