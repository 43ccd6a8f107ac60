/*
 * Static access point for a default Provider and the DefaultInstanceProvider.INSTANCE dispatcher.
 */
package unnamed;

public final class DispatcherProvider {
    public static final Provider DEFAULT = new DefaultProvider();

    public static InstanceProvider getDispatcher() {
        return DefaultInstanceProvider.INSTANCE;
    }
}
