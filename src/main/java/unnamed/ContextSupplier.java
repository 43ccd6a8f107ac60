package unnamed;

import android.content.Context;

/**
 * Provider that builds its value from the given context on every get().
 */
public final class ContextSupplier implements Provider {
    public final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        // Reading the field makes sure FlagBuilder is initialised first.
        Object instance = FlagBuilder.instance;
        // Nothing is cached here, so each call asks ContextHelper again.
        return ContextHelper.get(context);
    }
}
