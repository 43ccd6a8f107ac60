/*
 * Adds nothing to SimpleViewBinding; the constructor passes the binding component and root view to
 * the superclass and performs no setup.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_switch_header.xml. */
public class HolderSettingsSwitchHeaderBindingImpl extends SimpleViewBinding {
    public HolderSettingsSwitchHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
