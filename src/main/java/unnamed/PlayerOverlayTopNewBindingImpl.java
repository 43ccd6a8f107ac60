/*
 * Nothing is added to SimpleViewBinding here; the constructor forwards the data-binding component
 * and root view as received.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_overlay_top_new.xml. */
public class PlayerOverlayTopNewBindingImpl extends SimpleViewBinding {
    public PlayerOverlayTopNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
