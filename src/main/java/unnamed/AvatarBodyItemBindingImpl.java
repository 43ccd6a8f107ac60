/*
 * Adds no behaviour: passes the binding component and root view straight to AvatarBodyItemBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/avatar_body_item.xml. */
public class AvatarBodyItemBindingImpl extends AvatarBodyItemBinding {
    public AvatarBodyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
