/*
 * Holds no state of its own; its one constructor forwards the binding component and root view,
 * leaving all behaviour to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_separator.xml. */
public class HolderSettingsSeparatorBindingImpl extends SimpleViewBinding {
    public HolderSettingsSeparatorBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
