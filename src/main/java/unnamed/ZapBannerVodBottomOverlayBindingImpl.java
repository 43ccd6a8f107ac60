/*
 * Hands the component and root to the base binding; no views of this layout get fields here.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/zap_banner_vod_bottom_overlay.xml. */
public class ZapBannerVodBottomOverlayBindingImpl extends SimpleViewBinding {
    public ZapBannerVodBottomOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
