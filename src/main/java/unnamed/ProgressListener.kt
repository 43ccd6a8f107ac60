/*
 * Functional callback reporting a task id with its integer progress.
 */
package unnamed

fun interface ProgressListener {
    fun onTaskProgress(taskId: String, progress: Int)
}
