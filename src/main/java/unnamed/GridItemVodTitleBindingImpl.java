/*
 * Declares no members; the constructor hands the binding component and root view to
 * VodGridItemBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/grid_item_vod_title.xml. */
public class GridItemVodTitleBindingImpl extends VodGridItemBinding {
    public GridItemVodTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
