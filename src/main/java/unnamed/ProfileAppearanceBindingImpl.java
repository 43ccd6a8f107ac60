/*
 * Only a constructor that forwards the binding component and root view to SimpleViewBinding; it
 * adds no binding logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/profile_appearance.xml. */
public class ProfileAppearanceBindingImpl extends SimpleViewBinding {
    public ProfileAppearanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
