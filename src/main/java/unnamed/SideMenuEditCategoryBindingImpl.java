/*
 * Constructs the plain SimpleViewBinding for the category editor layout, adding no views or
 * variables beyond the base class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/side_menu_edit_category.xml. */
public class SideMenuEditCategoryBindingImpl extends SimpleViewBinding {
    public SideMenuEditCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
