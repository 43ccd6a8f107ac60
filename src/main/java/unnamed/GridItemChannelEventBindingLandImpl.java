/*
 * Matches the default-layout implementation: no members, and the constructor forwards the
 * component and root to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/grid_item_channel_event.xml. */
public class GridItemChannelEventBindingLandImpl extends SimpleViewBinding {
    public GridItemChannelEventBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
