/*
 * Adds nothing to SimpleViewBinding. The constructor just passes the component and root on, and no
 * child views are looked up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/contact_header.xml. */
public class ContactHeaderBindingImpl extends SimpleViewBinding {
    public ContactHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
