/*
 * Constructs the settings profile binding by passing the component and root to MyProfileBinding
 * unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/settings_my_profile.xml. */
public class SettingsMyProfileBindingImpl extends MyProfileBinding {
    public SettingsMyProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
