/*
 * Passes the component and only the first of the given roots to the base binding; this layout gets
 * no view fields of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/zap_banner_bottom_overlay_controls.xml. */
public class ZapBannerBottomOverlayControlsBindingImpl extends SimpleViewBinding {
    public ZapBannerBottomOverlayControlsBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0]);
    }
}
