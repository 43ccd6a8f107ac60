/*
 * Singleton supplier whose a() reads ListHolder.ITEMS, which makes sure ListHolder's static
 * initialization has run, then returns DefaultProvider.get().
 */
package unnamed;

import java.util.List;

public final class DefaultSupplier implements kw9 {
    public static final DefaultSupplier INSTANCE = new DefaultSupplier();

    @Override
    public final Object a() {
        List list = ListHolder.ITEMS;
        return DefaultProvider.get();
    }
}
