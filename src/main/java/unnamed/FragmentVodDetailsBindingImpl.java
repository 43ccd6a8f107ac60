/*
 * Adds no fields or overrides; the constructor forwards the binding component and root view to
 * VodDetailsFragmentBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_vod_details.xml. */
public class FragmentVodDetailsBindingImpl extends VodDetailsFragmentBinding {
    public FragmentVodDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
