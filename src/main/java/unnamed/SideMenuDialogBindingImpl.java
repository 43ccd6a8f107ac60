/*
 * Constructs the side menu dialog binding with a data binding component, adding nothing to
 * SideMenuDialogBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/side_menu_dialog.xml. */
public class SideMenuDialogBindingImpl extends SideMenuDialogBinding {
    public SideMenuDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
