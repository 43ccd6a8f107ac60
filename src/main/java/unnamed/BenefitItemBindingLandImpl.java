/*
 * Landscape counterpart of the benefit item binding: no fields or variables of its own, only the
 * base constructor call.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/benefit_item.xml. */
public class BenefitItemBindingLandImpl extends SimpleViewBinding {
    public BenefitItemBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
