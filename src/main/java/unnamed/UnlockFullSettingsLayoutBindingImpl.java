/*
 * Defines no variables or overrides; the constructor passes the binding component and root view to
 * SimpleViewBinding as they are.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/unlock_full_settings_layout.xml. */
public class UnlockFullSettingsLayoutBindingImpl extends SimpleViewBinding {
    public UnlockFullSettingsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
