/*
 * Callbacks for a VideoQuality state change, a refresh and destruction.
 */
package unnamed

interface LifecycleListener {

    fun onStateChanged(state: VideoQuality)

    fun onRefresh()

    fun onDestroy()
}
