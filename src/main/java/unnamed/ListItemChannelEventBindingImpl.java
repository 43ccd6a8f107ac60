/*
 * Wraps a channel event row view with the given binding component. It declares no views or
 * variables of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/list_item_channel_event.xml. */
public class ListItemChannelEventBindingImpl extends SimpleViewBinding {
    public ListItemChannelEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
