/*
 * Wraps the inflated channel row with no child views looked up. inflate builds the view through
 * SimpleViewBinding.inflateLayout and passes it to bind, which wraps it without a binding
 * component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/list_item_channel.xml: the channel part of an event row.
 */
public class ChannelItemLayoutBinding extends SimpleViewBinding {

    public ChannelItemLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ChannelItemLayoutBinding bind(View view) {
        return new ChannelItemLayoutBinding(null, view);
    }

    public static ChannelItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.list_item_channel, parent, attachToParent));
    }
}
