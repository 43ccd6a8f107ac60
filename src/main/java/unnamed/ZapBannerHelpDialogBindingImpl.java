/*
 * Passes the component and root straight to the base binding, with no view fields of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/zap_banner_help_dialog.xml. */
public class ZapBannerHelpDialogBindingImpl extends SimpleViewBinding {
    public ZapBannerHelpDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
