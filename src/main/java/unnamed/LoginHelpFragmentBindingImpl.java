/*
 * Binding for the login help layout that adds nothing of its own; the component and root view go
 * straight to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/login_help_fragment.xml. */
public class LoginHelpFragmentBindingImpl extends SimpleViewBinding {
    public LoginHelpFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
