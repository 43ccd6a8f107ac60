package unnamed

/**
 * Holds the listener of the current screen that checks, on start, whether the app must be
 * restarted.
 */
object AppRestartNotifier {
    private var listener: Runnable? = null

    @JvmStatic
    fun setListener(listener: Runnable?) {
        this.listener = listener
    }
}
