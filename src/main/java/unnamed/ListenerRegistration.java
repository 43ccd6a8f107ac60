/*
 * An immutable holder that pairs a listener registrar and unregistrar over the same key type with
 * a completion Runnable, storing all three references as given and without checks.
 */
package unnamed;

public final class ListenerRegistration {
    public final ListenerRegistrar<com.google.android.gms.common.api.a.b, ?> registerListener;
    public final ListenerUnregistrar<com.google.android.gms.common.api.a.b, ?> unregisterListener;
    public final Runnable completionCallback;

    public ListenerRegistration(ListenerRegistrar<com.google.android.gms.common.api.a.b, ?> registerListener,
            ListenerUnregistrar<com.google.android.gms.common.api.a.b, ?> unregisterListener, Runnable completionCallback) {
        this.registerListener = registerListener;
        this.unregisterListener = unregisterListener;
        this.completionCallback = completionCallback;
    }
}
