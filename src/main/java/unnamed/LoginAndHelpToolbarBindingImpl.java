/*
 * Wraps the login and help toolbar view with the given binding component. It declares no views or
 * variables of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/login_and_help_toolbar.xml. */
public class LoginAndHelpToolbarBindingImpl extends SimpleViewBinding {
    public LoginAndHelpToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
