/*
 * Exposes a ListenableFuture whose outcome is tied to a Job. complete must run before the job
 * finishes normally, because the completion handler then requires the future to be done already.
 * Job cancellation cancels the future, and any other failure becomes its exception. The cancel,
 * get and listener calls pass straight to the settable future.
 */
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class JobBoundFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> {

    init {
        job.invokeOnCompletion {
            when (it) {
                null -> {
                    require(underlying.isDone)
                }

                is CancellationException -> {
                    underlying.cancel(true)
                }

                else -> {
                    // Takes the failure's cause when present, so callers see the inner error
                    // rather than its wrapper.
                    underlying.setException(it.cause ?: it)
                }
            }
        }
    }

    fun complete(result: R) {
        underlying.set(result)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        underlying.cancel(mayInterruptIfRunning)

    override fun addListener(runnable: Runnable, executor: Executor): Unit =
        underlying.addListener(runnable, executor)

    override fun get(): R = underlying.get()
    override fun isCancelled(): Boolean = underlying.isCancelled
    override fun isDone(): Boolean = underlying.isDone
    override fun get(timeout: Long, unit: TimeUnit): R = underlying.get(timeout, unit)
}
