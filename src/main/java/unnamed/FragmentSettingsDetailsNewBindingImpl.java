/*
 * Declares no members; the constructor passes the binding component and root view straight through
 * to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_settings_details_new.xml. */
public class FragmentSettingsDetailsNewBindingImpl extends SimpleViewBinding {
    public FragmentSettingsDetailsNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
