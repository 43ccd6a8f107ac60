/*
 * A named task, cancelable unless told otherwise, that can be bound to one TaskQueue; subclasses
 * do their work in runOnce.
 */
package unnamed

import okhttp3.internal.concurrent.TaskQueue

abstract class Task(val name: String, private val cancelable: Boolean = true) {
    var scheduledTime = -1L

    /** The queue this task is enqueued in, or null. */
    var queue: TaskQueue? = null
        private set

    val isCancelable: Boolean
        get() = cancelable

    /**
     * Binding to the same queue again does nothing; binding to a different queue throws
     * IllegalStateException.
     */
    fun initQueue(queue: TaskQueue) {
        if (this.queue === queue) return
        check(this.queue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    abstract fun runOnce(): Long

    override fun toString() = name
}
