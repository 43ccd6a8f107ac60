/*
 * Inherits all fields, setters and applyBindings from CustomTabBinding. Only the constructor's
 * component type is narrowed to DataBindingComponent.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/custom_tab.xml. */
public class CustomTabBindingImpl extends CustomTabBinding {
    public CustomTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
