/*
 * The mapper's instance matches one from PlayerOverlayRadioBinding.bind, except that it carries
 * the given component where bind passes null.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_overlay_radio.xml. */
public class PlayerOverlayRadioBindingImpl extends PlayerOverlayRadioBinding {
    public PlayerOverlayRadioBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
