/*
 * Adds nothing of its own; the constructor forwards the binding component and root view to
 * SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/grid_item_channel_event.xml. */
public class GridItemChannelEventBindingImpl extends SimpleViewBinding {
    public GridItemChannelEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
