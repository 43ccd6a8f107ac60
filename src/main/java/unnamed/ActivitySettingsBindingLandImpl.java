/*
 * Landscape counterpart that passes the binding component and root straight to
 * ActivitySettingsBinding and defines nothing beyond its constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/activity_settings.xml. */
public class ActivitySettingsBindingLandImpl extends ActivitySettingsBinding {
    public ActivitySettingsBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
