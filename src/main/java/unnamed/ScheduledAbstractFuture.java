/*
 * A future whose outcome is set by an underlying scheduled task and whose timing queries are
 * answered by that task. The constructor gives the factory a callback that completes this future
 * with a value or an exception. It then keeps the returned ScheduledFuture as the delegate for
 * delay, ordering and cancellation.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint("RestrictedApi")
public class ScheduledAbstractFuture<V> extends AbstractFutureBase<V> implements ScheduledFuture<V> {

    public interface CompletionCallback<T> {
        void onFailure(Throwable t);

        void set(T t);
    }

    public interface ScheduledFutureFactory<T> {
        ScheduledFuture<?> create(CompletionCallback<T> completionCallback);
    }

    public final ScheduledFuture<?> delegate;

    public ScheduledAbstractFuture(ScheduledFutureFactory<V> delegateFactory) {
        this.delegate = delegateFactory.create(new CompletionCallback<V>() {
            @Override
            public void onFailure(Throwable t) {
                setExceptionFrom(ScheduledAbstractFuture.this, t);
            }

            @Override
            public void set(V v) {
                setValueFrom(ScheduledAbstractFuture.this, v);
            }
        });
    }

    /**
     * These static bridges let the anonymous callback complete the enclosing future through set
     * and setException.
     */
    public static boolean setValueFrom(ScheduledAbstractFuture scheduledAbstractFuture, Object obj) {
        return scheduledAbstractFuture.set(obj);
    }

    public static boolean setExceptionFrom(ScheduledAbstractFuture scheduledAbstractFuture, Throwable exc) {
        return scheduledAbstractFuture.setException(exc);
    }

    @Override
    public int compareTo(Delayed other) {
        return this.delegate.compareTo(other);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return this.delegate.getDelay(unit);
    }

    @Override
    public void interruptTask() {
        // Cancelling the delegate passes on whether interruption was requested for this future.
        this.delegate.cancel(mayInterruptIfRunning());
    }
}
