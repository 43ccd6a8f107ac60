/*
 * Downloads a URL into a file on a background thread and reports success through a callback. The
 * background step first opens one connection only to read the declared content length. It then
 * opens a second stream and copies exactly that many bytes into the file. The result flag reaches
 * onPostExecute, which notifies the callback only when the copy finished.
 */
package unnamed

import android.os.AsyncTask
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadFileTask(private val uriStr: String, private val destFile: File, private val onSuccess: DownloadCallback) :
    AsyncTask<String, Void, Boolean>() {
    override fun doInBackground(vararg args: String): Boolean {
        return try {
            val url = URL(this.uriStr)
            val conn = url.openConnection()
            val contentLength = conn.contentLength
            (conn as? HttpURLConnection)?.disconnect()
            // A negative length means the server declared none, so the download is refused rather
            // than copied without a known end.
            if (contentLength < 0) {
                return false
            }

            DataInputStream(url.openStream()).use { stream ->
                DataOutputStream(FileOutputStream(destFile)).use { fos ->
                    val buffer = ByteArray(COPY_BUFFER_SIZE)
                    var remaining = contentLength
                    while (remaining > 0) {
                        // Each read is capped at what is left; for 10000 bytes the first read
                        // takes up to 8192 and the next up to 1808.
                        val read = stream.read(buffer, 0, minOf(buffer.size, remaining))
                        // A stream that ends before the declared length is treated as a failure.
                        if (read < 0) {
                            throw EOFException()
                        }
                        fos.write(buffer, 0, read)
                        remaining -= read
                    }
                    fos.flush()
                }
            }

            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onPostExecute(result: Boolean) {
        if (result) {
            onSuccess.onDownloaded(destFile)
        }
    }

    interface DownloadCallback {
        fun onDownloaded(file: File)
    }

    private companion object {
        private const val COPY_BUFFER_SIZE = 8192
    }
}
