/*
 * Constructs the plain SimpleViewBinding for the settings checkbox item layout, adding no views or
 * variables beyond the base class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/settings_checkbox_item.xml. */
public class SettingsCheckboxItemBindingImpl extends SimpleViewBinding {
    public SettingsCheckboxItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
