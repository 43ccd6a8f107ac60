/*
 * Wraps the views part of the locked kids profile settings with the given binding component. It
 * declares no views or variables of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/locked_kids_profile_settings_views.xml. */
public class LockedKidsProfileSettingsViewsBindingImpl extends SimpleViewBinding {
    public LockedKidsProfileSettingsViewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
