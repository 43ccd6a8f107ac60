/*
 * Runs submitted tasks on the delegate one at a time, in submission order. Each wrapped command,
 * even one that throws, hands the next task to the delegate when it finishes. execute starts this
 * chain only when no task is active.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor

internal class SerialExecutor(private val delegate: Executor) : Executor {

    private val tasks = ArrayDeque<Runnable>()
    private val lock = Any()

    private var active: Runnable? = null

    private fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let { delegate.execute(it) }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            if (active == null) {
                scheduleNext()
            }
        }
    }
}
