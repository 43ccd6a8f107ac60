package unnamed;

import java.util.List;

/**
 * Stateless shared instance. Every getValue call delegates to SequenceUtils.create().
 */
public final class ValueSupplier implements Supplier {
    public static final ValueSupplier instance = new ValueSupplier();

    @Override
    public final Object getValue() {
        // Reading the field makes sure DefaultValues is initialized first.
        List defaults = DefaultValues.values;
        return SequenceUtils.create();
    }
}
