/*
 * Binds a list of TV events and exposes its RecyclerView as a field found once at construction; it
 * adds no setters or bindings.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_tv_events.xml: a list of TV events; the theme colours the page.
 */
public class FragmentTvEventsBinding extends ThemedPageBinding {
    /**
     * Looked up by R.id.recycler_events; null when the root has no view with that id.
     */
    public final RecyclerView recyclerEvents;

    public FragmentTvEventsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.recyclerEvents = root.findViewById(R.id.recycler_events);
    }

    public static FragmentTvEventsBinding bind(View view) {
        return new FragmentTvEventsBinding(null, view);
    }

    /**
     * Inflates fragment_tv_events and passes the view to bind, which gives a null component.
     */
    public static FragmentTvEventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_tv_events, parent, attachToParent));
    }
}
