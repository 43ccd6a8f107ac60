/*
 * Declares no fields or methods; the component and root given by the mapper go unchanged to
 * SimpleViewBinding's constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_overlay_bottom_new.xml. */
public class PlayerOverlayBottomNewBindingImpl extends SimpleViewBinding {
    public PlayerOverlayBottomNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
