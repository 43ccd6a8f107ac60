/*
 * Passes the data binding component and root view unchanged to TextPairBinding, adding no fields
 * or behaviour of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/holder_settings_text.xml. */
public class HolderSettingsTextBindingImpl extends TextPairBinding {
    public HolderSettingsTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
