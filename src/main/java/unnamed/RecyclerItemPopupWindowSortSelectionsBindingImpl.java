/*
 * Adds nothing to SimpleViewBinding: the constructor passes the binding component and root view
 * straight on, so all behaviour comes from the base class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/recycler_item_popup_window_sort_selections.xml. */
public class RecyclerItemPopupWindowSortSelectionsBindingImpl extends SimpleViewBinding {
    public RecyclerItemPopupWindowSortSelectionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
