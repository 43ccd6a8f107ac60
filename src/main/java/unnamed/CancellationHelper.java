/*
 * Records a one-time cancellation and hands it to an optional listener and an optional platform
 * CancellationSignal, with all shared state guarded by this object's monitor. cancel flips the
 * flags under the lock, runs the callbacks outside it, then clears cancelling and wakes waiters.
 * setOnCancelListener waits for such a run to finish, and a listener installed after cancellation
 * is called at once.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHelper {
    public boolean canceled;
    public OnCancelListener cancelListener;
    public Object cancellationSignal;
    public boolean cancelling;
    private Thread cancellingThread;
    
    /**
     * Only the first call does anything; later calls return right away because canceled is never
     * reset.
     */
    public void cancel() {
        final OnCancelListener cancelListener;
        final Object cancellationSignal;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelling = true;
            // Recording the thread lets a callback on this same thread call setOnCancelListener
            // without waiting on itself forever.
            this.cancellingThread = Thread.currentThread();
            cancelListener = this.cancelListener;
            cancellationSignal = this.cancellationSignal;
        }
        // Callbacks run without the lock held, so they can call back into this object from other
        // threads.
        try {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            if (cancellationSignal != null) {
                SignalCompat.cancelSignal(cancellationSignal);
            }
        }
        finally {
            // Runs even when a callback throws, so threads blocked in waitForCancellation are
            // always woken.
            synchronized (this) {
                this.cancelling = false;
                this.cancellingThread = null;
                this.notifyAll();
            }
        }
    }
    
    public void setOnCancelListener(final OnCancelListener cancelListener) {
        synchronized (this) {
            // Blocks until an in-progress cancel on another thread finishes, so its callbacks
            // never overlap a listener swap.
            this.waitForCancellation();
            if (this.cancelListener == cancelListener) {
                return;
            }
            this.cancelListener = cancelListener;
            if (!this.canceled || cancelListener == null) {
                return;
            }
        }
        // A new listener set after cancellation is called here, outside the lock, rather than
        // being missed.
        cancelListener.onCancel();
    }
    
    /**
     * Must be called while holding this object's monitor, since wait needs it; interrupts are
     * swallowed and the wait goes on until cancel's finally block clears cancelling.
     */
    public final void waitForCancellation() {
        while (this.cancelling && this.cancellingThread != Thread.currentThread()) {
            try {
                this.wait();
            }
            catch (InterruptedException ex) {}
        }
    }
    
    public static class SignalCompat
    {
        /**
         * The argument must be a CancellationSignal; the Object type keeps that class out of
         * CancellationHelper's own fields.
         */
        public static void cancelSignal(final Object o) {
            ((CancellationSignal)o).cancel();
        }
        
        public static CancellationSignal createSignal() {
            return new CancellationSignal();
        }
    }
    
    public interface OnCancelListener
    {
        void onCancel();
    }
}
