/*
 * Uploads stored ANR reports and then starts ANR detection. start runs its body at most once,
 * guarded by an atomic flag. When auto logging is enabled, start first calls uploadReports.
 * uploadReports loads every report file, keeps the valid ones, sorts them and sends up to five as
 * one JSON array. Files are deleted only after the server answers without error and with success
 * set to true, so a failed upload leaves them in place. Both entry points return early while
 * CrashGuard marks the class as crashing, and they hand any thrown error to CrashGuard.
 */
package unnamed

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException

object AnrReporter {
    private val started  = AtomicBoolean(false)


    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashGuard.isCrashing(AnrReporter::class.java)) return
        try {
            // getAndSet makes a second or concurrent call return here, so detection is never
            // started twice.
            if (started.getAndSet(true)) {
                return
            }

            if(FacebookSettings.isAutoLogEnabled()) {
                uploadReports()
            }

            AnrDetector.start()
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (CrashGuard.isCrashing(AnrReporter::class.java)) return
        try {
            // Nothing is read or sent while data processing is restricted.
            if (DataProcessingOptions.isRestricted()) {
                return
            }

            val files = InstrumentUtils.listAnrReportFiles()
            val reports = ArrayList<ErrorReporter>(files.size)
            val fileIterator: Iterator<*> = files.iterator()

            while(fileIterator.hasNext()) {
                val file: File = fileIterator.next() as File
                reports.add(ErrorReporter.Factory.load(file))
            }

            val validReports = ArrayList<ErrorReporter>()
            val reportIterator: Iterator<*> = reports.iterator()

            while(reportIterator.hasNext()) {
                val report: ErrorReporter = reportIterator.next() as ErrorReporter
                // Reports that fail isValid are left out of the upload, but their files are not
                // deleted here.
                if (report.isValid()) {
                    validReports.add(report)
                }
            }

            // The order comes from each report's compareTo, so that ordering decides which five
            // are sent.
            val sorted = validReports.sortedWith(AnrReportComparator)
            val jsonArray = JSONArray()

            // At most the first five reports are sent
            val indexIterator = (0 until Math.min(sorted.size, 5)).iterator()
            while(indexIterator.hasNext()) {
                val index = indexIterator.nextInt()
                jsonArray.put(sorted.get(index) as Any)
            }

            InstrumentUtils.sendReports("anr_reports", jsonArray, object : ApiRequest.Callback {
                override fun onCompleted(response: ApiResponse) {
                    try {
                        // Deletion needs no error, a JSON body and success set to true. take(5)
                        // picks the same reports that were put in the array. A missing success key
                        // makes getBoolean throw JSONException, which is swallowed, so the files
                        // are kept.
                        if (response.getError() == null) {
                            val jsonObject = response.getJsonObject()
                            if (jsonObject != null) {
                                if (jsonObject.getBoolean("success")) {
                                    val sentIterator = sorted.take(5).iterator()
                                    while(sentIterator.hasNext()) {
                                        val sent = sentIterator.next()
                                        sent.delete()
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }
            })
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrReporter::class.java)
        }
    }
}
