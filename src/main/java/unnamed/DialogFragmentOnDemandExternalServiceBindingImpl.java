/*
 * Binds the root of the on-demand external-service dialog layout through SimpleViewBinding, with
 * no views or logic added.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/dialog_fragment_on_demand_external_service.xml. */
public class DialogFragmentOnDemandExternalServiceBindingImpl extends SimpleViewBinding {
    /**
     * Forwards both arguments unchanged.
     */
    public DialogFragmentOnDemandExternalServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
