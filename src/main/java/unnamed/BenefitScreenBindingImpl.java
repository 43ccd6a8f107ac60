/*
 * Binds the benefits screen in its default layout; theme handling and the factories all come from
 * BenefitScreenBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/benefit_screen.xml. */
public class BenefitScreenBindingImpl extends BenefitScreenBinding {
    public BenefitScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
