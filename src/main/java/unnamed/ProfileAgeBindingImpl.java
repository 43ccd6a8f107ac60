/*
 * Only a constructor that forwards the binding component and root view to SimpleViewBinding, with
 * no binding logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/profile_age.xml. */
public class ProfileAgeBindingImpl extends SimpleViewBinding {
    public ProfileAgeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
