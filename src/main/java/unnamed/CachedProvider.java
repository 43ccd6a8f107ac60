/*
 * Singleton FlagSet provider: its delegate wraps a DefaultFlags instance through Providers.of and
 * Providers.memoize, get casts the delegate's result, and the static isEnabled reads through
 * INSTANCE.
 */
package unnamed;

public final class CachedProvider implements Provider {
    public static final CachedProvider INSTANCE = new CachedProvider();
    public final Provider delegate = Providers.memoize(Providers.of(new DefaultFlags()));

    public CachedProvider() {
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override // unnamed.Provider
    public final FlagSet get() {
        return (FlagSet) this.delegate.get();
    }
}
