/*
 * Adds only a constructor taking a DataBindingComponent, which hands both arguments unchanged to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/row_network_state.xml. */
public class RowNetworkStateBindingImpl extends SimpleViewBinding {
    public RowNetworkStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
