/*
 * Passes the data binding component and root view unchanged to SimpleViewBinding, adding no views
 * or behaviour of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/item_bottom_sheet.xml. */
public class ItemBottomSheetBindingImpl extends SimpleViewBinding {
    public ItemBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
