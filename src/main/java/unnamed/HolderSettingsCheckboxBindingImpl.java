/*
 * Adds nothing to SimpleViewBinding; the one constructor hands over the binding component and root
 * view and does no further setup.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_checkbox.xml. */
public class HolderSettingsCheckboxBindingImpl extends SimpleViewBinding {
    public HolderSettingsCheckboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
