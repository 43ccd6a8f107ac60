/*
 * Only a constructor that forwards the binding component and root view to SimpleViewBinding; it
 * adds no binding logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/profile_protection.xml. */
public class ProfileProtectionBindingImpl extends SimpleViewBinding {
    public ProfileProtectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
