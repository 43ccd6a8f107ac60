/*
 * Constructs the side menu binding with a data binding component, adding nothing to
 * SideMenuBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/side_menu.xml. */
public class SideMenuBindingImpl extends SideMenuBinding {
    public SideMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
