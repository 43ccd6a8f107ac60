/*
 * Only a constructor that forwards the binding component and root view to SimpleViewBinding; these
 * settings buttons add no binding logic here.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/profile_settings_buttons.xml. */
public class ProfileSettingsButtonsBindingImpl extends SimpleViewBinding {
    public ProfileSettingsButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
