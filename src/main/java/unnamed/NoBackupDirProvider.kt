/*
 * Returns the context's no-backup files directory.
 */
package unnamed

import android.content.Context

import java.io.File

object NoBackupDirProvider {

    fun getNoBackupDir(context: Context): File =
        context.noBackupFilesDir

}
