/*
 * No fields or overrides are added; the constructor forwards the binding component and the
 * inflated root view to TitleDetailsBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_on_demand_title_details_constraint.xml. */
public class FragmentOnDemandTitleDetailsConstraintBindingImpl extends TitleDetailsBinding {
    public FragmentOnDemandTitleDetailsConstraintBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
