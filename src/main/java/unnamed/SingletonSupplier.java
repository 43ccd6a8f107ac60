/*
 * Shared instance whose get returns ConfigHolder.isEnabled(), boxed as an Object.
 */
package unnamed;

import java.util.List;

public final class SingletonSupplier implements ValueSupplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    @Override
    public final Object get() {
        List defaults = DefaultValues.ALL;
        return ConfigHolder.isEnabled();
    }

}
