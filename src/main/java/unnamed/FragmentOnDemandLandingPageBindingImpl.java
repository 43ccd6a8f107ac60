/*
 * Adds nothing to FragmentOnDemandLandingPageBinding; the DataBindingComponent goes into its
 * Object-typed constructor parameter unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_on_demand_landing_page.xml. */
public class FragmentOnDemandLandingPageBindingImpl extends FragmentOnDemandLandingPageBinding {
    public FragmentOnDemandLandingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
