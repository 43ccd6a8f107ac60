package unnamed

/**
 * Offline mode: with no network connection after startup has completed, the app switches to
 * offline (downloads-only) mode and tells the registered listeners (onLoadStarted = entering,
 * onLoadFinished = leaving). The several names callers use for "offline mode on" all read the
 * same state.
 */
object AppSettings {

    private val offlineListeners = mutableListOf<LoadListener>()

    @Volatile private var offline = false
    @Volatile private var starting = false
    @Volatile private var startupCompleted = false

    @JvmStatic val isOfflineMode: Boolean get() = offline

    @JvmStatic fun isOfflineModeActive(): Boolean = offline
    @JvmStatic fun isOfflineModeStarting(): Boolean = starting
    @JvmStatic fun isLoggedIn(): Boolean = offline
    @JvmStatic fun isSignedIn(): Boolean = offline
    @JvmStatic fun isRestricted(): Boolean = offline
    @JvmStatic fun isEnabled(): Boolean = offline
    @JvmStatic fun isPreviewMode(): Boolean = offline
    @JvmStatic fun isNotificationRedirectEnabled(): Boolean = offline
    @JvmStatic fun isLiveEnabled(): Boolean = !offline
    @JvmStatic fun isSessionValid(): Boolean = AppState.hasSession()

    @JvmStatic fun setStartupCompleted(completed: Boolean) {
        startupCompleted = completed
    }

    @JvmStatic fun clearStartupFlags() {
        startupCompleted = false
        starting = false
    }

    /** Reads the current connection state (used by broadcast receivers started cold). */
    @JvmStatic fun load() {
        offline = startupCompleted && !NetworkUtil.isConnected()
    }

    @JvmStatic fun addOfflineListener(listener: LoadListener) {
        synchronized(offlineListeners) { if (!offlineListeners.contains(listener)) offlineListeners.add(listener) }
    }

    @JvmStatic fun removeOfflineListener(listener: LoadListener) {
        synchronized(offlineListeners) { offlineListeners.remove(listener) }
    }

    /** Checks the network and enters or leaves offline mode; only after startup completed. */
    @JvmStatic fun refreshState() {
        if (!startupCompleted) return
        val connected = NetworkUtil.isConnected()
        val listeners = synchronized(offlineListeners) { offlineListeners.toList() }
        if (!connected && !offline) {
            starting = true
            offline = true
            listeners.forEach { it.onLoadStarted() }
            starting = false
        } else if (connected && offline) {
            offline = false
            listeners.forEach { it.onLoadFinished() }
        }
    }
}
