/*
 * startSync hands work to the executor, which then schedules a task on the scheduler that sends
 * each stored item to the notifier with the argument 1.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ItemSyncer {

  public final Executor executor;
  public final ItemStore store;
  public final Notifier notifier;
  public final Scheduler scheduler;

  public ItemSyncer(
      Executor executor,
      ItemStore store,
      Notifier notifier,
      Scheduler scheduler) {
    this.executor = executor;
    this.store = store;
    this.notifier = notifier;
    this.scheduler = scheduler;
  }

  /**
   * Runs on the executor. The item list is read only when the scheduled task runs, not when it is
   * scheduled.
   */
  private void dispatchSync() {
    // Notifies every stored item from within the scheduler.
    scheduler.schedule(() -> {
      for (Item item : store.getItems()) {
        notifier.notifyItem(item, 1);
      }
      return null;
    });
  }

  public void startSync() {
    executor.execute(this::dispatchSync);
  }
}
