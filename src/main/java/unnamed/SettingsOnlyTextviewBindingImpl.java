/*
 * Constructs the plain SimpleViewBinding for the settings text-only layout, adding no views or
 * variables beyond the base.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/settings_only_textview.xml. */
public class SettingsOnlyTextviewBindingImpl extends SimpleViewBinding {
    public SettingsOnlyTextviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
