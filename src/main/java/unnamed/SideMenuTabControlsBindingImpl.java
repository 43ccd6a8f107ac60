/*
 * Constructs the plain SimpleViewBinding for the side menu tab controls layout, adding no views or
 * variables.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/side_menu_tab_controls.xml. */
public class SideMenuTabControlsBindingImpl extends SimpleViewBinding {
    public SideMenuTabControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
