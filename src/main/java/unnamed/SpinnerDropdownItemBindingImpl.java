/*
 * A binding for one layout that adds nothing to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/spinner_dropdown_item.xml. */
public class SpinnerDropdownItemBindingImpl extends SimpleViewBinding {
    /**
     * Passes the component and root view straight to SimpleViewBinding.
     */
    public SpinnerDropdownItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
