/*
 * Contributes nothing beyond SimpleViewBinding; the constructor passes the data-binding component
 * and root view through unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_overlay.xml. */
public class PlayerOverlayBindingImpl extends SimpleViewBinding {
    public PlayerOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
