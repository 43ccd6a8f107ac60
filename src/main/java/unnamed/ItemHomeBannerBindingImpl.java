/*
 * Passes the data binding component and root view unchanged to ItemBannerBinding, adding no fields
 * or behaviour of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/item_home_banner.xml. */
public class ItemHomeBannerBindingImpl extends ItemBannerBinding {
    public ItemHomeBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
