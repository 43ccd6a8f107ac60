/*
 * Carries no members of its own; the constructor passes the binding component and root view
 * straight to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_info.xml. */
public class HolderSettingsInfoBindingImpl extends SimpleViewBinding {
    public HolderSettingsInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
