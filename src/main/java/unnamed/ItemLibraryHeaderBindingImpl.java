/*
 * Passes the data binding component and root view unchanged to ItemLibraryHeaderBinding, adding no
 * fields, variables or behaviour.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/item_library_header.xml. */
public class ItemLibraryHeaderBindingImpl extends ItemLibraryHeaderBinding {
    public ItemLibraryHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
