/*
 * Creates values for string keys by checking each key with AnalyticsProvider.checkKey, then
 * looking it up in the held ChannelRegistry. The int argument is not stored.
 */
package unnamed;

public final class KeyedLookup extends IndexedFunction {
    public final ChannelRegistry registry;

    public KeyedLookup(ChannelRegistry registry, int i) {
        super(20);
        this.registry = registry;
    }

    @Override
    public final Object create(Object obj) {
        String str = (String) obj;
        AnalyticsProvider.checkKey(str);
        return ChannelRegistry.lookup(this.registry, str);
    }
}
