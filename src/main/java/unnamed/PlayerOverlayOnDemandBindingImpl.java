/*
 * Has no fields or methods of its own: everything comes from SimpleViewBinding, which receives the
 * component and root as given.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_overlay_on_demand.xml. */
public class PlayerOverlayOnDemandBindingImpl extends SimpleViewBinding {
    public PlayerOverlayOnDemandBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
