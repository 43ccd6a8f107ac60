/*
 * On enabling error reporting, asks the uploader to possibly upload reports; disabling does
 * nothing.
 */
package unnamed

internal object ErrorReportCallback : ReportFeatures.Callback {

    override fun onChanged(featureEnabled: Boolean) {
        when {
            featureEnabled -> ErrorReportUploader.maybeUploadReports()
        }
    }
}
