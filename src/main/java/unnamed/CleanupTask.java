/*
 * Runnable that sets the request holder's reference to null and then calls the holder's
 * onReferenceCleared.
 */
package unnamed;

public final class CleanupTask implements Runnable {
    public final CleanupRequest request;

    public CleanupTask(CleanupRequest request) {
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReferenceHolder.setReference(this.request.holder, null);
        ReferenceHolder.onReferenceCleared(this.request.holder);
    }
}
