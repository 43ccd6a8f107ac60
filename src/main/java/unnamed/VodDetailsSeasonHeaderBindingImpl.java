/*
 * Adds nothing to SimpleViewBinding: it only forwards the component and root view to the base
 * class.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/vod_details_season_header.xml. */
public class VodDetailsSeasonHeaderBindingImpl extends SimpleViewBinding {
    public VodDetailsSeasonHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
