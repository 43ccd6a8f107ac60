/*
 * Reuses ChannelRowBinding for this row layout, so the row exposes whatever that binding offers;
 * the constructor only forwards the component and root.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/player_overlay_right_row.xml. */
public class PlayerOverlayRightRowBindingImpl extends ChannelRowBinding {
    public PlayerOverlayRightRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
