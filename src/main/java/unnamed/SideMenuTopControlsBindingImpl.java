/*
 * Constructs the plain SimpleViewBinding for the side menu top controls layout, adding no views or
 * variables.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/side_menu_top_controls.xml. */
public class SideMenuTopControlsBindingImpl extends SimpleViewBinding {
    public SideMenuTopControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
