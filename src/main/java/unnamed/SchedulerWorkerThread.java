/*
 * Runs queued SchedulerTasks on a named thread. run first takes a permit from the scheduler's
 * semaphore, retrying after interruption, then drains the queue. When the queue is empty it marks
 * the scheduler idle and waits on lock for up to 30 seconds, and it exits if the queue is still
 * empty under the scheduler's global lock. retire, reached on that exit and again in finally,
 * releases the permit, wakes global-lock waiters and clears whichever scheduler slot points at
 * this thread.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;

public final class SchedulerWorkerThread extends Thread {
  public final Scheduler scheduler;
  public final BlockingQueue queue;
  /**
   * Guarded by the scheduler's global lock; once set, later retire calls do nothing.
   */
  public boolean finished;
  public final Object lock = new Object();

  public SchedulerWorkerThread(Scheduler scheduler,
                        String name,
                        BlockingQueue queue) {
    this.scheduler = scheduler;
    this.finished = false;

    AnalyticsProvider.checkNotNull(name);
    AnalyticsProvider.checkNotNull(queue);

    this.queue = queue;
    this.setName(name);
  }

  /**
   * Ends the idle wait in run early, so a newly queued task does not sit out the 30-second
   * timeout.
   */
  public final void wakeWaiters() {
    synchronized(this.lock) {
      this.lock.notifyAll();
    }
  }

  public final void retire() {
    synchronized(Scheduler.getGlobalLock(this.scheduler)) {
      if (!this.finished) {
        Semaphore semaphore = Scheduler.getSemaphore(this.scheduler);
        semaphore.release();

        Scheduler.getGlobalLock(this.scheduler).notifyAll();

        Scheduler scheduler = this.scheduler;
        if (this == Scheduler.getWorkerThread(scheduler)) {
          Scheduler.setWorkerThread(scheduler, null);
        } else if (this == Scheduler.getNetworkThread(scheduler)) {
          Scheduler.setNetworkThread(scheduler, null);
        } else {
          scheduler.app.getLogger().getWarnLogger().warn("Current scheduler thread is neither worker nor network");
        }

        this.finished = true;
      }
    }
  }

  public final void onInterrupted(InterruptedException e) {
    this.scheduler.app.getLogger().getErrorLogger().error(String.valueOf(this.getName()).concat(" was interrupted"), e);
  }

  @Override
  public final void run() {
    boolean acquired = false;
    while (!acquired) {
      try {
        Scheduler.getSemaphore(this.scheduler).acquire();
        acquired = true;
      } catch (InterruptedException e) {
        onInterrupted(e);
      }
    }

    try {
      int threadPriority = Process.getThreadPriority(Process.myTid());

      while (true) {
        SchedulerTask task = (SchedulerTask) queue.poll();
        if (task == null) {
          synchronized (this.lock) {
            // Checks the queue again under lock, so the thread does not go to sleep when a task
            // has just arrived.
            if (this.queue.peek() == null) {
              Scheduler.markIdle(scheduler);
              try {
                this.lock.wait(30000L);
              } catch (InterruptedException e) {
                onInterrupted(e);
              }
            }
          }

          // If a task came in during the wait, the loop goes on polling instead of retiring.
          synchronized(Scheduler.getGlobalLock(this.scheduler)) {
            if (this.queue.peek() == null) {
              this.retire();
              return;
            }
          }
        } else {
          // A task without keepPriority runs at priority 10; otherwise the priority captured at
          // start is put back.
          Process.setThreadPriority(true != task.keepPriority ? 10 : threadPriority);
          task.run();
        }
      }
    } finally {
      // Also covers a task throwing; if run already retired, this second call is a no-op.
      this.retire();
    }

  }
}
