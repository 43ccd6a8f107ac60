/*
 * Adds no behaviour: passes the binding component and root view straight to AvatarHeadItemBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/avatar_head_item.xml. */
public class AvatarHeadItemBindingImpl extends AvatarHeadItemBinding {
    public AvatarHeadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
