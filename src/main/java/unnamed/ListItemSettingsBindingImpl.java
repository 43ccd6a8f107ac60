/*
 * Passes the binding component and root to the settings row binding, so its theme and
 * tablet-layout setters apply unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/list_item_settings.xml. */
public class ListItemSettingsBindingImpl extends ListItemSettingsBinding {
    public ListItemSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
