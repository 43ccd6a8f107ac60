/*
 * Maps each StorageFile to a lowercase file name and stores text there, either app-wide or in a
 * profile's directory. A null or default profile shares the DEFAULT directory. Passive mode lives
 * in three volatile fields: the mode, a one-shot flag and a deadline on the elapsed-realtime
 * clock. enterPassiveMode moves the deadline on every call, but it raises the flag and posts the
 * event only when switching into the mode. exitPassiveMode clears all three and posts once, while
 * clearPassiveFlag lowers only the flag and leaves the mode on.
 */
package unnamed

import android.app.Activity
import android.os.SystemClock
import com.uc.android.model.eventbus.EventBusEnterPassiveMode
import com.uc.android.model.profile.Profile
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Cached server data in the app's files directory: app-wide files ([StorageFile]) under
 * `storage/`, per-profile files under `profiles/<profileId|DEFAULT>/`. It also holds passive mode:
 * while the backend fails (5xx or timeouts), requests are not sent for [PASSIVE_WINDOW_MS] and the
 * screens show cached data; the passive flag tells screens to switch to their passive layout once.
 */
object ProfileStorage {

    enum class StorageFile {
        APP_FEATURES, CDN_FEATURES, CELLULAR_PROFILES, DR_SERVERS, HOUSEHOLD_INFO, LANGUAGES,
        NAVIGATION_DATA, PLAYER_CONFIGURATION, PREFERENCES, RADIO_CATEGORIES, RADIO_CHANNELS,
        RENDERING_PROFILES, SERVERS, SERVICE_PROVIDER, SPORT_WIDGET, THEMES, THEMES_KIDS,
        TV_CATEGORIES, TV_CHANNELS, VOD_CATALOGUES, VOD_FIRST_LETTERS, WIFI_PROFILES
    }

    const val PASSIVE_WINDOW_MS = 60_000L

    @Volatile private var passiveMode = false
    @Volatile private var passiveFlag = false
    @Volatile private var passiveDeadline = 0L

    private fun rootDir(): File = UcApplication.getInstance().filesDir

    /**
     * The file name comes from the enum constant: TV_CHANNELS is stored as storage/tv_channels.
     */
    private fun file(storageFile: StorageFile): File = File(File(rootDir(), "storage"), storageFile.name.lowercase())

    private fun profileDir(profile: Profile?): File {
        // The default profile and a null profile both map to DEFAULT, so they share one set of
        // cached files.
        val id = if (profile == null || profile.isDefault) "DEFAULT" else profile.id.toString()
        return File(File(rootDir(), "profiles"), id)
    }

    @JvmStatic
    fun fileExists(storageFile: StorageFile): Boolean = file(storageFile).exists()

    @JvmStatic
    fun readString(storageFile: StorageFile): String? {
        val f = file(storageFile)
        // A missing file reads as null, not as an empty string.
        return if (f.exists()) f.readText() else null
    }

    @JvmStatic
    fun readData(storageFile: StorageFile): String? = readString(storageFile)

    @JvmStatic
    fun writeString(storageFile: StorageFile, data: String?) {
        val f = file(storageFile)
        // Writing null deletes the file, so a later readString or fileExists reports it as absent.
        if (data == null) {
            f.delete()
            return
        }
        // Creates storage/ on the first write, because writeText cannot create a file whose parent
        // directory is missing.
        f.parentFile?.mkdirs()
        f.writeText(data)
    }

    @JvmStatic
    fun profileDirExists(profile: Profile?): Boolean = profileDir(profile).isDirectory

    @JvmStatic
    fun readProfileFile(profile: Profile?, storageFile: StorageFile): String? {
        val f = File(profileDir(profile), storageFile.name.lowercase())
        return if (f.exists()) f.readText() else null
    }

    @JvmStatic
    fun saveProfileFile(profile: Profile?, data: String, storageFile: StorageFile) {
        val dir = profileDir(profile)
        dir.mkdirs()
        File(dir, storageFile.name.lowercase()).writeText(data)
    }

    /** Removes the cached data of profiles that are no longer in the household's list. */
    @JvmStatic
    fun deleteStaleProfileDirs(profiles: List<Profile>) {
        // DEFAULT is kept even when the list is empty or holds no default profile.
        val keep = profiles.map { if (it.isDefault) "DEFAULT" else it.id.toString() }.toSet() + "DEFAULT"
        // listFiles returns null when profiles/ does not exist yet, and then nothing is deleted.
        File(rootDir(), "profiles").listFiles()?.forEach { dir ->
            if (dir.name !in keep) dir.deleteRecursively()
        }
    }

    @JvmStatic
    fun isPassiveMode(): Boolean = passiveMode

    /**
     * This is separate from passiveMode: the deadline can lapse while the mode stays on until
     * exitPassiveMode runs.
     */
    @JvmStatic
    fun isWithinPassiveDeadline(): Boolean = SystemClock.elapsedRealtime() < passiveDeadline

    @JvmStatic
    fun isPassiveFlagSet(): Boolean = passiveFlag

    @JvmStatic
    fun clearPassiveFlag() {
        passiveFlag = false
    }

    @JvmStatic
    fun enterPassiveMode() {
        // Each call sets the deadline 60 seconds past now: a call at elapsed time 100000 ms moves
        // it to 160000, even when the mode is already on.
        passiveDeadline = SystemClock.elapsedRealtime() + PASSIVE_WINDOW_MS
        if (!passiveMode) {
            passiveMode = true
            passiveFlag = true
            EventBus.getDefault().post(EventBusEnterPassiveMode(true))
        }
    }

    /** The screen switches to its passive layout by being recreated. */
    @JvmStatic
    fun enterPassiveMode(activity: Activity) {
        enterPassiveMode()
        // A finishing activity is left as it is; the mode change still takes effect.
        if (!activity.isFinishing) activity.recreate()
    }

    @JvmStatic
    fun exitPassiveMode() {
        passiveDeadline = 0L
        if (passiveMode) {
            passiveMode = false
            passiveFlag = false
            EventBus.getDefault().post(EventBusEnterPassiveMode(false))
        }
    }
}
