/*
 * Adds no members; the DataBindingComponent goes unchanged into FragmentSettingsListBinding's
 * Object-typed constructor parameter.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_settings_list.xml. */
public class FragmentSettingsListBindingImpl extends FragmentSettingsListBinding {
    public FragmentSettingsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
