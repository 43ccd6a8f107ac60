/*
 * Declares nothing of its own; the constructor passes the binding component and the inflated root
 * view to SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_vod_details_poster_image_include.xml. */
public class FragmentVodDetailsPosterImageIncludeBindingImpl extends SimpleViewBinding {
    public FragmentVodDetailsPosterImageIncludeBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
