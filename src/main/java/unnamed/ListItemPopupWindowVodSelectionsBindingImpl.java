/*
 * Wraps one row of the VOD selections popup with the given binding component. It declares no views
 * or variables of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/list_item_popup_window_vod_selections.xml. */
public class ListItemPopupWindowVodSelectionsBindingImpl extends SimpleViewBinding {
    public ListItemPopupWindowVodSelectionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
