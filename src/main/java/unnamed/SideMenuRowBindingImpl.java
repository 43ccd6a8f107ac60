/*
 * Constructs the side menu row binding with a data binding component, adding nothing to
 * SideMenuRowBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/side_menu_row.xml. */
public class SideMenuRowBindingImpl extends SideMenuRowBinding {
    public SideMenuRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
