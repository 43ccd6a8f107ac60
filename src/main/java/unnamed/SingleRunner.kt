/*
 * Runs suspend blocks one at a time for each runner, and a newer block can preempt the running one
 * according to priority. runInIsolation registers its scope's job with the Holder. Under a mutex,
 * the Holder cancels the current job with a PreemptedException and waits for it to end before
 * recording the new job. A block that does not win is skipped. The preempted caller catches its
 * own runner's exception and returns normally.
 */
package unnamed

import java.util.concurrent.CancellationException

public class SingleRunner(cancelPreviousInEqualPriority: Boolean = true) {

   private val holder = Holder(this, cancelPreviousInEqualPriority)

   public suspend fun runInIsolation(priority: Int = 0, block: suspend () -> Unit) {
      try {
         coroutineScope {
            val job = checkNotNull(value = coroutineContext[Job]) {
               "Internal error. coroutineScope should've created a job."
            }

            // A lower-priority request, or an equal-priority one when equal priorities may not be
            // cancelled, returns here without running its block.
            if (!holder.tryEnqueue(priority, job)) return@coroutineScope

            try {
               block()
            } finally {
               holder.onFinish(job)
            }
         }
      } catch (preempted: PreemptedException) {
         // A preemption that comes from another runner, such as an enclosing one, is passed on so
         // that runner can handle it.
         if (preempted.runner !== this) throw preempted
         // otherwise - equal instances => swallow
      }
   }

   /**
    * Extends CancellationException, so coroutines treat the preemption as cancellation rather than
    * as a failure.
    */
   public class PreemptedException(public val runner: SingleRunner) : CancellationException()

   public class Holder(
      private val singleRunner: SingleRunner,
      private val cancelPreviousInEqualPriority: Boolean
   ) {
      private val mutex = Mutex()
      private var currentJob: Job? = null
      /**
       * Read only while currentJob is still active; an inactive job is replaced whatever its
       * priority.
       */
      private var currentPriority: Int = 0

      public suspend fun onFinish(job: Job) {
         mutex.withLock {
            // The identity check keeps a finishing job from clearing a newer job that has already
            // replaced it.
            if (job === currentJob) currentJob = null
         }
      }

      public suspend fun tryEnqueue(priority: Int, job: Job): Boolean =
         mutex.withLock {
            val currentJob = currentJob
            // For example, a running job at priority 1 is replaced by a request at priority 2,
            // while a request at priority 0 is refused.
            when {
               /*
                * Replace the current job when it is missing or inactive, has a lower priority,
                * or has the same priority and equal priorities may be cancelled; otherwise bail.
                */
               currentJob == null ||
                  !currentJob.isActive ||
                  (currentPriority < priority ||
                     (currentPriority == priority &&
                        cancelPreviousInEqualPriority)) -> {
                  // The cancelled job's coroutineScope then fails with this exception, which
                  // runInIsolation recognises by its runner.
                  currentJob?.cancel(
                     cause = PreemptedException(
                        runner = singleRunner
                     )
                  )

                  // Waits for the cancelled block to end so that it never overlaps the new one.
                  currentJob?.join()
                  this@Holder.currentJob = job
                  this@Holder.currentPriority = priority
                  true
               }
               else -> false
            }
         }
   }

   public companion object
} // class SingleRunner
