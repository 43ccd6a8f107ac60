/*
 * Adds nothing to SimpleViewBinding. The constructor only passes the component and root view on,
 * and no child views are looked up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/custom_catalogue_item.xml. */
public class CustomCatalogueItemBindingImpl extends SimpleViewBinding {
    public CustomCatalogueItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
