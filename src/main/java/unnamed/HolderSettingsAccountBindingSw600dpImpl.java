/*
 * The sw600dp variant adds no members to SettingsAccountBinding; its constructor forwards the
 * binding component and root view, so behaviour is inherited.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for sw600dp layout/holder_settings_account.xml. */
public class HolderSettingsAccountBindingSw600dpImpl extends SettingsAccountBinding {
    public HolderSettingsAccountBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
