package unnamed

import android.content.Context
import java.io.File

/**
 * Provides directories for internal storage that are not backed up.
 */
object StorageDirs {

    /**
     * JvmStatic lets Java callers invoke this without going through INSTANCE.
     */
    @JvmStatic
    fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}
