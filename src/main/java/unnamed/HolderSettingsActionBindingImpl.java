/*
 * Adds no fields or methods to SimpleViewBinding; the single constructor passes the binding
 * component and root view straight to the superclass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_action.xml. */
public class HolderSettingsActionBindingImpl extends SimpleViewBinding {
    public HolderSettingsActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
