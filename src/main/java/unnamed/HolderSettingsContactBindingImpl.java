/*
 * Has no fields or methods beyond SimpleViewBinding's; the constructor only forwards the binding
 * component and root view to the superclass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_contact.xml. */
public class HolderSettingsContactBindingImpl extends SimpleViewBinding {
    public HolderSettingsContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
