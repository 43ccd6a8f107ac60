/*
 * Adds no variables or views of its own; the constructor hands the binding component and root view
 * to SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/system_dialog.xml. */
public class SystemDialogBindingImpl extends SimpleViewBinding {
    public SystemDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
