/*
 * Adds nothing to SimpleViewBinding: it only hands its component and root view to the base class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/vod_banner_item.xml. */
public class VodBannerItemBindingImpl extends SimpleViewBinding {
    public VodBannerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
