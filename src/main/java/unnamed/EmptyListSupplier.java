/*
 * Singleton Supplier; get returns the result of ListUtils.empty() on each call.
 */
package unnamed;

import java.util.List;

public final class EmptyListSupplier implements Supplier {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    @Override // unnamed.Supplier
    public final Object get() {
        List list = DefaultValues.VALUES;
        return ListUtils.empty();
    }
}
