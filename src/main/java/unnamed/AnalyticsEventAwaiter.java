/*
 * Logs an analytics event and blocks the caller until an "_ae" event comes back through onEvent,
 * or until the timeout passes. logEvent holds the lock for the whole log-and-wait, so only one
 * such wait runs at a time. onEvent reads the latch without the lock and only counts it down while
 * a wait is pending. callbackReceived tells whether the last wait ended by the callback rather
 * than by timeout or interrupt.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AnalyticsEventAwaiter
implements AnalyticsEventLogger,
AnalyticsEventReceiver {
    public final AnalyticsConnector analytics;
    public final int timeout;
    public final TimeUnit timeUnit;
    public final Object lock = new Object();
    public CountDownLatch callbackLatch;
    /**
     * Reset to false at the start of each logEvent, and set to true only when the latch opens
     * within the timeout.
     */
    public boolean callbackReceived = false;

    public AnalyticsEventAwaiter(AnalyticsConnector analytics, int timeout, TimeUnit timeUnit) {
        this.analytics = analytics;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        Object object = this.lock;
        synchronized (object) {
            AppLogger.getLogger().info("Logging event " + name + " to Firebase Analytics with params " + bundle);
            // The latch is installed before log is called, so a callback that arrives during the
            // log call itself is still counted.
            this.callbackLatch = new CountDownLatch(1);
            this.callbackReceived = false;
            this.analytics.log(name, bundle);
            AppLogger.getLogger().info("Awaiting app exception callback from Analytics...");
            try {
                if (this.callbackLatch.await(this.timeout, this.timeUnit)) {
                    this.callbackReceived = true;
                    AppLogger.getLogger().info("App exception callback received from Analytics listener.");
                } else {
                    AppLogger.getLogger().warn("Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            }
            catch (InterruptedException interruptedException) {
                AppLogger.getLogger().error("Interrupted while awaiting app exception callback from Analytics listener.");
            }
            // Clearing the latch makes onEvent ignore any "_ae" event that arrives after the wait
            // has ended.
            this.callbackLatch = null;
        }
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        // The field is read once into a local, because logEvent may set it to null between the
        // check and the countDown.
        CountDownLatch countDownLatch = this.callbackLatch;
        if (countDownLatch == null) {
            return;
        }
        // "_ae" is the app exception event
        if ("_ae".equals(name)) {
            countDownLatch.countDown();
        }
    }
}
