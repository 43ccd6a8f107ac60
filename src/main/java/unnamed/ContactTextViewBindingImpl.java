/*
 * Adds nothing to SimpleViewBinding. The constructor only passes the component and root view on,
 * and no child views are found.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/contact_text_view.xml. */
public class ContactTextViewBindingImpl extends SimpleViewBinding {
    public ContactTextViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
