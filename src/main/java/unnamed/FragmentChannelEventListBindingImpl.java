/*
 * Adds nothing to FragmentChannelEventListBinding; the DataBindingComponent goes into that class's
 * Object-typed constructor parameter unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_channel_event_list.xml. */
public class FragmentChannelEventListBindingImpl extends FragmentChannelEventListBinding {
    public FragmentChannelEventListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
