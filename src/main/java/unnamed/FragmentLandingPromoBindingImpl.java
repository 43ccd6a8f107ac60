/*
 * Nothing is added here; the constructor forwards the binding component and root view to
 * SimpleViewBinding unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/fragment_landing_promo.xml. */
public class FragmentLandingPromoBindingImpl extends SimpleViewBinding {
    public FragmentLandingPromoBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
