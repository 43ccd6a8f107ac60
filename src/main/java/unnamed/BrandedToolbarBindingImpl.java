/*
 * Binds the branded toolbar layout as an EonToolbarBinding, passing both arguments to it and
 * adding nothing of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/eon_toolbar.xml. */
public class BrandedToolbarBindingImpl extends EonToolbarBinding {
    public BrandedToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
