/*
 * Adds no members; the constructor hands the binding component and root view to VodLandingBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_vod_landing.xml. */
public class FragmentVodLandingBindingImpl extends VodLandingBinding {
    public FragmentVodLandingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
