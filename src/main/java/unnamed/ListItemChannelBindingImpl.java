/*
 * Wraps a channel list item view with the given binding component and adds nothing to the channel
 * item layout binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/list_item_channel.xml. */
public class ListItemChannelBindingImpl extends ChannelItemLayoutBinding {
    public ListItemChannelBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
