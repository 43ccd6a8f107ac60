/*
 * Task logging helpers: one writes a fine-level line of queue name, padded message and task name,
 * and the other rounds nanoseconds to a six-wide µs, ms or s string.
 */
package unnamed

inline fun Task.log(queue: TaskQueue, message: String) {
  logMessage(this, queue, message)
}

fun Long.formatNanos() = when {
  this <= -999_500_000 -> "${(this - 500_000_000) / 1_000_000_000} s "
  this <= -999_500 -> "${(this - 500_000) / 1_000_000} ms"
  this <= 0 -> "${(this - 500) / 1_000} µs"
  this < 999_500 -> "${(this + 500) / 1_000} µs"
  this < 999_500_000 -> "${(this + 500_000) / 1_000_000} ms"
  else -> "${(this + 500_000_000) / 1_000_000_000} s "
}.let { String.format("%6s", it) }

fun logMessage(task: Task, queue: TaskQueue, message: String) {
  LogHolder.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
}
