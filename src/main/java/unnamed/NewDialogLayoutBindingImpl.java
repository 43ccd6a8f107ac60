/*
 * Binding for the new dialog layout that adds nothing of its own; the component and root view go
 * straight to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/new_dialog_layout.xml. */
public class NewDialogLayoutBindingImpl extends SimpleViewBinding {
    public NewDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
