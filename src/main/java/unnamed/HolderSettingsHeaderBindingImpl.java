/*
 * Adds nothing to SimpleViewBinding; its only constructor forwards the binding component and root
 * view, so the header row uses inherited behaviour alone.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_header.xml. */
public class HolderSettingsHeaderBindingImpl extends SimpleViewBinding {
    public HolderSettingsHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
