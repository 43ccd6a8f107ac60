/*
 * Binding for the sort dropdown button layout; it adds no fields and hands both arguments to
 * SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/dropdown_button_sort.xml. */
public class DropdownButtonSortBindingImpl extends SimpleViewBinding {
    public DropdownButtonSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
