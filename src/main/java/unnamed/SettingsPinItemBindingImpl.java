/*
 * Constructs the plain SimpleViewBinding for the settings PIN item layout, with no views or
 * variables of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/settings_pin_item.xml. */
public class SettingsPinItemBindingImpl extends SimpleViewBinding {
    public SettingsPinItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
