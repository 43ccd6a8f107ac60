/*
 * Constructs the plain SimpleViewBinding for the settings group layout, with no views or variables
 * of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/settings_group.xml. */
public class SettingsGroupBindingImpl extends SimpleViewBinding {
    public SettingsGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
