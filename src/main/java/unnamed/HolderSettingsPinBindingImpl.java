/*
 * Adds no fields or methods; its constructor forwards the binding component and root view to
 * SimpleViewBinding and does nothing else.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_pin.xml. */
public class HolderSettingsPinBindingImpl extends SimpleViewBinding {
    public HolderSettingsPinBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
