/*
 * Adds nothing to SimpleViewBinding. The constructor passes the component and root on, and no
 * child view is looked up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/contact_item.xml. */
public class ContactItemBindingImpl extends SimpleViewBinding {
    public ContactItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
