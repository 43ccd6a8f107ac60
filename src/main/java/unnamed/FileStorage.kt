/*
 * Resolves names against the app's external files directory and opens files as plain byte streams.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class FileStorage {
    // getExternalFile
    fun getExternalFile(fileName: String): File =
        File(ApplicationUC.getInstance().getExternalFilesDir(null), fileName)
    // openInputStream
    fun openInputStream(file: File): InputStream = FileInputStream(file)
}
