/*
 * The landscape variant adds nothing of its own; its constructor forwards the binding component
 * and root view to SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/help_login_header.xml. */
public class HelpLoginHeaderBindingLandImpl extends SimpleViewBinding {
    public HelpLoginHeaderBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
