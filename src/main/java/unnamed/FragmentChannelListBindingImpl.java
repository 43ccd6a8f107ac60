/*
 * No fields or overrides; the constructor passes the binding component and root view straight to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_channel_list.xml. */
public class FragmentChannelListBindingImpl extends SimpleViewBinding {
    public FragmentChannelListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
