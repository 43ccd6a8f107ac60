/*
 * Coroutine Job that decides per exception whether to handle it.
 */
package unnamed

import kotlinx.coroutines.Job

 interface ErrorHandler3 : Job {
    fun shouldHandle(exception: Throwable): Boolean
    val isHandled: Boolean
}
