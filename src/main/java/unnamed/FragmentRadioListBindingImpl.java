/*
 * No fields or overrides; the constructor hands the binding component and root view to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_radio_list.xml. */
public class FragmentRadioListBindingImpl extends SimpleViewBinding {
    public FragmentRadioListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
