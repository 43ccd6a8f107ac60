/*
 * Binding for the new login layout; it only forwards the component and root view to
 * MainLayoutBinding and adds no views or state.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/login_new.xml. */
public class LoginNewBindingImpl extends MainLayoutBinding {
    public LoginNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
