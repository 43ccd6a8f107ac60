/*
 * A subscription request that passes the options, the persist flag and registrationGp to the base
 * class and keeps a listener. dispatch wraps that listener through Listener.wrap each time before
 * handing it the client and subject.
 */
package unnamed;

public final class SubscriptionRequest extends BaseSubscriptionRequest {

    private final BaseSubscriptionRequest.Listener listener;

    public SubscriptionRequest(
            BaseSubscriptionRequest.Listener listener,
            ApiOption[] options,
            boolean shouldPersist,
            int registrationGp) {
        super(options, shouldPersist, registrationGp);
        this.listener = listener;
    }

    // Forwards the client and the subject to the listener's callback.
    @Override
    public final void dispatch(com.google.android.gms.common.api.a.b subscriberClient,
                               Subject subject) {
        BaseSubscriptionRequest.Listener.wrap(listener).accept(subscriberClient, subject);
    }
}
