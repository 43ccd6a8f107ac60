/*
 * Hands the binding component and root view straight to SimpleViewBinding; the class declares no
 * views, variables or bindings of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_zap_banner.xml. */
public class ActivityZapBannerBindingImpl extends SimpleViewBinding {
    public ActivityZapBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
