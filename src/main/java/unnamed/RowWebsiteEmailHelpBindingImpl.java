/*
 * Adds only a constructor taking a DataBindingComponent, which hands both arguments unchanged to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/row_website_email_help.xml. */
public class RowWebsiteEmailHelpBindingImpl extends SimpleViewBinding {
    public RowWebsiteEmailHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
