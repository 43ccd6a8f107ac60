/*
 * Wraps the locked kids profile settings view with the given binding component. It declares no
 * views or variables of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/locked_kids_profile_settings.xml. */
public class LockedKidsProfileSettingsBindingImpl extends SimpleViewBinding {
    public LockedKidsProfileSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
