/*
 * Binding for the username login layout that adds nothing of its own; the component and root view
 * go straight to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/login_with_username.xml. */
public class LoginWithUsernameBindingImpl extends SimpleViewBinding {
    public LoginWithUsernameBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
