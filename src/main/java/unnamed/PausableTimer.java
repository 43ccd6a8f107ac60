/*
 * Runs a callback once after a delay, with pause and resume that keep the unused part of the
 * delay. schedule stores the callback and delay and calls scheduleTask, which starts a new Timer
 * thread named after this timer and records the start time. pause cancels that timer and subtracts
 * the elapsed time, and resume schedules again with the remainder.
 */
package unnamed;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PausableTimer {

  public final String name;
  public final LogListener logger;
  public Timer timer;
  public boolean paused = false;
  public Date startTime;
  public long remainingMillis;
  public TimerTask task;
  public TimerCallback callback;

  public PausableTimer(String name, LogListener logger) {
    this.name = name;
    this.logger = logger;
  }

  public static class CallbackTimerTask extends TimerTask {
    public final TimerCallback callback;

    public CallbackTimerTask(TimerCallback callback) {
      this.callback = callback;
    }

    @Override
    public void run() {
      if (callback != null) {
        callback.onTimerFinished();
      }
    }
  }

  public void schedule(int delayMillis, TimerCallback callback) {
    cancelTimer();
    this.paused = false;
    this.callback = callback;
    remainingMillis = delayMillis;

    scheduleTask();
  }

  public final void cancelTimer() {
    if (timer != null) {
      timer.cancel();
    }
    timer = null;
    task = null;
  }

  public void pause() {
    if (this.paused) {
      return;
    }
    // cancel() returns true only if the task had not run yet; if it already fired, the callback is
    // dropped so resume schedules nothing. schedule must precede pause, since startTime is read
    // below.
    boolean pending = task != null && task.cancel();
    cancelTimer();
    if (!pending) {
      callback = null;
    }

    long elapsedMillis = new Date().getTime() - startTime.getTime();
    remainingMillis -= elapsedMillis;
    // Clamped because Timer.schedule throws IllegalArgumentException for a negative delay.
    if (remainingMillis < 0) {
      remainingMillis = 0;
    }
    if (this.logger != null) {
      this.logger.onLog("pause " + this.name + " timer - remaining " + remainingMillis);
    }
    this.paused = true;
  }

  public void resume() {
    if (!this.paused) {
      return;
    }
    if (this.logger != null) {
      this.logger.onLog("resume " + this.name + " timer - remaining " + remainingMillis);
    }
    if (callback != null) {
      scheduleTask();
    }
    this.paused = false;
  }

  public final void scheduleTask() {
    task = new CallbackTimerTask(callback);
    timer = new Timer(this.name);
    startTime = new Date();
    timer.schedule(task, remainingMillis);
  }
}
