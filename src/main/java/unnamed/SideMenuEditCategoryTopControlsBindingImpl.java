/*
 * Constructs the plain SimpleViewBinding for the category editor's top controls layout, with no
 * views or variables of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/side_menu_edit_category_top_controls.xml. */
public class SideMenuEditCategoryTopControlsBindingImpl extends SimpleViewBinding {
    public SideMenuEditCategoryTopControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
