/*
 * Constructs the category editor row binding with a data binding component, adding nothing to
 * SideMenuEditCategoryRowBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/side_menu_edit_category_row.xml. */
public class SideMenuEditCategoryRowBindingImpl extends SideMenuEditCategoryRowBinding {
    public SideMenuEditCategoryRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
