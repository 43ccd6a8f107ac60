/*
 * Only a constructor that forwards the binding component and root view to FilterItemBinding, so
 * every binding step is inherited from it.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/popup_filter_item_selection.xml. */
public class PopupFilterItemSelectionBindingImpl extends FilterItemBinding {
    public PopupFilterItemSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
