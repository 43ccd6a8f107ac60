package unnamed;

import java.util.List;

/**
 * Singleton supplier. Each getDefault call delegates to DefaultValueFactory.create().
 */
public final class DefaultProvider implements Supplier {

    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public final Object getDefault() {
        // Reading the field makes sure DefaultValues is initialized.
        List list = DefaultValues.ENTRIES;

        return DefaultValueFactory.create();
    }
}
