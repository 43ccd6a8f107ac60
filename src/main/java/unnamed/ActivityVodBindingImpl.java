/*
 * Forwards the binding component and root view unchanged to ActivityVodBinding, declaring nothing
 * beyond its constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_vod.xml. */
public class ActivityVodBindingImpl extends ActivityVodBinding {
    public ActivityVodBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
