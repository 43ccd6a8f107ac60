/*
 * Landscape counterpart that forwards the binding component and root unchanged to DataBindingBase
 * and adds nothing beyond its constructor.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/activity_on_demand.xml. */
public class ActivityOnDemandBindingLandImpl extends DataBindingBase {
    public ActivityOnDemandBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
