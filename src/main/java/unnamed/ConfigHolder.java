/*
 * Singleton Provider of a Config: a DefaultConfig is wrapped through Providers into delegate, and
 * the static helpers call methods on the Config that get() returns.
 */
package unnamed;

public final class ConfigHolder implements Provider {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public final Provider delegate;

    public ConfigHolder() {
        Provider local = Providers.ofInstance(new DefaultConfig());
        delegate = Providers.wrap(local);
    }

    /**
     * Returns true whenever createLogger returns without throwing.
     */
    public static boolean createCreateLogger() {
        INSTANCE.get().createLogger();
        return true;
    }

    public static boolean isInitialized() {
        return INSTANCE.get().isInitialized();
    }

    @Override
    public final Config get() {
        return (Config) this.delegate.get();
    }
}
