/*
 * Adds nothing to SimpleViewBinding. The constructor only passes the binding component and root
 * view on, and no child views are looked up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/checkbox_item.xml. */
public class CheckboxItemBindingImpl extends SimpleViewBinding {
    public CheckboxItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
