/*
 * Declares nothing of its own; the constructor passes the binding component and root view to
 * SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_on_demand_title_list.xml. */
public class FragmentOnDemandTitleListBindingImpl extends SimpleViewBinding {
    public FragmentOnDemandTitleListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
