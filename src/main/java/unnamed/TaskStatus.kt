/*
 * Mutable holder pairing a count with a result, starting at zero and SUCCESS.
 */
package unnamed

class TaskStatus {
    var count: Int = 0
    var status: TaskResult = TaskResult.SUCCESS
}
