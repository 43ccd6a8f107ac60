/*
 * Holds a Context and two Provider3 objects set at construction, and passes all three with the
 * caller's string to Component2.create on each call.
 */
package unnamed;

import android.content.Context;

public class ComponentFactory {

    public final Context Context;
    public final Provider3 provider;
    public final Provider3 dataProvider;

    public ComponentFactory(Context Context, Provider3 provider, Provider3 dataProvider) {
        this.Context = Context;
        this.provider = provider;
        this.dataProvider = dataProvider;
    }

    public Component2 create(String text) {
        return Component2.create(Context, provider, dataProvider, text);
    }
}
