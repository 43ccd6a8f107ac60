/*
 * Adds no fields or behaviour to SimpleViewBinding; its one constructor hands the binding
 * component and root view to the superclass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/help_login_header.xml. */
public class HelpLoginHeaderBindingImpl extends SimpleViewBinding {
    public HelpLoginHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
