/*
 * No fields or overrides; the constructor passes the binding component and root view to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/front_pager_item.xml. */
public class FrontPagerItemBindingImpl extends SimpleViewBinding {
    public FrontPagerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
