/*
 * Passes the data binding component and root view unchanged to ItemDownloadOnDemandAssetBinding,
 * adding no fields or behaviour of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/item_download.xml. */
public class ItemDownloadBindingImpl extends ItemDownloadOnDemandAssetBinding {
    public ItemDownloadBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
