/*
 * Wraps the channel event list layout with no view fields or setters of its own; both static
 * factories build it through the public constructor with a null component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_channel_event_list.xml: the event list of one channel.
 */
public class FragmentChannelEventListBinding extends ThemedPageBinding {

    public FragmentChannelEventListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Binds a view that is already inflated; the component is always null on this path.
     */
    public static FragmentChannelEventListBinding bind(View view) {
        return new FragmentChannelEventListBinding(null, view);
    }

    /**
     * Inflates fragment_channel_event_list, then binds the resulting view through bind, so both
     * factories produce the same type.
     */
    public static FragmentChannelEventListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_channel_event_list, parent, attachToParent));
    }
}
