/*
 * Declares a disposable handle tied to an optional parent Job that can be told a child was
 * cancelled.
 */
package unnamed

import kotlinx.coroutines.Job

interface ChildJob : DisposableHandle {

    val parent: Job?

    fun childCancelled(cause: Throwable): Boolean

}
