/*
 * Binds the dialog_bottom_sheet root through BaseCardBinding rather than SimpleViewBinding; the
 * constructor only forwards its arguments.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/dialog_bottom_sheet.xml. */
public class DialogBottomSheetBindingImpl extends BaseCardBinding {
    public DialogBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
