/*
 * The landscape variant keeps SimpleViewBinding as it is; its constructor forwards the binding
 * component and root view without any other work.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/holder_settings_action.xml. */
public class HolderSettingsActionBindingLandImpl extends SimpleViewBinding {
    public HolderSettingsActionBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
