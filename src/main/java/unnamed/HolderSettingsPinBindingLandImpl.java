/*
 * The landscape variant adds no behaviour; the constructor hands the binding component and root
 * view to SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/holder_settings_pin.xml. */
public class HolderSettingsPinBindingLandImpl extends SimpleViewBinding {
    public HolderSettingsPinBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
