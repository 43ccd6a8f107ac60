/*
 * Carries no state of its own; the constructor passes the binding component and root view to
 * SimpleViewBinding, which supplies all behaviour.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_button.xml. */
public class HolderSettingsButtonBindingImpl extends SimpleViewBinding {
    public HolderSettingsButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
