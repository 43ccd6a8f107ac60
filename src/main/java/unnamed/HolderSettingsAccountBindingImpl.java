/*
 * Adds no members to SettingsAccountBinding; the constructor only forwards the binding component
 * and root view, so all behaviour is inherited.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_account.xml. */
public class HolderSettingsAccountBindingImpl extends SettingsAccountBinding {
    public HolderSettingsAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
