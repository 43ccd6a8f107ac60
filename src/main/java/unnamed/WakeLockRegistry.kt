package unnamed

import android.os.PowerManager
import java.util.WeakHashMap

/**
 * Process-wide map of tracked wake locks; an entry disappears once its lock is garbage-collected.
 */
object WakeLockRegistry {
    // Weak keys, so tracking a wake lock does not keep it alive.
    val wakeLocks = WeakHashMap<PowerManager.WakeLock, String>()
}
