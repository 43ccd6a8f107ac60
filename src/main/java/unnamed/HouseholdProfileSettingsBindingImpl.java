/*
 * Passes the data binding component and root view straight to SimpleViewBinding, adding no views,
 * variables or behaviour.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/household_profile_settings.xml. */
public class HouseholdProfileSettingsBindingImpl extends SimpleViewBinding {
    public HouseholdProfileSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
