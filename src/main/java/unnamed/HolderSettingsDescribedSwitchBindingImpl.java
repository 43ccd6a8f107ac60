/*
 * Inherits the four view lookups, the landscape flag and the theme colouring from
 * HolderSettingsDescribedSwitchBinding; the constructor only forwards its component and root.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_described_switch.xml. */
public class HolderSettingsDescribedSwitchBindingImpl extends HolderSettingsDescribedSwitchBinding {
    public HolderSettingsDescribedSwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
