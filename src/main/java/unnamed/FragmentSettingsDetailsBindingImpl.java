/*
 * Adds nothing of its own; the constructor forwards the binding component and root view to
 * SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_settings_details.xml. */
public class FragmentSettingsDetailsBindingImpl extends SimpleViewBinding {
    public FragmentSettingsDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
