/*
 * Singleton supplier whose provide returns the result of SharedValues.create on each call.
 */
package unnamed;

import java.util.List;

public final class SharedProviderImpl implements Supplier {
    public static final SharedProviderImpl INSTANCE = new SharedProviderImpl();

    @Override // unnamed.Supplier
    public final Object provide() {
        List entries = SharedState.ENTRIES;
        return SharedValues.create();
    }
}
