/*
 * Binds the benefit item root with no views or variables of its own, handing both arguments to
 * SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/benefit_item.xml. */
public class BenefitItemBindingImpl extends SimpleViewBinding {
    public BenefitItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
