/*
 * A Runnable base whose mutable submission time and task context default to 0 and
 * TaskContextDefaults.DEFAULT.
 */
package unnamed

internal abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {
    constructor() : this(0, TaskContextDefaults.DEFAULT)
}
