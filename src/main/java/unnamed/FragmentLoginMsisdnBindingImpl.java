/*
 * Adds no members; the constructor hands the binding component and root view to LoginOtpBinding as
 * they are.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_login_msisdn.xml. */
public class FragmentLoginMsisdnBindingImpl extends LoginOtpBinding {
    public FragmentLoginMsisdnBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
