/*
 * Adds only a constructor taking a DataBindingComponent, which hands both arguments unchanged to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/row_contact_phone.xml. */
public class RowContactPhoneBindingImpl extends SimpleViewBinding {
    public RowContactPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
