/*
 * Adds no views or behaviour of its own: the constructor hands the component and inflated root
 * straight to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_bottom_epg_card.xml. */
public class PlayerBottomEpgCardBindingImpl extends SimpleViewBinding {
    public PlayerBottomEpgCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
