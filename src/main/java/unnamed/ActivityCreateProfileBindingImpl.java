/*
 * Adds nothing to BaseProfileSettingsBinding: the constructor passes the component and root
 * straight up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_create_profile.xml. */
public class ActivityCreateProfileBindingImpl extends BaseProfileSettingsBinding {
    public ActivityCreateProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
