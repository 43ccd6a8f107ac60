/*
 * Binding for the bottom menu layout; it only forwards the component and root view to
 * BottomMenuNavigationBinding and adds no views or state.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/menu_bottom.xml. */
public class MenuBottomBindingImpl extends BottomMenuNavigationBinding {
    public MenuBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
