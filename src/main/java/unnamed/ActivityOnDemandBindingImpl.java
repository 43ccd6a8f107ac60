/*
 * Passes the binding component and root view unchanged to DataBindingBase, declaring no views,
 * variables or binding logic of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/activity_on_demand.xml. */
public class ActivityOnDemandBindingImpl extends DataBindingBase {
    public ActivityOnDemandBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
