/*
 * Holds no views or logic of its own; construction only forwards the data-binding component and
 * root to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_overlay_bottom_radio.xml. */
public class PlayerOverlayBottomRadioBindingImpl extends SimpleViewBinding {
    public PlayerOverlayBottomRadioBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
