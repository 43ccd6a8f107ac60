/*
 * Like the radio bottom binding without a qualifier, this sw600dp variant only passes the
 * component and root to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for sw600dp layout/player_overlay_bottom_radio.xml. */
public class PlayerOverlayBottomRadioBindingSw600dpImpl extends SimpleViewBinding {
    public PlayerOverlayBottomRadioBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
