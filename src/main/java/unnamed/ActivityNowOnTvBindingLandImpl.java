/*
 * Landscape counterpart that hands the binding component and root straight to
 * ActivityNowOnTvBinding and defines nothing beyond its constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/activity_now_on_tv.xml. */
public class ActivityNowOnTvBindingLandImpl extends ActivityNowOnTvBinding {
    public ActivityNowOnTvBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
