/*
 * Listener pair called when a load begins and when it finishes.
 */
package unnamed

interface LoadListener {
    fun onLoadStarted()

    fun onLoadFinished()
}
