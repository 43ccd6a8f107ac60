/*
 * Only a constructor that forwards the binding component and root view to SimpleViewBinding; this
 * settings layout adds no binding logic.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/profile_name_and_image_settings.xml. */
public class ProfileNameAndImageSettingsBindingImpl extends SimpleViewBinding {
    public ProfileNameAndImageSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
