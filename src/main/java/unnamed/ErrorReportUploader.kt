/*
 * Collects crash report files from the CrashReports directory, keeps the valid ones, sorts them
 * and posts up to 1000 as one JSON array. A successful response deletes the files.
 * maybeUploadReports runs this only when FacebookSettings.isEnabled is true, and sendReport sends
 * a single message report.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FilenameFilter

object ErrorReportUploader {
    @JvmStatic
    fun listReportFiles(): Array<File> {
        val dir: File? = CrashReports.reportDir()
        return if (dir != null) {
            dir.listFiles(ReportFileFilter)
        } else emptyArray()
    }

    @JvmStatic
    fun maybeUploadReports() {
        if (FacebookSettings.isEnabled()) {
            uploadReports()
        }
    }

    @JvmStatic
    fun uploadReports() {
        // Nothing is read or sent while offline, so the files stay for a later call.
        if (NetworkState.isOffline()) return
        val files: Array<File> = listReportFiles()
        val validReports: MutableList<ErrorReport> = ArrayList<ErrorReport>()
        for (file in files) {
            val report = ErrorReport(file)
            if (report.isValid()) {
                validReports.add(report)
            }
        }
        validReports.sortWith(ReportComparator)
        val array = JSONArray()
        var i = 0
        // at most 1000 reports are sent in one upload
        while (i < validReports.size && i < 1000) {
            array.put(validReports[i])
            i++
        }
        CrashReports.post("error_reports", array, object : ReportRequest.ResponseListener {
            public override fun onResponse(response: ReportResponse) {
                try {
                    if (response.error() == null) {
                        val jsonObject: JSONObject? = response.json()
                        // Files are deleted only when there is no error and the JSON says success
                        // is true. A missing success key throws JSONException, which is ignored,
                        // leaving the files in place.
                        if (jsonObject != null && jsonObject.getBoolean("success")) {
                            for (report: ErrorReport in validReports) {
                                report.delete()
                            }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        })
    }

    object ReportFileFilter : FilenameFilter {
        override fun accept(dir: File?, name: String?): Boolean {
            // Matches names such as error_log_42.json: the prefix, one or more digits, then the
            // extension.
            val pattern: String = String.format("^%s[0-9]+.json\$", "error_log_")
            return Regex(pattern).matches((name)!!)
        }
    }

    object ReportComparator : Comparator<ErrorReport?> {
        override fun compare(o1: ErrorReport?, o2: ErrorReport?): Int {
            // Both reports must be non-null; ordering comes from ErrorReport.compareTo.
            return o1!!.compareTo(o2!!)
        }
    }

    @JvmStatic
    fun sendReport(message: String?) {
        try {
            // Any exception from building or sending the report is swallowed.
            ErrorReport(message).send()
        } catch (ignored: Exception) {
        }
    }
}
