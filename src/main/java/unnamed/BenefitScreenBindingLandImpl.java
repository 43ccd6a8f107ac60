/*
 * Binds the landscape benefits screen, reusing the theme handling of BenefitScreenBinding with no
 * state of its own.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for land layout/benefit_screen.xml. */
public class BenefitScreenBindingLandImpl extends BenefitScreenBinding {
    public BenefitScreenBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
